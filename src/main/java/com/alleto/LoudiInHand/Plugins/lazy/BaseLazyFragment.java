/*
 * Fragment base that delays work until its view exists and it is visible to the user. Both
 * onViewCreated and a visible setUserVisibleHint call lazyLoad. The first time both flags are
 * true, lazyLoad calls loadData and clears them, so later visible hints call reLoad instead, and
 * each hidden hint calls onHide.
 */
package com.alleto.LoudiInHand.Plugins.lazy;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alleto.LoudiInHand.Gen.BaseFragment;

public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * Created with the fragment, so it is bound to the Looper of the thread that constructs it.
     */
    protected Handler mHandler = new Handler();
    /**
     * fragment是属于哪个导航条的
     */
    private int indexTag;
    /**
     * Fragment是否对用户可见
     */
    protected boolean isUIVisible;
    /**
     * Fragment的View是否加载完毕
     */
    private boolean isViewCreated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
            onHide();
        }
    }

    /**
     * 懒加载，这里的判断保证能够正常的懒加载
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {//是否已初始化
            loadData();
            // 数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            // Because both flags are cleared, a fragment that is shown, hidden and shown again
            // gets loadData the first time and reLoad the second time.
            isUIVisible = false;
        } else if (!isViewCreated && isUIVisible) {
            reLoad();
        }
    }

    //显示时加载数据
    protected abstract void loadData();

    protected abstract void reLoad();

    public abstract void onHide();

    public int getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(int indexTag) {
        this.indexTag = indexTag;
    }
}
