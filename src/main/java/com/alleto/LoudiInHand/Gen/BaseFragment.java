/*
 * Base class for fragments hosted inside a BaseGen activity. On attach it keeps the host twice:
 * once as BaseGen, which it uses for the progress dialog, and once as OnMainActivityListener. A
 * subclass inflates the shared frame with setFrameMainContentView and may fill loadCompleteFlagArr
 * with one flag per data load. It marks each load with setCompleteFlag; hiddenProgressLayout and
 * hiddenHeaderRefreshLayout act only once every flag is true. The fragment's hidden or shown state
 * is written to the saved bundle and reapplied when the fragment is recreated.
 */
package com.alleto.LoudiInHand.Gen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseFragment extends Fragment {
    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host extends BaseGen; showProgress and
        // cancelProgress depend on this reference.
        base_context = (BaseGen) context; //获得宿主Activity
    }

    /**
     * Callback contract the host activity must implement; BaseGen implements it with an empty body
     * that subclasses override.
     */
    public interface OnMainActivityListener {
        void OnMainActivity(int action, Bundle args, Object obj);
    }

    public BaseGen base_context;

    public LinearLayout topBarLayout;
    public LinearLayout bodyLayout;
    public LinearLayout bottomBarLayout;
    public LinearLayout progressLayout;
    public ProgressBar Progressbar;

    public boolean isNeedFresh = false;
    public int myPosition = 0;

    /**
     * One entry per tracked load; entries are compared with == false, which unboxes them, so every
     * slot must hold a non-null Boolean before the checks run.
     */
    public Boolean[] loadCompleteFlagArr;
    String name = this.getClass().getName();

    public PullToRefreshView pullToRefreshView;
    public int refreshType = 1;

    protected OnMainActivityListener onMainActivityListener = null;

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //恢复 Fragment 的 隐藏/显示状态 : isFragmentInVisible
        if (savedInstanceState != null) {
            // If the key is missing, getBoolean returns false, so the fragment is shown.
            boolean isFragmentInVisible = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isFragmentInVisible) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存 Fragment 的 隐藏/显示状态 : isFragmentInVisible
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    protected void setFrameMainContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the subclass must return rootView from onCreateView itself.
        rootView = inflater.inflate(R.layout.frame_main_fragment_layout, container, false);
        topBarLayout = (LinearLayout) rootView.findViewById(R.id.frame_top_bar);
        bodyLayout = (LinearLayout) rootView.findViewById(R.id.frame_body_layout);
        bottomBarLayout = (LinearLayout) rootView.findViewById(R.id.frame_bottom_bar);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_layout);
        Progressbar = (ProgressBar) rootView.findViewById(R.id.loading_progressbar);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 检查宿主Activity是否实现了我们的接口
        try {
            // androidx calls this Activity overload from onAttach(Context), so both casts run on
            // every attach.
            onMainActivityListener = (OnMainActivityListener) activity;
        } catch (ClassCastException e) {
            // 如果没有实现则抛出异常
            throw new ClassCastException(activity.toString()
                    + "must implement " + OnMainActivityListener.class);
        }
    }

    public void displayProgressLayout(){
        progressLayout.setVisibility(LinearLayout.VISIBLE);
        // bringToFront keeps the overlay drawn above the body content.
        progressLayout.bringToFront();
        Progressbar.setVisibility(View.VISIBLE);
    }
    public void setCompleteFlag(int index,Boolean FinishFlag){
        // index must lie inside the array the subclass allocated.
        this.loadCompleteFlagArr[index] = FinishFlag;
    }
    public void hiddenProgressLayout(){
        boolean checkAllfinishLoad = true;
        // A null array means nothing is tracked, so the overlay hides at once.
        if(loadCompleteFlagArr!=null) {
            for (int i = 0; i < loadCompleteFlagArr.length; i++) {
                if (loadCompleteFlagArr[i] == false) {
                    checkAllfinishLoad = false;
                }
            }
        }
        // Example: flags {true, false} leave the overlay visible; after setCompleteFlag(1, true)
        // the next call hides it.
        if(checkAllfinishLoad == true) {
            progressLayout.setVisibility(LinearLayout.GONE);
            Progressbar.setVisibility(View.GONE);
        }
    }

    public void hiddenHeaderRefreshLayout(){
        boolean checkAllfinishLoad = true;
        // Unlike hiddenProgressLayout, there is no null check here, so loadCompleteFlagArr must
        // already be set.
        for(int i=0;i<loadCompleteFlagArr.length;i++){
            if(loadCompleteFlagArr[i]==false){
                checkAllfinishLoad = false;
            }
        }
        if(checkAllfinishLoad == true){
            // Local time to the second, shown as the header's last-updated text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String lastUpdate =dateFormat.format(new Date());
            pullToRefreshView.setLastUpdated(lastUpdate);
            pullToRefreshView.onHeaderRefreshComplete();
        }
    }

    public void hiddenFooterRefreshLayout(){
        // The footer completes unconditionally, without checking the load flags.
        pullToRefreshView.onFooterRefreshComplete();
    }

    public void cancelProgress(){
        // Delegates to the host's single shared progress dialog.
        base_context.cancelProgress();
    }
    public void showProgress(){
        base_context.showProgress();
    }
}
