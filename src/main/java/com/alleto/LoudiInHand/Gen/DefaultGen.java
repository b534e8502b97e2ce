/*
 * The main screen hosts one fragment at a time in frame_container and swaps it when the bottom bar
 * reports a tab index, posting EventBus events around the swap. On creation it selects tab 0. If
 * it was launched from a start-page ad, it also hands the ad's extras to StartActivityByAd.
 */
package com.alleto.LoudiInHand.Gen;

import android.os.Bundle;

import com.alleto.LoudiInHand.Control.DefaultBottomBar;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsFragment;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsQxFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.UserCenterFragment;
import com.alleto.LoudiInHand.Gen.Live.LiveFragment;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.Pause;
import com.alleto.LoudiInHand.event.Skin;

import org.greenrobot.eventbus.EventBus;

/**
 * 功　　能：主界面，底部五个标签切换 新闻/区县/视频/互动/我的
 * 类 名 称：DefaultGen
 */
public class DefaultGen extends BaseGen implements DefaultBottomBar.OnSelectBottomTabListener {

    private DefaultBottomBar bottomBar;
    /**
     * Stays -1 until the first tab is shown. After that it holds the index of the last tab that
     * actually loaded a fragment.
     */
    private int currentTabIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomBar = (DefaultBottomBar) findViewById(R.id.bottom_bar);
        bottomBar.setOnSelectBottomTabListener(this);
        bottomBar.selectTab(0);

        //启动页点击的广告
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys give 0 for the ints and null for the name, since Bundle getters return
            // defaults.
            StartActivityByAd(this, bundle.getInt("siteId"), bundle.getInt("siteAdContentId"), bundle.getString("name"));
        }
    }

    @Override
    public void OnSelectBottomTabClick(int index) {
        //离开视频页时停止播放
        if (currentTabIndex == 2 && index != 2) {
            EventBus.getDefault().post(new Pause());
        }
        switch (index) {
            case 0:
                // Each selection builds a new fragment instance under its tag.
                switchFragment(R.id.frame_container, new NewsFragment(), "news");
                //回到新闻页时恢复其状态栏样式
                EventBus.getDefault().post(new Skin());
                break;
            case 1:
                switchFragment(R.id.frame_container, new NewsQxFragment(), "qx");
                break;
            case 2:
                switchFragment(R.id.frame_container, new LiveFragment(), "video");
                break;
            case 4:
                switchFragment(R.id.frame_container, new UserCenterFragment(), "my");
                break;
            default:
                //互动：没有对应的页面
                return;
        }
        // Reached only for tabs 0, 1, 2 and 4. Index 3 returns above and leaves the previous index
        // recorded.
        currentTabIndex = index;
    }
}
