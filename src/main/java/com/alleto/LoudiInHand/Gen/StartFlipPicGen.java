/*
 * Shows a launch screen of swipeable ad pictures with a countdown, then moves on to DefaultGen.
 * onCreate finds the views, wires the skip button and calls loadData. loadData uses the ad list
 * cached on AppApplication, or fetches it through AdvertisementData when the cache is null or
 * empty and then caches it. Either path turns each ad into a five-slot info list, builds one
 * picture view per ad, adds indicator dots and starts the countdown. The countdown's end, the skip
 * button and a tap on a picture with a link each open DefaultGen and finish this screen.
 */
package com.alleto.LoudiInHand.Gen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

public class StartFlipPicGen extends BaseGen {
    private ViewPager picBoxPager;              // 图片容器
    private ViewGroup pointsLayout;             //小圆点布局

    private ImageView[] pointViews;             // 小圆点组件

    /**
     * One inner list per ad, with fixed slots: 0 title, 1 picture path, 2 site id string, 3
     * content id, 4 ad link URL. fillPicBox reads these slots by index, so the order must match
     * wherever the lists are built.
     */
    private List<List> picImgInfoList = new ArrayList<>();
    private ArrayList<View> picImgList;

    private ImageView skipBtn;
    private TextView timeText;
    private ArrayList<SiteAdContentBean> startFlipSiteAdContentPicCollections;
    /**
     * Used for the countdown's length when the timer field is built, and then as the number shown
     * on each tick. Changing it later does not change the timer's length, which stays fixed at 4 ×
     * 1000 = 4000 ms.
     */
    private int timeRemain = 4;

    private CountDownTimer timer = new CountDownTimer(timeRemain * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick lowers the shown number by one from the starting 4. The display therefore
            // follows the tick count rather than millisUntilFinished.
            timeRemain--;
            timeText.setText(String.valueOf(timeRemain));
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, this opens DefaultGen with no extras and uses the same
            // slide animations as the skip button. Finishing here keeps Back from returning to the
            // launch screen.
            Intent intent = new Intent(StartFlipPicGen.this, DefaultGen.class);
            startActivity(intent);
            StartFlipPicGen.this.overridePendingTransition(R.anim.activity_right_in, R.anim.acitivity_left_out);
            StartFlipPicGen.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_flip_pic);

        // Views must be looked up first, because the listener and the cached-data path of loadData
        // use them at once.
        initView();
        initListener();
        loadData();
    }

    private void initView() {
        pointsLayout = (LinearLayout) findViewById(R.id.pic_box_points_layout);
        picBoxPager = (ViewPager) findViewById(R.id.pic_box_pager);
        skipBtn = (ImageView) findViewById(R.id.skip_button);
        timeText = (TextView) findViewById(R.id.time_text);
    }

    protected void initListener() {
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer here stops onFinish from opening a second DefaultGen after
                // the skip.
                Intent intent = new Intent(StartFlipPicGen.this, DefaultGen.class);
                startActivity(intent);
                StartFlipPicGen.this.overridePendingTransition(R.anim.activity_right_in, R.anim.acitivity_left_out);
                timer.cancel();
                StartFlipPicGen.this.finish();
            }
        });
    }

    private void loadData() {
        startFlipSiteAdContentPicCollections = ((AppApplication) getApplicationContext())
                .getCurrentStartFlipSiteAdContentCollections();

        // A non-empty cached list is shown at once with no network call; null or an empty list
        // falls through to the fetch.
        if (startFlipSiteAdContentPicCollections != null && startFlipSiteAdContentPicCollections.size() != 0) {
            picImgInfoList = new ArrayList<>();

            for (int i = 0; i < startFlipSiteAdContentPicCollections.size(); i++) {
                // Builds the five-slot entry in the same order that fillPicBox reads it. The fetch
                // callback below builds the same layout.
                List list = new ArrayList<>();

                list.add(0, startFlipSiteAdContentPicCollections.get(i).getSiteAdContentTitle());
                list.add(1, startFlipSiteAdContentPicCollections.get(i).getTitlePicUploadFilePath());
                list.add(2, getString(R.string.config_site_id));
                list.add(3, startFlipSiteAdContentPicCollections.get(i).getSiteAdContentId());
                list.add(4, startFlipSiteAdContentPicCollections.get(i).getSiteAdUrl());

                picImgInfoList.add(list);
            }
            fillPicBox();
            fillIndicateLayout();
            timer.start();
        } else {
            LoadAdRollPicData();
        }

    }

    // 加载广告滚动图片
    private void LoadAdRollPicData() {
        AdvertisementData.getInstance().getRollAdData(this, 362, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse response) {
                // The fetched list is cached on the application before the isFinishing check. A
                // later launch can then take the cached path in loadData, even if this screen was
                // left before the answer came.
                startFlipSiteAdContentPicCollections = response.getAdList();
                ((AppApplication) getApplicationContext()).setCurrentStartFlipSiteAdContentCollections(startFlipSiteAdContentPicCollections);
                // Left with Back before the answer came: show nothing and start no countdown.
                if (isFinishing()) {
                    return;
                }
                picImgInfoList = new ArrayList<>();
                for (int i = 0; i < startFlipSiteAdContentPicCollections.size(); i++) {
                    List list = new ArrayList<>();

                    list.add(0, startFlipSiteAdContentPicCollections.get(i).getSiteAdContentTitle());
                    list.add(1, startFlipSiteAdContentPicCollections.get(i).getTitlePicUploadFilePath());
                    list.add(2, getString(R.string.config_site_id));
                    list.add(3, startFlipSiteAdContentPicCollections.get(i).getSiteAdContentId());
                    list.add(4, startFlipSiteAdContentPicCollections.get(i).getSiteAdUrl());

                    picImgInfoList.add(list);
                }
                fillPicBox();
                fillIndicateLayout();
                timer.start();
            }

            @Override
            public void error(ApiException ex) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would open the main screen after this one is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void fillPicBox(){
        picImgList = new ArrayList<>();

        for (int i = 0; i < picImgInfoList.size(); i++) {

            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            String url = picImgInfoList.get(i).get(1).toString();

            // Paths that contain neither scheme anywhere are treated as relative to the configured
            // site address. For example, a path "upload/a.jpg" becomes that site address followed
            // directly by "upload/a.jpg".
            if (!url.contains("http://") && !url.contains("https://")) {
                url = getString(R.string.config_site_url) + url;
            }

            // DATA caches the downloaded source bytes on disk, so a later launch can decode the
            // same picture again without downloading it.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

            Glide.with(this)
                    .load(url)
                    .apply(requestOptions)
                    .into(img);

            final String name = picImgInfoList.get(i).get(0).toString();
            // The site id comes from a string resource and must parse as an integer. The content
            // id is read back through toString, so slots 0–4 must be non-null when this runs.
            final int siteId = Integer.valueOf(picImgInfoList.get(i).get(2).toString());
            final int siteAdContentId = Integer.valueOf(picImgInfoList.get(i).get(3).toString());
            final String linkUrl = picImgInfoList.get(i).get(4).toString();

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (linkUrl != null && linkUrl.length() > 0) {
                            // The ad's site id, content id, title and link are passed to
                            // DefaultGen as extras under these keys.
                            Intent intent = new Intent(StartFlipPicGen.this, DefaultGen.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("siteId", siteId);
                            bundle.putInt("siteAdContentId", siteAdContentId);
                            bundle.putString("name", name);
                            bundle.putString("linkUrl", linkUrl);
                            intent.putExtras(bundle);

                            startActivity(intent);
                            StartFlipPicGen.this.overridePendingTransition(R.anim.activity_right_in, R.anim.acitivity_left_out);
                            timer.cancel();
                            finish();

                    } else {
                        // 无链接时停止倒计时并隐藏计时文字
                        timeText.setVisibility(View.GONE);
                        // Without a link, the tap leaves the user on this screen with no automatic
                        // move on. Only the skip button or a picture that has a link can then
                        // leave it.
                        timer.cancel();

                    }

                }
            });


            picImgList.add(img);
        }
        // The adapter holds the same views built above rather than copies. Each picture view is
        // made once and reused by the pager.
        picBoxPager.setAdapter(new StartPageAdapter(picImgList, this));
    }


    private void fillIndicateLayout(){
        fillCirclePoint();  //创建小圆点
        showPointByPageChange();  //页面切换动态绘制原点
    }

    private void fillCirclePoint() {
        // Dots are drawn only for two or more pictures. With one picture, pointViews stays null
        // and the dot layout is left as it was.
        if (picImgList.size() > 1) {
            pointsLayout.removeAllViews();
            // Existing dots are cleared above, so calling this again does not stack a second row
            // of dots.
            pointViews = new ImageView[picImgList.size()];//创建已经小圆点Image数组

            for (int i = 0; i < picImgList.size(); i++) {
                ImageView imageView = new ImageView(this);//创建图标实体
                // Layout params take raw pixels, so each dot is 40×40 px with 10 px padding on its
                // left and right.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));//设置小圆点大小
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//设置图片缩放模式
                imageView.setPadding(10, 0, 10, 0);
                //加入数组
                pointViews[i] = imageView;

                //设置图片
                if (i == 0) { // 首页绘制选中点
                    //点亮当前点
                    ((ImageView) pointViews[i]).setImageResource(R.drawable.start_point_selected);
                } else { // 其他页面绘制默认点
                    ((ImageView) pointViews[i]).setImageResource(R.drawable.start_point_unselected);
                }

                //添加到布局中
                pointsLayout.addView(pointViews[i]);
            }
        }
    }

    private void showPointByPageChange() {
        picBoxPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //设置图片滚动是的图标
                for (int i = 0; i < pointViews.length; i++) {
                    if (i == position) {
                        ((ImageView) pointViews[i]).setImageResource(R.drawable.start_point_selected);
                    } else {
                        ((ImageView) pointViews[i]).setImageResource(R.drawable.start_point_unselected);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class StartPageAdapter extends PagerAdapter {

        private List<View> picViewList;
        private Context _context;

        public StartPageAdapter(List<View> picViewList, Context context) {
            this.picViewList = picViewList;
            _context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removing the exact view from the container lets instantiateItem add it again later.
            // A view can have only one parent, so it must be removed before it is re-added.
            container.removeView(picViewList.get(position));
        }

        @Override
        public int getCount() {
            if (picViewList == null) {
                return 0;
            }
            return picViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are built in advance. Instantiating a page only attaches the view for
            // that position, and the view itself is returned as the page key.
            container.addView(picViewList.get(position));
            return picViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Because each page's key is its own view, identity is enough to match a view to its
            // page.
            return v == obj;
        }
    }
}
