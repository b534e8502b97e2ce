/*
 * Shows the launch ad images in a swipeable pager with dot indicators and moves on to DefaultGen.
 * loadData first reuses the ad collection cached in LaunchManger; when that is null or empty it
 * requests the list over HTTP, and BootAdHandler passes the result to wrapData or opens DefaultGen
 * on error. wrapData reshapes each ad into a five-slot list, fillPicBox turns each one into a
 * Glide-loaded ImageView inside the ViewPager, and fillIndicateLayout adds the dots and a page
 * listener that keeps selectIndex current. Tapping an image on the last page opens DefaultGen.
 * onDestroy clears the cached ad data.
 */
package com.alleto.LoudiInHand.Gen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.LaunchManger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.Site.SiteAdContentCollections;
import sense.support.v1.DataProvider.Site.SiteAdContentData;
import sense.support.v1.DataProvider.Site.SiteAdContentDataOperateType;
import sense.support.v1.Tools.HttpClientStatus;

public class StartBootPicGen extends BaseGen {

    private ViewPager picBoxPager;    //图片容器
    private ViewGroup pointsLayout;     //底部小圆点布局
    private ImageView[] pointViews;     //显示当前的图点
    private ArrayList<View> picImgList;

    /**
     * Starts at 0 to match the pager's first page; only onPageSelected changes it, and goToClick
     * reads it.
     */
    private int selectIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_boot_pic);

        //注入view
        this.initView();

        //绑定监听器
        this.initListener();

        //加载数据
        this.loadData();

    }

    /**
     * view注入
     */
    private void initView() {
        this.pointsLayout = (LinearLayout) findViewById(R.id.pic_box_points_layout);
        this.picBoxPager = (ViewPager) findViewById(R.id.pic_box_pager);
    }

    /**
     * 绑定监听器
     */
    protected void initListener() {

    }

    /**
     * 加载数据
     */
    private void loadData() {
        SiteAdContentCollections endRoomAdContentCollections = LaunchManger.getInstance().getBootAdContentCollections();
        // A null or empty cache falls through to the network request; a non-empty one is shown at
        // once without any request.
        if (endRoomAdContentCollections != null && endRoomAdContentCollections.size() != 0) {
            wrapData(endRoomAdContentCollections);
        } else {
            loadBootAdData();
        }
    }

    /**
     * 加载启动广告数据
     */
    private void loadBootAdData() {
        String siteUrl = getString(R.string.config_site_url);

        Site mSite = new Site();
        // parseInt throws NumberFormatException if config_site_id is not a plain integer.
        mSite.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        mSite.setSiteUrl(siteUrl);

        //获取广告信息
        BootAdHandler bootAdHandler = new BootAdHandler(this);
        SiteAdContentData bootAdContentData = new SiteAdContentData(bootAdHandler);
        bootAdContentData.setSite(mSite);
        bootAdContentData.setSiteAdId(368);
        bootAdContentData.setPageSize(100);
        // The result arrives later as messages to BootAdHandler, which calls wrapData on
        // FINISH_GET.
        bootAdContentData.GetDataFromHttp(SiteAdContentDataOperateType.GetListOfSiteAd);
    }

    /**
     * 将数据重新整理
     */
    private void wrapData(SiteAdContentCollections bootAdContentCollections) {
        // Each entry uses fixed positions 0 to 4 (title, image path, site id, ad id, link URL);
        // fillPicBox reads only position 1.
        List<List> bootAdList = new ArrayList<List>();
        for (int i = 0; i < bootAdContentCollections.size(); i++) {
            List adList = new ArrayList();
            //标题
            adList.add(0, bootAdContentCollections.get(i).getSiteAdContentTitle());
            //图片URL
            adList.add(1, bootAdContentCollections.get(i).getTitlePicUploadFilePath());
            //站点ID
            adList.add(2, getString(R.string.config_site_id));
            //广告ID
            adList.add(3, bootAdContentCollections.get(i).getSiteAdContentId());
            //跳转URL
            adList.add(4, bootAdContentCollections.get(i).getSiteAdUrl());

            bootAdList.add(adList);
        }

        //填充图片框
        this.fillPicBox(bootAdList);

        //填充指示器
        this.fillIndicateLayout();
    }

    /**
     * 填充图片框
     */
    private void fillPicBox(List<List> imgList) {
        this.picImgList = new ArrayList<View>();
        for (int i = 0; i < imgList.size(); i++) {
            ImageView mImg = new ImageView(this);
            mImg.setScaleType(ImageView.ScaleType.FIT_XY);
            String imgUrl = imgList.get(i).get(1).toString();
            // Paths without a scheme are treated as relative to the site, so "/upload/a.jpg"
            // becomes config_site_url + "/upload/a.jpg"; the check matches the scheme anywhere in
            // the string.
            if((!imgUrl.contains("http://")) && (!imgUrl.contains("https://"))){
                imgUrl = getString(R.string.config_site_url) + imgUrl;
            }

            // DiskCacheStrategy.DATA keeps the downloaded source data on disk, not resized copies.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(this).load(imgUrl)
                    .apply(options)
                    .into(mImg);

            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToClick();
                }
            });

            this.picImgList.add(mImg);
        }

        //绑定适配器
        StartPageAdapter startPageAdapter = new StartPageAdapter(picImgList, this);
        // The adapter keeps a reference to picImgList itself and serves these same ImageView
        // instances as its pages.
        this.picBoxPager.setAdapter(startPageAdapter);
    }

    /**
     * 填充指示器
     */
    private void fillIndicateLayout() {

        //填充小圆点
        this.fillCirclePoint();

        //当页面改变时，改变点的样式
        this.showPointByPageChange();


    }

    /**
     * 图片点击
     */
    private void goToClick() {

        // 只有一张图时不创建小圆点
        int pointCount = (pointViews != null) ? pointViews.length : picImgList.size();

        //判断当前是第几张图
        if ((selectIndex == pointCount - 1)) {

            //既已执行完成，
            startActivity(new Intent(this, DefaultGen.class));
            // Only reached on the last page: with three images selectIndex must be 2, and with one
            // image pointViews is null, so the count falls back to picImgList.size() = 1 and index
            // 0 qualifies. The transition is set right after startActivity, and finish takes the
            // splash off the back stack.
            this.overridePendingTransition(R.anim.activity_right_in, R.anim.acitivity_left_out);
            finish();
        }
    }

    /**
     * 填充小点集合
     */
    private void fillCirclePoint() {
        // Dots are created only for more than one image; with a single image pointViews stays null
        // and the dot layout is left as it is.
        if (this.picImgList.size() > 1) {
            // Clears any dots added earlier, so calling this again does not leave duplicates
            // behind.
            this.pointsLayout.removeAllViews();

            this.pointViews = new ImageView[this.picImgList.size()];

            for (int i = 0; i < this.picImgList.size(); i++) {

                ImageView imgPoint = new ImageView(this);
                // 40 by 40 in raw pixels, with 10 pixels of padding on the left and right.
                imgPoint.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                imgPoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgPoint.setPadding(10, 0, 10, 0);

                this.pointViews[i] = imgPoint;

                if (i == 0) {
                    imgPoint.setImageResource(R.drawable.start_point_selected);
                } else {
                    imgPoint.setImageResource(R.drawable.start_point_unselected);
                }

                this.pointsLayout.addView(this.pointViews[i]);
            }
        }
    }

    /**
     * 当页面改变的时候改变底部小点的样式
     */
    private void showPointByPageChange() {
        // setOnPageChangeListener replaces any listener set earlier instead of adding another one.
        this.picBoxPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded first so that goToClick knows which page a tap came from; then only the
                // dot at this position gets the selected image.
                selectIndex = position;
                for (int i = 0; i < pointViews.length; i++) {
                    if (i == position) {
                        pointViews[i].setImageResource(R.drawable.start_point_selected);
                    } else {
                        pointViews[i].setImageResource(R.drawable.start_point_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 页面适配器
     */
    class StartPageAdapter extends PagerAdapter {

        private List<View> picViewList;
        private Context _context;

        public StartPageAdapter(List<View> picViewList, Context _context) {
            this.picViewList = picViewList;
            this._context = _context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in picViewList and is added back by
            // instantiateItem when the page returns.
            container.removeView(this.picViewList.get(position));
        }

        @Override
        public int getCount() {
            return (this.picViewList == null) ? 0 : this.picViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view is added and also returned as the page key, which is why
            // isViewFromObject can compare by identity.
            container.addView(this.picViewList.get(position));
            return this.picViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清除广告数据
        LaunchManger.getInstance().clear();
    }

    /**
     * 启动广告数据的操作hanler
     */
    private class BootAdHandler extends Handler {
        /**
         * Holding the activity only weakly lets it be collected while a request is pending;
         * messages that arrive after that are ignored by the null check.
         */
        private final WeakReference<StartBootPicGen> mActivityWeakReference;

        public BootAdHandler(StartBootPicGen activity) {
            mActivityWeakReference = new WeakReference<StartBootPicGen>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal Handler processing runs first; the status switch below runs after it for
            // every message.
            super.dispatchMessage(msg);
            if (msg != null && this.mActivityWeakReference != null && this.mActivityWeakReference.get() != null) {
                StartBootPicGen activity = mActivityWeakReference.get();
                // msg.what is used as an ordinal of HttpClientStatus, so a value outside its range
                // throws ArrayIndexOutOfBoundsException.
                HttpClientStatus _status = HttpClientStatus.values()[msg.what];
                switch (_status) {
                    case START_GET:

                        break;
                    case ERROR_GET:
                        // A failed request skips the ads and goes straight to DefaultGen, closing
                        // this screen.
                        activity.startActivity(new Intent(activity, DefaultGen.class));
                        activity.finish();
                        break;
                    case FINISH_GET:
                        // msg.obj is cast without a check, and wrapData then calls size() on it,
                        // so a FINISH_GET message must carry a non-null SiteAdContentCollections.
                        SiteAdContentCollections bootAdContentCollections = (SiteAdContentCollections) msg.obj;

                        activity.wrapData(bootAdContentCollections);
                        break;
                    default:
                        System.out.println("nothing to do");
                        break;
                }
            }
        }
    }

}
