/*
 * Base activity for the app's screens. onCreate records the screen size in pixels and builds a
 * default Site from string resources. setFrameMainContentView inflates the shared top, body and
 * bottom frame. Multi-part loads are tracked through loadCompleteFlagArr: finishLoad marks one
 * part and calls the allFinishLoad hook once all parts are true. The class also offers fragment
 * transaction helpers that share the fragmentChangeEffect animation switch and the currentFragment
 * pointer, and a single progress dialog slot reused by every show call. Further helpers launch
 * detail screens from numeric type codes and read or write small SharedPreferences values.
 * Fragment callbacks and MobLink scene restores arrive at empty hooks that subclasses override.
 */
package com.alleto.LoudiInHand.Gen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alleto.LoudiInHand.Gen.Activity.ActivityDetailGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

import java.text.SimpleDateFormat;
import java.util.Date;

import sense.support.v1.DataProvider.Site.Site;

public class BaseGen extends FragmentActivity implements BaseFragment.OnMainActivityListener, SceneRestorable {

    protected DisplayMetrics metrics;
    /**
     * Both screen sizes are filled in onCreate from the default display, so they are zero before
     * super.onCreate runs.
     */
    public int SCREEN_WIDTH;        //屏幕宽度
    public int SCREEN_HEIGHT;       //屏幕高度

    public Site site;

    public LinearLayout topBarLayout;
    public LinearLayout bodyLayout;
    public LinearLayout bottomBarLayout;
    private LinearLayout progressLayout;
    private ProgressBar Progressbar;

    private Dialog progressDialog;

    public Boolean[] loadCompleteFlagArr;   //需要加载数据的标识数组

    /**
     * When true, replaceFragment, refreshFragment and switchFragment all use fade animations.
     */
    public boolean fragmentChangeEffect = false;
    /**
     * Only switchFragment updates this, to know which fragment to hide next.
     */
    public Fragment currentFragment;    //当前的Fragment
    protected int fragmentBodyLayoutRes = -1;

    public PullToRefreshView pullToRefreshView;
    public int currentActivityIndex = 0;
    public int refreshType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metrics = new DisplayMetrics(); //声明一个DisplayMetrics对象
        getWindowManager().getDefaultDisplay().getMetrics(metrics);  //取得窗口属性

        //屏幕宽度(像素)
        SCREEN_WIDTH = metrics.widthPixels;
        //屏幕高度（像素）
        SCREEN_HEIGHT = metrics.heightPixels;

        // The site is built only when a subclass has not assigned one already; parseInt throws
        // NumberFormatException if the site id resource is not an integer.
        if (site == null) {
            String siteUrl = getString(R.string.config_site_url);
            site = new Site();
            site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
            site.setSiteUrl(siteUrl);
        }
    }
    protected void setFrameMainContentView() {
        // Must run before displayProgressLayout or hiddenProgressLayout, because those use
        // progressLayout and Progressbar.
        setContentView(R.layout.frame_main_activity_layout);
        topBarLayout = (LinearLayout) findViewById(R.id.frame_top_bar);
        bodyLayout = (LinearLayout) findViewById(R.id.frame_body_layout);
        bottomBarLayout = (LinearLayout) findViewById(R.id.frame_bottom_bar);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        Progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);
    }

    // 所有数据加载完成后调用
    public void allFinishLoad() {
    }

    /**
     * Example: flags {false, false}; finishLoad(0) leaves one false, so nothing happens;
     * finishLoad(1) makes both true and allFinishLoad runs. Any later call made while all flags
     * are true runs the hook again.
     */
    public void finishLoad(int index){
        boolean checkAllfinishLoad = true;
        setCompleteFlag(index,true);
        for(int i=0;i<loadCompleteFlagArr.length;i++){
            if(loadCompleteFlagArr[i]==false){
                checkAllfinishLoad = false;
            }
        }
        if(checkAllfinishLoad == true){
            allFinishLoad();
        }

    }

    //添加Fragment
    public void addFragment(int viewId, Fragment fragment, boolean isBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Running pending transactions first makes isAdded reflect fragments committed but not yet
        // executed.
        getSupportFragmentManager().executePendingTransactions();
        // An already-added fragment is only shown, so calling this twice does not add a duplicate.
        if (!fragment.isAdded()) {
            transaction.add(viewId, fragment);
            // The back stack entry is named after the fragment's class name.
            if (isBackStack)
                transaction.addToBackStack(fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    //删除Fragment
    public void deleteFragment(Fragment fragment, boolean isBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().executePendingTransactions();

        if (fragment.isAdded()) {
            transaction.remove(fragment);
            // This pops whatever entry is currently on top of the back stack, alongside the
            // removal.
            if (isBackStack)
                getSupportFragmentManager().popBackStack();
        }
        transaction.commit();
    }

    /**
     * 切换Fragment，可选择把Fragment加入回退栈
     *
     * @param containerViewId ViewId
     * @param fragment        {@link Fragment}
     */
    public void replaceFragment(int containerViewId, BaseFragment fragment, boolean isBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragmentChangeEffect) {
            // The four animations are enter, exit, popEnter and popExit, in that order.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_out, android.R.anim.fade_in);
        }

        // replace removes every fragment currently in the container before adding this one.
        transaction.replace(containerViewId, fragment);
        //当前Fragment加入到返回栈
        if (isBackStack)
            transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    public void refreshFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragmentChangeEffect) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_out, android.R.anim.fade_in);
        }
        getSupportFragmentManager().executePendingTransactions();

        if (!fragment.isAdded()) {
            transaction.add(containerViewId, fragment);
        } else {
            // Detaching and reattaching the same instance tears down and rebuilds its view, so
            // onCreateView runs again while the fragment object and its fields are kept.
            transaction.detach(fragment);
            transaction.attach(fragment);
        }
        transaction.commit();
    }

    /**
     * 切换Fragment
     *
     * @param containerViewId ViewId
     */
    public void switchFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragmentChangeEffect) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_out, android.R.anim.fade_in);
        }
        // The previous fragment is hidden, not removed, so its state and view survive the switch.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        getSupportFragmentManager().executePendingTransactions();

        // A fragment already registered under the tag takes priority over the argument. Example:
        // switchFragment(id, newsFrag, "news") adds newsFrag the first time; the next call finds
        // it under "news" and only shows it.
        Fragment tmp = getSupportFragmentManager().findFragmentByTag(tag);
        if (tmp != null) {
            transaction.show(tmp);
            currentFragment = tmp;
        } else {
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment, tag);
            } else {
                transaction.show(fragment);
            }
            currentFragment = fragment;
        }
        transaction.commit();
    }

    /**
     * Requires setFrameMainContentView to have run.
     */
    public void displayProgressLayout(){
        progressLayout.setVisibility(LinearLayout.VISIBLE);
        progressLayout.bringToFront();
        Progressbar.setVisibility(View.VISIBLE);
    }
    public void setCompleteFlag(int index,Boolean FinishFlag){
        this.loadCompleteFlagArr[index] = FinishFlag;
    }
    public void hiddenProgressLayout(){
        boolean checkAllfinishLoad = true;
        // loadCompleteFlagArr must be non-null here, and the overlay hides only when every entry
        // is true.
        for(int i=0;i<loadCompleteFlagArr.length;i++){
            if(loadCompleteFlagArr[i]==false){
                checkAllfinishLoad = false;
            }
        }
        if(checkAllfinishLoad == true) {
            progressLayout.setVisibility(LinearLayout.GONE);
            Progressbar.setVisibility(View.GONE);
        }
    }

    public void hiddenHeaderRefreshLayout(){
        boolean checkAllfinishLoad = true;
        for(int i=0;i<loadCompleteFlagArr.length;i++){
            if(loadCompleteFlagArr[i]==false){
                checkAllfinishLoad = false;
            }
        }
        // The refresh header finishes only after every tracked load is done, and gets the current
        // time as its last-updated text.
        if(checkAllfinishLoad == true){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String lastUpdate =dateFormat.format(new Date());
            pullToRefreshView.setLastUpdated(lastUpdate);
            pullToRefreshView.onHeaderRefreshComplete();
        }
    }

    public void hiddenFooterRefreshLayout(){
        pullToRefreshView.onFooterRefreshComplete();
    }

    public void showProgress(){
        // The default dialog can be dismissed with the back key.
        showProgress(true);
    }

    public void showProgress(boolean iscancel){
        // Cancelling the previous dialog keeps at most one progress dialog on screen.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new Dialog(BaseGen.this, R.style.ProcessDialog);
        progressDialog.setContentView(R.layout.progress_dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        progressDialog.show();
        progressDialog.setCancelable(iscancel);
    }

    //带进度提示的进度条对话框
    public void showProgressWithMsg(String msg,boolean iscancel){
        if(progressDialog!=null)
            progressDialog.cancel();

        // The ProgressDialog is stored in the same field, so cancelProgress and the next
        // showProgress close it as well.
        progressDialog= ProgressDialog.show(BaseGen.this,"",msg);
        progressDialog.setCancelable(iscancel);
    }

    public void cancelProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    public void dismissDialogFragmentByTag(String tag){
        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        // dismissAllowingStateLoss still works after the activity has saved its state.
        if (prev != null && prev instanceof DialogFragment) {
            ((DialogFragment) prev).dismissAllowingStateLoss();
        }
    }


    /**
     * Only MEDIA_MOUNTED counts; storage mounted read-only returns false.
     */
    protected boolean CheckExternalStorage() {
        // 检查外界存储装置是否已被挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }

    public void StartActivityByPicSliderTableType(Context context, int rsName, int rsId, String title, String url){
        // Codes: 0 opens OutWebViewGen, 101 opens the news detail, 102 shows a toast, 103 opens
        // the activity detail, 1000 opens PicViewGen; any other code does nothing.
        switch(rsName){
            case 0:
                Intent Intent1 = new Intent(context, OutWebViewGen.class);
                Bundle bundle1 = new Bundle();
                // Title and address are passed under the keys "name" and "url".
                bundle1.putString("name",title);
                bundle1.putString("url",url);
                Intent1.putExtras(bundle1);
                context.startActivity(Intent1);
                break;
            case 101:
                Intent Intent101 = new Intent(context, DocumentNewsDetailGen.class);
                Bundle bundle101 = new Bundle();
                // The record id is passed under the key "tableId".
                bundle101.putInt("tableId",rsId);
                Intent101.putExtras(bundle101);
                context.startActivity(Intent101);
                break;
            case 102:
                Toast.makeText(context, "产品", Toast.LENGTH_SHORT).show();
                break;
            case 103:
                Intent Intent103 = new Intent(context, ActivityDetailGen.class);
                Bundle bundle103 = new Bundle();
                bundle103.putInt("tableId",rsId);
                Intent103.putExtras(bundle103);
                context.startActivity(Intent103);
                break;
            case 1000:
                Intent Intent0 = new Intent(context, PicViewGen.class);
                Bundle bundle0 = new Bundle();
                bundle0.putString("name",title);
                bundle0.putString("url",url);
                Intent0.putExtras(bundle0);
                context.startActivity(Intent0);
                break;
        }
    }

    public void StartActivityByUserFavoriteTableType(Context context, int tableType, int tableId){
        // Codes 2 and 3 open detail screens with "tableId"; codes 1, 4 and 5 only show a toast;
        // other values do nothing.
        switch(tableType){
            case 1:
                Toast.makeText(context, "产品", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Intent Intent2 = new Intent(context, DocumentNewsDetailGen.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tableId",tableId);
                Intent2.putExtras(bundle2);
                context.startActivity(Intent2);
                break;
            case 3:
                Intent Intent3 = new Intent(context, ActivityDetailGen.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("tableId",tableId);
                Intent3.putExtras(bundle3);
                context.startActivity(Intent3);
                break;
            case 4:
                Toast.makeText(context, "论坛主题", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(context, "论坛帖子", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void StartActivityByAd(Context context, int siteId, int siteAdContentId, String title){
        // Nothing opens unless both ids are positive.
        if(siteId>0 && siteAdContentId>0) {
            String baseUrl = context.getString(R.string.config_site_url);
            String url = context.getString(R.string.config_client_app_ad_interface_url);
            // Example: base "B", interface path "P", ids 3 and 7 give
            // "BP&site_id=3&site_ad_content_id=7".
            url = baseUrl + url + "&site_id=" + siteId + "&site_ad_content_id=" + siteAdContentId;

            Intent Intent4 = new Intent(context, OutWebViewGen.class);
            Bundle bundle4 = new Bundle();
            bundle4.putString("name", title);
            bundle4.putString("url", url);
            Intent4.putExtras(bundle4);
            context.startActivity(Intent4);
        }
    }

    public void SetFontPreferences(int size){
        SharedPreferences sp_font_size = (SharedPreferences)this.getSharedPreferences("FONT_SIZE", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp_font_size.edit();
        editor.putInt("font_size" , size);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    public String GetDefaultAreaAddressPreferences(){
        SharedPreferences sp = (SharedPreferences)this.getSharedPreferences("DEFAULT_AREA_ADDRESS", MODE_PRIVATE);
        if(sp!=null){
            // Returns the empty string when nothing has been stored yet; the other address getters
            // work the same way with their own file names.
            return sp.getString("value" , "");
        }else{
            return "";
        }
    }

    public void SetDefaultAreaAddressPreferences(String text){
        SharedPreferences sp = (SharedPreferences)this.getSharedPreferences("DEFAULT_AREA_ADDRESS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("value" , text);
        editor.commit();
    }

    public String GetInUseAreaAddressPreferences(){
        SharedPreferences sp = (SharedPreferences)this.getSharedPreferences("IN_USE_AREA_ADDRESS", MODE_PRIVATE);
        if(sp!=null){
            return sp.getString("value" , "");
        }else{
            return "";
        }
    }

    public void SetInUseAreaAddressPreferences(String text){
        SharedPreferences sp = (SharedPreferences)this.getSharedPreferences("IN_USE_AREA_ADDRESS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("value" , text);
        editor.commit();
    }

    public String GetNowAreaAddressPreferences(){
        SharedPreferences sp = (SharedPreferences)this.getSharedPreferences("NOW_AREA_ADDRESS", MODE_PRIVATE);
        if(sp!=null){
            return sp.getString("value" , "");
        }else{
            return "";
        }
    }

    public void SetNowAreaAddressPreferences(String text){
        SharedPreferences sp = (SharedPreferences)this.getSharedPreferences("NOW_AREA_ADDRESS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("value" , text);
        editor.commit();
    }


    public int GetFontPreferences(){
        SharedPreferences sp_font_size = (SharedPreferences)this.getSharedPreferences("FONT_SIZE", MODE_PRIVATE);
        if(sp_font_size!=null){
            // Returns 18 when no size has been saved by SetFontPreferences.
            return(sp_font_size.getInt("font_size" , 18));
        }else{
            return 18;
        }
    }

    /**
     * Agreed ids are kept as one comma-separated string. Example: "" becomes "5"; agreeing 7 gives
     * "5,7"; agreeing 5 again leaves it unchanged.
     */
    public void recordDocumentNewsAgreeHit(int newsId){
        String agreeRecordString = SprfUtil.getString(this, "agree_hit_record", "");
        if(agreeRecordString.length()<=0){
            SprfUtil.setString(this, "agree_hit_record", String.valueOf(newsId));
        }else {
            // Wrapping in commas makes the match exact, so id 5 does not match an entry of 15.
            String checkAgreeRecordString = "," + agreeRecordString + ",";
            boolean isAgreeRecord = checkAgreeRecordString.contains("," + newsId + ",");
            if (!isAgreeRecord) {
                agreeRecordString += ("," + String.valueOf(newsId));
                SprfUtil.setString(this, "agree_hit_record", agreeRecordString);
            }
        }
    }
    public Boolean isExistDocumentNewsAgreeHit(int newsId){
        String agreeRecordString = SprfUtil.getString(this, "agree_hit_record", "");
        if(agreeRecordString.length()>0){
            String checkAgreeRecordString = "," + agreeRecordString + ",";
            // Uses the same comma-wrapped check as recordDocumentNewsAgreeHit.
            return checkAgreeRecordString.contains("," + newsId + ",");
        }else{
            return false;
        }
    }

    /**
     * activity启动后，复原的时候的动作
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which MobLink reads next.
        setIntent(intent);
        /**
         * 此方法用于判断是否MobLink首次启动activity
         */
        MobLink.updateNewIntent(getIntent(), this);
    }

    // MobLink 场景还原回调，子类可重写
    @Override
    public void onReturnSceneData(Scene scene) {
    }

    /**
     * Fragments reach this through their onMainActivityListener reference; subclasses override it
     * to handle actions.
     */
    @Override
    public void OnMainActivity(int action, Bundle args, Object obj){
    }

    /**
     * Returns the activity itself, for code that expects a Context.
     */
    protected Context getContext() {
        return this;
    }

}
