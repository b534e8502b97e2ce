/*
 * Turns a mixed feed of column entries into rows of a RecyclerView, each with its own layout. The
 * row kinds are news with several cover arrangements, video news, an image carousel, WeChat
 * articles, single ads, horizontal ad or hot-news strips and a flipping headline box.
 * getItemViewType passes each entry's object type code to onCreateViewHolder, which inflates the
 * matching layout and wraps it in one of the nested holder classes; onBindViewHolder then tests
 * the holder's class and fills it from the entry at that position. All image sizes are computed
 * once in the constructor from the host activity's screen width and reused by every bind. Each
 * image bind reads the stored skin type to apply or clear a shared gray filter, and taps on news
 * rows open either the in-app detail screen or a web view, depending on whether the item carries a
 * direct URL.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.alleto.LoudiInHand.Bean.BannerBean;
import com.alleto.LoudiInHand.Control.HorizontalRollPicNormal;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.Plugins.convenientbanner.ConvenientBanner;
import com.alleto.LoudiInHand.Plugins.convenientbanner.NetworkImageHolderView;
import com.alleto.LoudiInHand.Plugins.convenientbanner.holder.CBViewHolderCreator;
import com.alleto.LoudiInHand.Plugins.convenientbanner.listener.OnItemClickListener;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;
import com.alleto.LoudiInHand.widget.dkplayer.StandardVideoController;
import com.alleto.LoudiInHand.widget.dkplayer.component.CompleteView;
import com.alleto.LoudiInHand.widget.dkplayer.component.ErrorView;
import com.alleto.LoudiInHand.widget.dkplayer.component.GestureView;
import com.alleto.LoudiInHand.widget.dkplayer.component.PrepareView;
import com.alleto.LoudiInHand.widget.dkplayer.component.TitleView;
import com.alleto.LoudiInHand.widget.dkplayer.component.VodControlView;
import com.yunzhou.advertswitcher.AdvertSwitcher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Keeps the shared feed list, a shared gray filter and precomputed pixel sizes as its state.
 * Holders are created per object type code and filled by a long instanceof chain in
 * onBindViewHolder, so a holder class added to onCreateViewHolder also needs its own branch there,
 * or its rows are shown with nothing bound. Several inner adapters are kept in fields, and the
 * follow-button callback is registered separately through a setter.
 */
public class ReconstitutionTopNewsDailyIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_3PIC = 1;
    private static final int TYPE_1PIC = 2;
    private static final int TYPE_PURE_TEXT = 3;
    private static final int TYPE_PIC_UP = 4;
    private static final int TYPE_PIC_LEFT = 5;
    private static final int TYPE_PIC_DOWN = 6;
    private static final int TYPE_PIC_RIGHT = 7;
    static final int TYPE_MAX_COUNT = 4;

    /**
     * Used for inflation, string and preference lookups, Glide requests and starting activities.
     * It is cast to BaseGen in the constructor and again in the carousel bind, so callers must
     * pass that activity type; any other Context fails with a ClassCastException in the
     * constructor.
     */
    private Context context;
    /**
     * The feed is held by reference, not copied. getItemCount, getItemViewType, onBindViewHolder
     * and every click handler read it at call time, so after the owner changes the list it must
     * notify the adapter so that counts and view types stay in step with the content.
     */
    private ArrayList<ColumnContentBean> clientColumnContentCollections;
    /**
     * A single desaturating filter is built once in the constructor and shared by every cover
     * image view. It is applied whenever the stored skin_type preference equals 2, and cleared
     * otherwise.
     */
    private ColorMatrixColorFilter grayColorFilter;
    // 123图标宽度
    private int width1Pic=0;
    // 123图标高度
    private int height1Pic=0;
    // 三张图标宽度
    private int width3Pic=0;
    // 三张图标高度
    private int height3Pic=0;
    // 双图标宽度
    private int width2Pic=0;
    // 双图标高度
    private int height2Pic=0;
    // 视屏封面宽度
    private int widthVideoCoverPic=0;
    // 大图+左右小图大图宽度
    private int groupBigLeftBigPicWidth=0;
    // 大图+左右小图大图高度
    private int groupBigLeftBigPicHeight=0;
    // 大图+左右小图小图宽度
    private int groupBigLeftRightPicWidth=0;
    // 大图+左右小图小图高度
    private int groupBigLeftRightPicHeight=0;

    /**
     * 五小图
     */
    private View horizontal_roll_pic_view=null;
    private HorizontalRollPicNormal horizontalRollPicNormal;

    /**
     * Each bind of a horizontal-ad row overwrites this field with a fresh adapter built from that
     * row's own list, so only the most recently bound strip's adapter stays referenced here.
     */
    private SiteAdContentCollectionsAdapter siteAdContentCollectionsAdapter;
    /**
     * Like the ad strip adapter, this is replaced on every bind of a hot-news row by an adapter
     * over that row's hot list; earlier instances stay attached only to their own RecyclerViews.
     */
    private HorizontalDocumentNewsAdapter horizontalDocumentNewsAdapter;
    /**
     * Created only on the first bind of a flip row and then kept. Later binds of any flip row
     * reattach this same instance, so its content is the flip list of whichever row was bound
     * first.
     */
    private FlipDocumentNewsAdapter flipDocumentNewsAdapter;
    private int showDocumentItem;

    /**
     * Precomputes every image size in pixels from BaseGen.SCREEN_WIDTH, so the context must be a
     * BaseGen. Each subtraction of 0.5 before an int cast trims the result downward; for example,
     * 984 minus 0.5 is 983.5, which the cast turns into 983. The list is stored as given and read
     * on every later call.
     */
    public ReconstitutionTopNewsDailyIndexAdapter(Context context, ArrayList<ColumnContentBean> clientDocumentNewsAdArrayList){
        this.context = context;
        this.clientColumnContentCollections = clientDocumentNewsAdArrayList;

        float mScreenWidth = ((BaseGen) context).SCREEN_WIDTH;
        // 123图标宽度+分割线
        float mPicRightMargin = FormatObject.GetDimension(context, R.dimen.dp_32);
        // The full-row cover width is the screen width less a dp_32 margin converted to pixels.
        // With a 1080 px screen and a margin of 96 px, 1080 - 96 - 0.5 = 983.5, cast to 983. The
        // height line below then gives (int)(983 × 0.44 - 0.5) = (int)432.02 = 432, a height of 44
        // percent of the width.
        width1Pic = (int)(mScreenWidth - FormatObject.DipToPx(context, mPicRightMargin)-0.5f);
        // 123图标高度
        height1Pic =(int)(width1Pic*0.44-0.5);

        // 三张图标宽度+间距
        float mPic3RightMargin = FormatObject.GetDimension(context, R.dimen.dp_40);
        // Each of three side-by-side covers gets a third of the width left after a dp_40 margin.
        // With 1080 px and a 120 px margin, (1080 - 120) / 3 = 320; minus 0.5 gives 319.5, cast to
        // 319. The height line then uses integer arithmetic: 319 × 5 / 7 = 1595 / 7 = 227, which
        // gives a 7:5 cover.
        width3Pic = (int) ((mScreenWidth -FormatObject.DipToPx(context, mPic3RightMargin))/3f-0.5f);
        // 三张图标高度
        height3Pic= (int)(width3Pic*5/7);

        // The video player width is the screen less a dp_20 margin; the video bind derives a 16:9
        // height from it and adds one pixel. For 1080 px and a 60 px margin, 1080 - 60 - 0.5 =
        // 1019.5, cast to 1019, so the player becomes 1019 wide and 1019 × 9 / 16 + 1 = 573 + 1 =
        // 574 high.
        widthVideoCoverPic = (int) (mScreenWidth - FormatObject.DipToPx(context, FormatObject.GetDimension(context, R.dimen.dp_20))-0.5f);

        // 大图+左右小图大图宽度
        int mPic3GroupBigLeftBigPic = (int)(mScreenWidth -FormatObject.DipToPx(context, 42.0f)-0.5f);
        // The group layout splits the width left after 42 dp, in a 2:1 ratio, between one big
        // image and a column of two small ones. If 42 dp is 126 px on a 1080 px screen, the base
        // is 953. The big image is then 953 × 2 / 3 = 635 wide and 635 × 4 / 5 = 508 high, and
        // each small one is 953 / 3 = 317 wide.
        groupBigLeftBigPicWidth = mPic3GroupBigLeftBigPic*2/3;
        groupBigLeftBigPicHeight= groupBigLeftBigPicWidth *4/5;

        // 大图+左右小图小图宽度
        groupBigLeftRightPicWidth= mPic3GroupBigLeftBigPic/3;

        // Two small images plus an 8 dp gap fill exactly the big image's height. With 8 dp as 24
        // px and a big height of 508, (508 - 24) / 2 = 242, and 242 + 24 + 242 = 508. An odd
        // difference loses one pixel to the integer division.
        groupBigLeftRightPicHeight= (groupBigLeftBigPicHeight-FormatObject.DipToPx(context, 8))/2;
        /**
         * 新闻列表变灰色
         */
        //创建一个颜色矩阵对象
        ColorMatrix cm = new ColorMatrix();
        //饱和度设为0即灰色
        cm.setSaturation(0);
        //颜色过滤器，设置颜色矩阵
        grayColorFilter = new ColorMatrixColorFilter(cm);
    }
    /**
     * Maps the object type code from getItemViewType to a layout and a holder. 1000 is the normal
     * row with one small cover, 1001 three covers, 1002 one wide cover, 1003 text only and 1007 a
     * big-left group. 1008 is video, 4001 the carousel and 7200 a WeChat article. 2001 is a single
     * ad, 2101 a horizontal ad strip, 1106 hot news and 1103 flipping headlines. For any other
     * code the switch falls to default and the holder stays null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1000:
                //正常(无标题图片)
                holder = new DocumentNewsNormalHolder(getView(R.layout.top_news_daily_index_normal_item));
                break;
            case 1001:
                //三张图
                holder = new DocumentNews3PicHolder(getView(R.layout.top_news_daily_index_3pic_item));
                break;
            case 1002:
                //一张图
                holder = new DocumentNews1PicHolder(getView(R.layout.top_news_daily_index_1pic_item));
                break;
            case 1003:
                //纯文本
                holder = new DocumentNewsPureTextHolder(getView(R.layout.top_news_daily_index_pure_text_item));
                break;
            case 1007:
                //图文(左大右小 )
                holder = new DocumentNewsPicLeftHolder(getView(R.layout.top_news_daily_index_pic_left));
                break;
            case 1008:
                //视屏新闻
                holder = new DocumentNewsVideoHolder(getView(R.layout.top_news_daily_index_video_item));
                break;
            case 4001:
                //轮播图
                holder = new BannerHolder(getView(R.layout.horizontal_roll_pic_view));
                // The cached roll view reference is cleared each time a carousel holder is
                // created; the carousel itself lives in the freshly inflated
                // horizontal_roll_pic_view layout.
                horizontal_roll_pic_view=null;
                break;
            case 7200:
                //微信文章+公众号
                holder=new WeiXinArticleWithSpiderInfoHolder(getView(R.layout.item_wei_xin_article_with_spider_info));
                break;
            case 2001:
                //图文（展示样式1）
                holder=new SiteAdContentCollectionsHolder(getView(R.layout.site_ad_content));
                break;
            case 2101:
                //水平列表
                holder=new SiteAdContentCollectionsHorizontalHolder(context,getView(R.layout.site_ad_content_collections_horizontal));
                break;
            case 1106:
                //热点
                holder=new HotDocumentNewsCollectionsHolder(context,getView(R.layout.hot_document_news_collections));
                break;
            case 1103:
                //滚动切换新闻
                holder=new FlipDocumentNewsCollectionsHolder(context,getView(R.layout.flip_document_news_collections));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // These blank defaults are replaced only when the entry carries a DocumentNewsBean. The
        // carousel, WeChat, ad and strip branches read their own beans from the entry instead of
        // these locals.
        String showDate ="";
        String titlePic1UploadFileMobilePath="";
        String titlePic2UploadFilePath="";
        DocumentNewsBean documentNew=null;
        String titlePic3UploadFileMobilePath="";
        if (clientColumnContentCollections.get(position).getDocumentNews()!=null){
            documentNew=clientColumnContentCollections.get(position).getDocumentNews();
            Date cDate1 = documentNew.getShowFullDate();
            // Sets the relative time label. Under 120 minutes it shows the count followed by the
            // minutes-ago suffix, so 45 minutes reads as 45分钟前. At 120 minutes or more it switches
            // to the publish date as two-digit month and day. The WeChat branch repeats the same
            // rule for its own date.
            int showMin = DateTimeHelper.MinutesBetween(cDate1, new Date(System.currentTimeMillis()));
            if (showMin < 120) {
                showDate = showMin + "分钟前";
            } else {
                showDate = DateTimeHelper.FormatToString(cDate1, "MM-dd");
            }
            // All three cover paths are read here, before any branch runs. Each layout then
            // decides which paths it uses and whether to prefix them with the site URL, and some
            // layouts read the second path again into a local copy.
            titlePic1UploadFileMobilePath=documentNew.getTitlePic1UploadFileMobilePath();
            titlePic2UploadFilePath=documentNew.getTitlePic2UploadFilePath();
            titlePic3UploadFileMobilePath=documentNew.getTitlePic3UploadFileMobilePath();
        }

        // Each child view of the normal row is tagged with the position as a decimal string, so
        // row 7 gets "7". The tags are overwritten on every bind, so a recycled holder always
        // carries the row it currently shows.
        if (holder instanceof DocumentNewsNormalHolder) {
            DocumentNewsNormalHolder dNNieanHolder = (DocumentNewsNormalHolder) holder;
            dNNieanHolder.tvNewsTitle.setTag(Integer.toString(position));
            dNNieanHolder.tvChannelName.setTag(Integer.toString(position));
            dNNieanHolder.tvNewsTime.setTag(Integer.toString(position));
            dNNieanHolder.news_hit_count.setTag(Integer.toString(position));
            dNNieanHolder.news_hit_count_icon.setTag(Integer.toString(position));
            dNNieanHolder.ivNewsType.setTag(Integer.toString(position));
            // The short title is used when present. A null or empty short title falls back to the
            // full title. Only this layout uses the short title; every other news layout shows the
            // full one.
            if (!TextUtils.isEmpty(documentNew.getDocumentNewsShortTitle())) {
                dNNieanHolder.tvNewsTitle.setText(documentNew.getDocumentNewsShortTitle());
            } else {
                dNNieanHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            }
            int newsType=documentNew.getClientIconType();
            dNNieanHolder.tvNewsTime.setText(showDate);
            dNNieanHolder.tvChannelName.setText(documentNew.getChannelName());
            // With an empty direct URL, the hit count is shown with the 观看 suffix and an eye icon,
            // so 1520 becomes 1520观看. Any direct URL instead shows the fixed label 专题 with a link
            // icon. This matches the click handler below, which sends such items to the web view.
            if (TextUtils.isEmpty(documentNew.getDirectUrl())){
                dNNieanHolder.news_hit_count.setText(documentNew.getHit()+"观看");
                dNNieanHolder.news_hit_count_icon.setImageResource(R.drawable.eye);
            }else{
                dNNieanHolder.news_hit_count.setText("专题");
                dNNieanHolder.news_hit_count_icon.setImageResource(R.drawable.link);
            }

            // The filter is set in both branches because holders are recycled: without the reset
            // to null, an image grayed for one row would stay gray after the skin changed back or
            // the holder moved to another row. The skin type is read from preferences on every
            // bind, so a change appears as rows rebind.
            if (titlePic1UploadFileMobilePath!=null) {
                if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                    dNNieanHolder.ivNewsTitlePic1.setColorFilter(grayColorFilter);
                }else{
                    dNNieanHolder.ivNewsTitlePic1.setColorFilter(null);
                }
                titlePic1UploadFileMobilePath=(!titlePic1UploadFileMobilePath.equals("") && !titlePic1UploadFileMobilePath.contains("http://") && !titlePic1UploadFileMobilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath:titlePic1UploadFileMobilePath;
                GlideWrapper.loadRoundImg(context, titlePic1UploadFileMobilePath, dNNieanHolder.ivNewsTitlePic1, 2);
            }

            // Client icon types 1 to 5 each select a badge drawable and hide the channel name, so
            // the badge takes its place. Any other value, including 0, hides the badge and shows
            // the channel name. Visibility is set in every case because a recycled view keeps
            // whatever the previous row left on it.
            switch (newsType){
                case 5:
                    dNNieanHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dNNieanHolder.ivNewsType.setVisibility(View.VISIBLE);
                    dNNieanHolder.tvChannelName.setVisibility(View.GONE);
                    break;
                case 4:
                    dNNieanHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dNNieanHolder.ivNewsType.setVisibility(View.VISIBLE);
                    dNNieanHolder.tvChannelName.setVisibility(View.GONE);
                    break;
                case 3:
                    dNNieanHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dNNieanHolder.ivNewsType.setVisibility(View.VISIBLE);
                    dNNieanHolder.tvChannelName.setVisibility(View.GONE);
                    break;
                case 2:
                    dNNieanHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dNNieanHolder.ivNewsType.setVisibility(View.VISIBLE);
                    dNNieanHolder.tvChannelName.setVisibility(View.GONE);
                    break;
                case 1:
                    dNNieanHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dNNieanHolder.ivNewsType.setVisibility(View.VISIBLE);
                    dNNieanHolder.tvChannelName.setVisibility(View.GONE);
                    break;
                default:
                    dNNieanHolder.ivNewsType.setVisibility(View.GONE);
                    dNNieanHolder.tvChannelName.setVisibility(View.VISIBLE);
                    break;
            }

            // The handler reads the entry from the list again at click time instead of using
            // documentNew. An empty direct URL opens DocumentNewsDetailGen with the news id as the
            // int extra tableId. Otherwise OutWebViewGen receives the full title as name and the
            // direct URL as url. Every news layout repeats this same branching.
            dNNieanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        } else if (holder instanceof DocumentNews3PicHolder) {
            // The three-cover row always shows the full title. It sizes all three covers to
            // width3Pic by height3Pic, for example 319 by 227, before it loads any of them.
            DocumentNews3PicHolder dN3PicHolder = (DocumentNews3PicHolder) holder;
            dN3PicHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            int newsType=documentNew.getClientIconType();
            dN3PicHolder.tvNewsTime.setText(showDate);
            dN3PicHolder.tvChannelName.setText(documentNew.getChannelName());

            if (TextUtils.isEmpty(documentNew.getDirectUrl())){
                dN3PicHolder.news_hit_count.setText(documentNew.getHit()+"观看");
                dN3PicHolder.news_hit_count_icon.setImageResource(R.drawable.eye);
            }else{
                dN3PicHolder.news_hit_count.setText("专题");
                dN3PicHolder.news_hit_count_icon.setImageResource(R.drawable.link);
            }

            // The existing layout params objects are changed in place and not passed back through
            // setLayoutParams, so the new sizes depend on the next layout pass of the row.
            ViewGroup.LayoutParams params1 = dN3PicHolder.ivNewsTitlePic1.getLayoutParams();
            params1.width = width3Pic;
            params1.height =  height3Pic;
            ViewGroup.LayoutParams params2 = dN3PicHolder.ivNewsTitlePic2.getLayoutParams();
            params2.width = width3Pic;
            params2.height =  height3Pic;
            ViewGroup.LayoutParams params3 = dN3PicHolder.ivNewsTitlePic3.getLayoutParams();
            params3.width = width3Pic;
            params3.height =  height3Pic;

            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                dN3PicHolder.ivNewsTitlePic1.setColorFilter(grayColorFilter);
                dN3PicHolder.ivNewsTitlePic2.setColorFilter(grayColorFilter);
                dN3PicHolder.ivNewsTitlePic3.setColorFilter(grayColorFilter);
            }else{
                dN3PicHolder.ivNewsTitlePic1.setColorFilter(null);
                dN3PicHolder.ivNewsTitlePic2.setColorFilter(null);
                dN3PicHolder.ivNewsTitlePic3.setColorFilter(null);
            }

            // Unlike the normal row, a cover here is skipped when its path is null or empty, so no
            // load is issued for that slot. The prefixing then only has to check the scheme.
            if(titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath.equals("")){
                titlePic1UploadFileMobilePath=(!titlePic1UploadFileMobilePath.contains("http://") && !titlePic1UploadFileMobilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath:titlePic1UploadFileMobilePath;
                GlideWrapper.loadRoundImg(context,titlePic1UploadFileMobilePath,dN3PicHolder.ivNewsTitlePic1,2);
            }
            // The middle cover comes from getTitlePic2UploadFilePath, while slots 1 and 3 use the
            // mobile path getters.
            if(titlePic2UploadFilePath != null && !titlePic2UploadFilePath.equals("")){
                titlePic2UploadFilePath=(!titlePic2UploadFilePath.contains("http://") && !titlePic2UploadFilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic2UploadFilePath:titlePic2UploadFilePath;
                GlideWrapper.loadRoundImg(context,titlePic2UploadFilePath,dN3PicHolder.ivNewsTitlePic2,2);

            }
            if(titlePic3UploadFileMobilePath != null && !titlePic3UploadFileMobilePath.equals("")){
                titlePic3UploadFileMobilePath=(!titlePic3UploadFileMobilePath.contains("http://") && !titlePic3UploadFileMobilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic3UploadFileMobilePath:titlePic3UploadFileMobilePath;
                GlideWrapper.loadRoundImg(context,titlePic3UploadFileMobilePath,dN3PicHolder.ivNewsTitlePic3,2);
            }

            // The badge switch matches the normal row's, except that here the channel name is left
            // visible for every icon type.
            switch (newsType){
                case 5:
                    dN3PicHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dN3PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dN3PicHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dN3PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dN3PicHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dN3PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dN3PicHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dN3PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dN3PicHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dN3PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                default:
                    dN3PicHolder.ivNewsType.setVisibility(View.GONE);
                    break;
            }

            dN3PicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if(holder instanceof DocumentNews1PicHolder){
            // The single wide cover row puts its image in the news_title_pic_2 view and sizes it
            // to width1Pic by height1Pic, for example 983 by 432. The image comes from the second
            // title picture path, not the first.
            DocumentNews1PicHolder dN1PicHolder = (DocumentNews1PicHolder) holder;
            dN1PicHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            dN1PicHolder.tvChannelName.setText(documentNew.getChannelName());
            int newsType=documentNew.getClientIconType();
            dN1PicHolder.tvNewsTime.setText(showDate);

            if (TextUtils.isEmpty(documentNew.getDirectUrl())){
                dN1PicHolder.news_hit_count.setText(documentNew.getHit()+"观看");
                dN1PicHolder.news_hit_count_icon.setImageResource(R.drawable.eye);
            }else{
                dN1PicHolder.news_hit_count.setText("专题");
                dN1PicHolder.news_hit_count_icon.setImageResource(R.drawable.link);
            }

            ViewGroup.LayoutParams params = dN1PicHolder.ivNewsTitlePic2.getLayoutParams();
            params.width = width1Pic;
            params.height =  height1Pic;

            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                dN1PicHolder.ivNewsTitlePic2.setColorFilter(grayColorFilter);
            }else{
                dN1PicHolder.ivNewsTitlePic2.setColorFilter(null);
            }
            // Both branches call loadRoundImg with the same arguments. The only difference is that
            // a non-empty relative path is prefixed first, so a null or empty path reaches the
            // loader unchanged.
            if(titlePic2UploadFilePath != null && !titlePic2UploadFilePath.equals("")){
                titlePic2UploadFilePath=(!titlePic2UploadFilePath.contains("http://") && !titlePic2UploadFilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic2UploadFilePath:titlePic2UploadFilePath;
                GlideWrapper.loadRoundImg(context, titlePic2UploadFilePath, dN1PicHolder.ivNewsTitlePic2, 4);
            }else{
                GlideWrapper.loadRoundImg(context, titlePic2UploadFilePath, dN1PicHolder.ivNewsTitlePic2, 4);
            }

            switch (newsType){
                case 5:
                    dN1PicHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dN1PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dN1PicHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dN1PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dN1PicHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dN1PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dN1PicHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dN1PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dN1PicHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dN1PicHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                default:
                    dN1PicHolder.ivNewsType.setVisibility(View.GONE);
                    break;
            }

            dN1PicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if(holder instanceof DocumentNewsPureTextHolder){
            // In the text-only row, the intro line is shown only when it is non-empty and is set
            // to GONE otherwise. The hit count is the bare number, with no suffix, no icon change
            // and no direct-URL check.
            DocumentNewsPureTextHolder dNPureTextHolder = (DocumentNewsPureTextHolder) holder;
            dNPureTextHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            if (!TextUtils.isEmpty(documentNew.getDocumentNewsIntro())) {
                dNPureTextHolder.tvNewsIntro.setVisibility(View.VISIBLE);
                dNPureTextHolder.tvNewsIntro.setText(documentNew.getDocumentNewsIntro());
            } else {
                dNPureTextHolder.tvNewsIntro.setVisibility(View.GONE);
            }
            dNPureTextHolder.tvChannelName.setText(documentNew.getChannelName());
            dNPureTextHolder.tvNewsTime.setText(showDate);

            dNPureTextHolder.news_hit_count.setText(""+documentNew.getHit());
            int newsType=documentNew.getClientIconType();
            switch (newsType){
                case 5:
                    dNPureTextHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dNPureTextHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dNPureTextHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dNPureTextHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dNPureTextHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dNPureTextHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dNPureTextHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dNPureTextHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dNPureTextHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dNPureTextHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                default:
                    dNPureTextHolder.ivNewsType.setVisibility(View.GONE);
                    break;
            }

            dNPureTextHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if(holder instanceof DocumentNewsVideoHolder){
            // Every bind builds a new StandardVideoController and stores it on the holder,
            // replacing the one from the previous bind. Components are added in this order: error,
            // complete, title, prepare, playback controls and gestures.
            final DocumentNewsVideoHolder documentNewsVideoHolder = (DocumentNewsVideoHolder) holder;
            documentNewsVideoHolder.controller = new StandardVideoController(context);

            final ErrorView errorView = new ErrorView(context);
            documentNewsVideoHolder.controller.addControlComponent(errorView);
            final CompleteView completeView = new CompleteView(context);
            documentNewsVideoHolder.controller.addControlComponent(completeView);
            final TitleView titleView = new TitleView(context);
            documentNewsVideoHolder.controller.addControlComponent(titleView);
            final PrepareView prepareView = new PrepareView(context);
            // The thumbnail view is looked up inside the PrepareView, so the cover loaded below
            // appears in the player's own prepare layer rather than in a separate image view of
            // the row layout.
            ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);

            documentNewsVideoHolder.controller.addControlComponent(prepareView);
            documentNewsVideoHolder.controller.addControlComponent(new VodControlView(context));
            documentNewsVideoHolder.controller.addControlComponent(new GestureView(context));
            //竖屏也开启横屏支持
            documentNewsVideoHolder.controller.setEnableOrientation(true);
            documentNewsVideoHolder.videoTitle.setText(documentNew.getDocumentNewsTitle());
            // Only the title text opens the article, with the same detail-screen or web-view
            // branching as the other news rows. Taps on the player area go to the prepare view's
            // handler below instead.
            documentNewsVideoHolder.videoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });

            documentNewsVideoHolder.tvChannelName.setText(documentNew.getChannelName());
            documentNewsVideoHolder.tvNewsTime.setText(showDate);
            // The video row updates only its hit text: the count plus 观看, or the 专题 label. It has
            // no icon to switch.
            if (TextUtils.isEmpty(documentNew.getDirectUrl())){
                documentNewsVideoHolder.tvNewsHitCount.setText(documentNew.getHit()+"观看");
            }else{
                documentNewsVideoHolder.tvNewsHitCount.setText("专题");
            }

            // Both branches build the same cross-fade factory and request options and load into
            // the thumbnail. They differ only in that a non-empty relative path is prefixed with
            // the site URL first. A white color is shown while loading, and the static logo
            // drawable appears on a load error.
            if(titlePic2UploadFilePath != null && !titlePic2UploadFilePath.equals("")){
                titlePic2UploadFilePath=(!titlePic2UploadFilePath.contains("http://")
                        && !titlePic2UploadFilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic2UploadFilePath:titlePic2UploadFilePath;

                DrawableCrossFadeFactory factory =
                        new DrawableCrossFadeFactory.Builder()
                                .setCrossFadeEnabled(true)
                                .build();
                RequestOptions options = new RequestOptions()
                        .placeholder(android.R.color.white)// 加载过程中显示的图片
                        .error(R.drawable.loading_static_logo_2_1);// 加载出错时显示的图片
                Glide.with(context).load(titlePic2UploadFilePath).apply(options)
                        .transition(DrawableTransitionOptions.with(factory)).into(thumb);
            }else{
                DrawableCrossFadeFactory factory =
                        new DrawableCrossFadeFactory.Builder()
                                .setCrossFadeEnabled(true)
                                .build();
                RequestOptions options = new RequestOptions()
                        .placeholder(android.R.color.white)// 加载过程中显示的图片
                        .error(R.drawable.loading_static_logo_2_1);// 加载出错时显示的图片
                Glide.with(context).load(titlePic2UploadFilePath).apply(options)
                        .transition(DrawableTransitionOptions.with(factory)).into(thumb);
            }
            // The player is sized to widthVideoCoverPic wide and a 16:9 height plus one pixel, for
            // example 1019 by 574. The params are built as RelativeLayout.LayoutParams, which
            // matches a RelativeLayout parent in the video item layout.
            RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(widthVideoCoverPic, widthVideoCoverPic * 9 / 16 + 1);
            documentNewsVideoHolder.videoView.setLayoutParams(videoViewParams);
            // The URL and the new controller are attached on every bind, but playback does not
            // begin until the user taps the prepare view.
            documentNewsVideoHolder.videoView.setUrl(documentNew.getVideoUrl());
            documentNewsVideoHolder.videoView.setVideoController(documentNewsVideoHolder.controller);

            prepareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap registers this player with the VideoViewManager singleton under the
                    // news_video_tag tag and only then starts it, so the same manager can later
                    // find or release the view by that tag.
                    VideoViewManager.instance().add(documentNewsVideoHolder.videoView, "news_video_tag");
                    documentNewsVideoHolder.videoView.start();
                }
            });
        }else if(holder instanceof DocumentNewsPicUpHolder){
            // In the picture-up row, the big image uses the full-row size and the two small side
            // images use width2Pic by height2Pic. The badge and channel visibility below are
            // driven by the same icon type.
            DocumentNewsPicUpHolder dNPicUpHolder = (DocumentNewsPicUpHolder) holder;
            dNPicUpHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            dNPicUpHolder.tvNewsTime.setText(showDate);

            ViewGroup.LayoutParams params1 = dNPicUpHolder.ivBig.getLayoutParams();
            params1.width = width1Pic;
            params1.height = height1Pic;
            ViewGroup.LayoutParams params2 = dNPicUpHolder.ivLeft.getLayoutParams();
            params2.width = width2Pic;
            params2.height = height2Pic;
            ViewGroup.LayoutParams params3 = dNPicUpHolder.ivRight.getLayoutParams();
            params3.width = width2Pic;
            params3.height = height2Pic;

            int newsType=documentNew.getClientIconType();
            // The second title path is read again into a local copy, so titlePic2UploadFilePath
            // from the top of the method stays untouched.
            String titlePic2UploadFilePath1=documentNew.getTitlePic2UploadFilePath();

            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                dNPicUpHolder.ivLeft.setColorFilter(grayColorFilter);
                dNPicUpHolder.ivBig.setColorFilter(grayColorFilter);
                dNPicUpHolder.ivRight.setColorFilter(grayColorFilter);
            }else{
                dNPicUpHolder.ivLeft.setColorFilter(null);
                dNPicUpHolder.ivBig.setColorFilter(null);
                dNPicUpHolder.ivRight.setColorFilter(null);
            }
            // The left view gets path 1, the big view path 2 and the right view path 3, each
            // prefixed when it is relative. When path 2 or 3 is null or empty, that slot loads
            // path 1 instead, which by then is already prefixed, so an item with only a first
            // picture shows it in all three views.
            if(titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath.equals("")){
                if(titlePic1UploadFileMobilePath.contains("http://") || titlePic1UploadFileMobilePath.contains("https://")){
                    Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicUpHolder.ivLeft);
                }else{
                    titlePic1UploadFileMobilePath = context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath;
                    Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicUpHolder.ivLeft);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicUpHolder.ivLeft);
            }
            if(titlePic2UploadFilePath1 != null && !titlePic2UploadFilePath1.equals("")){
                if(titlePic2UploadFilePath1.contains("http://") || titlePic2UploadFilePath1.contains("https://")){
                    Glide.with(context).load(titlePic2UploadFilePath1).into(dNPicUpHolder.ivBig);
                }else{
                    titlePic2UploadFilePath1 = context.getString(R.string.config_site_url) + titlePic2UploadFilePath1;
                    Glide.with(context).load(titlePic2UploadFilePath1).into(dNPicUpHolder.ivBig);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicUpHolder.ivBig);
            }
            if(titlePic3UploadFileMobilePath != null && !titlePic3UploadFileMobilePath.equals("")){
                if(titlePic3UploadFileMobilePath.contains("http://") || titlePic3UploadFileMobilePath.contains("https://")){
                    Glide.with(context).load(titlePic3UploadFileMobilePath).into(dNPicUpHolder.ivRight);
                }else{
                    titlePic3UploadFileMobilePath = context.getString(R.string.config_site_url) + titlePic3UploadFileMobilePath;
                    Glide.with(context).load(titlePic3UploadFileMobilePath).into(dNPicUpHolder.ivRight);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicUpHolder.ivRight);
            }

            switch (newsType){
                case 5:
                    dNPicUpHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dNPicUpHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dNPicUpHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dNPicUpHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dNPicUpHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dNPicUpHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dNPicUpHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dNPicUpHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dNPicUpHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dNPicUpHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                default:
                    dNPicUpHolder.ivNewsType.setVisibility(View.GONE);
                    break;
            }
            // The channel name is shown only when the icon type is exactly 0. Types outside 0 to 5
            // therefore show neither a badge nor a channel name.
            if (newsType==0) {
                dNPicUpHolder.tvChannelName.setVisibility(View.VISIBLE);
                dNPicUpHolder.tvChannelName.setText(documentNew.getChannelName());
            }else{
                dNPicUpHolder.tvChannelName.setVisibility(View.GONE);
            }
            // Hits and comments are shown as plain numbers, one through concatenation with an
            // empty string and the other through String.valueOf, which give the same text for an
            // int.
            dNPicUpHolder.tv_top_news_hit.setText("" + documentNew.getHit());
            dNPicUpHolder.tv_top_news_comment.setText(String.valueOf(documentNew.getCommentCount()));

            dNPicUpHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if(holder instanceof DocumentNewsPicLeftHolder){
            // This row puts one big image on the left and two stacked on the right, sized from the
            // group values, for example 635 by 508 for the big one and 317 by 242 for each small
            // one. Path 1 goes to the upper view, path 2 to the big view and path 3 to the lower
            // view, all with corner argument 4. There is no fallback between slots, no badge, and
            // the channel name is always shown.
            DocumentNewsPicLeftHolder dNPicLeftHolder = (DocumentNewsPicLeftHolder) holder;
            dNPicLeftHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            dNPicLeftHolder.tvNewsTime.setText(showDate);
            ViewGroup.LayoutParams params1 = dNPicLeftHolder.ivBig.getLayoutParams();
            params1.width = groupBigLeftBigPicWidth;
            params1.height = groupBigLeftBigPicHeight;
            ViewGroup.LayoutParams params2 = dNPicLeftHolder.ivUp.getLayoutParams();
            params2.width = groupBigLeftRightPicWidth;
            params2.height = groupBigLeftRightPicHeight;
            ViewGroup.LayoutParams params3 = dNPicLeftHolder.ivDown.getLayoutParams();
            params3.width = groupBigLeftRightPicWidth;
            params3.height = groupBigLeftRightPicHeight;
            documentNew.getClientIconType();
            String titlePic2UploadFilePath1=documentNew.getTitlePic2UploadFilePath();
            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                dNPicLeftHolder.ivUp.setColorFilter(grayColorFilter);
                dNPicLeftHolder.ivBig.setColorFilter(grayColorFilter);
                dNPicLeftHolder.ivDown.setColorFilter(grayColorFilter);
            }else{
                dNPicLeftHolder.ivUp.setColorFilter(null);
                dNPicLeftHolder.ivBig.setColorFilter(null);
                dNPicLeftHolder.ivDown.setColorFilter(null);
            }

            // Both branches call loadRoundImg; the first only adds the site URL to a non-empty
            // relative path. A null or empty path is handed to the loader as it is.
            if(titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath.equals("")){
                titlePic1UploadFileMobilePath=(!titlePic1UploadFileMobilePath.contains("http://") && !titlePic1UploadFileMobilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath:titlePic1UploadFileMobilePath;
                GlideWrapper.loadRoundImg(context,titlePic1UploadFileMobilePath,dNPicLeftHolder.ivUp,4);
            }else{
                GlideWrapper.loadRoundImg(context,titlePic1UploadFileMobilePath,dNPicLeftHolder.ivUp,4);
            }
            if(titlePic2UploadFilePath1 != null && !titlePic2UploadFilePath1.equals("")){
                titlePic2UploadFilePath1=(!titlePic2UploadFilePath1.contains("http://") && !titlePic2UploadFilePath1.contains("https://"))? context.getString(R.string.config_site_url) + titlePic2UploadFilePath1:titlePic2UploadFilePath1;
                GlideWrapper.loadRoundImg(context,titlePic2UploadFilePath1,dNPicLeftHolder.ivBig,4);

            }else{
                GlideWrapper.loadRoundImg(context,titlePic2UploadFilePath1,dNPicLeftHolder.ivBig,4);
            }
            if(titlePic3UploadFileMobilePath != null && !titlePic3UploadFileMobilePath.equals("")){
                titlePic3UploadFileMobilePath=(!titlePic3UploadFileMobilePath.contains("http://") && !titlePic3UploadFileMobilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePic3UploadFileMobilePath:titlePic3UploadFileMobilePath;
                GlideWrapper.loadRoundImg(context,titlePic3UploadFileMobilePath,dNPicLeftHolder.ivDown,4);
            }else{
                GlideWrapper.loadRoundImg(context,titlePic3UploadFileMobilePath,dNPicLeftHolder.ivDown,4);
            }

            dNPicLeftHolder.tvChannelName.setVisibility(View.VISIBLE);
            dNPicLeftHolder.tvChannelName.setText(documentNew.getChannelName());

            dNPicLeftHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if(holder instanceof DocumentNewsPicDownHolder){
            // The picture-down row uses the same slot order, path-1 fallback, badge switch and
            // channel rule as the picture-up row. Only the view ids differ: the big image is bound
            // from pic_left_big and the two small ones from pic_down_left and pic_down_right.
            DocumentNewsPicDownHolder dNPicDownHolder = (DocumentNewsPicDownHolder) holder;
            dNPicDownHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            dNPicDownHolder.tvNewsTime.setText(showDate);
            ViewGroup.LayoutParams params1 = dNPicDownHolder.ivBig.getLayoutParams();
            params1.width = width1Pic;
            params1.height = height1Pic;
            ViewGroup.LayoutParams params2 = dNPicDownHolder.ivLeft.getLayoutParams();
            params2.width = width2Pic;
            params2.height = height2Pic;
            ViewGroup.LayoutParams params3 = dNPicDownHolder.ivRight.getLayoutParams();
            params3.width = width2Pic;
            params3.height = height2Pic;
            String titlePic2UploadFilePath1=documentNew.getTitlePic2UploadFilePath();
            int newsType=documentNew.getClientIconType();

            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                dNPicDownHolder.ivLeft.setColorFilter(grayColorFilter);
                dNPicDownHolder.ivBig.setColorFilter(grayColorFilter);
                dNPicDownHolder.ivRight.setColorFilter(grayColorFilter);
            }else{
                dNPicDownHolder.ivLeft.setColorFilter(null);
                dNPicDownHolder.ivBig.setColorFilter(null);
                dNPicDownHolder.ivRight.setColorFilter(null);
            }

            if(titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath.equals("")){
                if(titlePic1UploadFileMobilePath.contains("http://") || titlePic1UploadFileMobilePath.contains("https://")){
                    Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicDownHolder.ivLeft);
                }else{
                    titlePic1UploadFileMobilePath = context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath;
                    Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicDownHolder.ivLeft);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicDownHolder.ivLeft);
            }
            if(titlePic2UploadFilePath1 != null && !titlePic2UploadFilePath1.equals("")){
                if(titlePic2UploadFilePath1.contains("http://") || titlePic2UploadFilePath1.contains("https://")){
                    Glide.with(context).load(titlePic2UploadFilePath1).into(dNPicDownHolder.ivBig);
                }else{
                    titlePic2UploadFilePath1 = context.getString(R.string.config_site_url) + titlePic2UploadFilePath1;
                    Glide.with(context).load(titlePic2UploadFilePath1).into(dNPicDownHolder.ivBig);
                }
            }else{
                // If the second path is missing, the big view shows picture 1, which was prefixed
                // a few lines above when it was relative.
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicDownHolder.ivBig);
            }
            if(titlePic3UploadFileMobilePath != null && !titlePic3UploadFileMobilePath.equals("")){
                if(titlePic3UploadFileMobilePath.contains("http://") || titlePic3UploadFileMobilePath.contains("https://")){
                    Glide.with(context).load(titlePic3UploadFileMobilePath).into(dNPicDownHolder.ivRight);
                }else{
                    titlePic3UploadFileMobilePath = context.getString(R.string.config_site_url) + titlePic3UploadFileMobilePath;
                    Glide.with(context).load(titlePic3UploadFileMobilePath).into(dNPicDownHolder.ivRight);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicDownHolder.ivRight);
            }

            switch (newsType){
                case 5:
                    dNPicDownHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dNPicDownHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dNPicDownHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dNPicDownHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dNPicDownHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dNPicDownHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dNPicDownHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dNPicDownHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dNPicDownHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dNPicDownHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                default:
                    dNPicDownHolder.ivNewsType.setVisibility(View.GONE);
                    break;
            }

            if (newsType==0) {
                dNPicDownHolder.tvChannelName.setVisibility(View.VISIBLE);
                dNPicDownHolder.tvChannelName.setText(documentNew.getChannelName());
            }else{
                dNPicDownHolder.tvChannelName.setVisibility(View.GONE);
            }
            dNPicDownHolder.tv_top_news_hit.setText(String.valueOf(documentNew.getHit()));
            dNPicDownHolder.tv_top_news_comment.setText(String.valueOf(documentNew.getCommentCount()));

            dNPicDownHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if(holder instanceof DocumentNewsPicRightHolder){
            // In the picture-right row, the big image is as high as the two small images plus a 5
            // dp gap. With 200 px small images and 5 dp as 15 px, the big one is 200 × 2 + 15 =
            // 415 px high, so it lines up with the stacked pair. Path fallback, badge handling and
            // the channel rule repeat the picture-up row.
            DocumentNewsPicRightHolder dNPicRightHolder = (DocumentNewsPicRightHolder) holder;
            String titlePic2UploadFilePath1=documentNew.getTitlePic2UploadFilePath();
            int newsType=documentNew.getClientIconType();
            dNPicRightHolder.tvNewsTitle.setText(documentNew.getDocumentNewsTitle());
            dNPicRightHolder.tvNewsTime.setText(showDate);
            ViewGroup.LayoutParams params1 = dNPicRightHolder.ivBig.getLayoutParams();
            params1.width = width2Pic;
            params1.height = height2Pic*2+FormatObject.DipToPx(context, 5);

            ViewGroup.LayoutParams params2 = dNPicRightHolder.ivUp.getLayoutParams();
            params2.width = width2Pic;
            params2.height = height2Pic;
            ViewGroup.LayoutParams params3 = dNPicRightHolder.ivDown.getLayoutParams();
            params3.width = width2Pic;
            params3.height = height2Pic;

            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                dNPicRightHolder.ivUp.setColorFilter(grayColorFilter);
                dNPicRightHolder.ivBig.setColorFilter(grayColorFilter);
                dNPicRightHolder.ivDown.setColorFilter(grayColorFilter);
            }else{
                dNPicRightHolder.ivUp.setColorFilter(null);
                dNPicRightHolder.ivBig.setColorFilter(null);
                dNPicRightHolder.ivDown.setColorFilter(null);
            }

            if(titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath.equals("")){
                if(titlePic1UploadFileMobilePath.contains("http://") || titlePic1UploadFileMobilePath.contains("https://")){
                    Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicRightHolder.ivUp);
                }else{
                    titlePic1UploadFileMobilePath = context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath;
                    Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicRightHolder.ivUp);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicRightHolder.ivUp);
            }
            if(titlePic2UploadFilePath1 != null && !titlePic2UploadFilePath1.equals("")){
                if(titlePic2UploadFilePath1.contains("http://") || titlePic2UploadFilePath1.contains("https://")){
                    Glide.with(context).load(titlePic2UploadFilePath1).into(dNPicRightHolder.ivBig);
                }else{
                    titlePic2UploadFilePath1 = context.getString(R.string.config_site_url) + titlePic2UploadFilePath1;
                    Glide.with(context).load(titlePic2UploadFilePath1).into(dNPicRightHolder.ivBig);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicRightHolder.ivBig);
            }
            if(titlePic3UploadFileMobilePath != null && !titlePic3UploadFileMobilePath.equals("")){
                if(titlePic3UploadFileMobilePath.contains("http://") || titlePic3UploadFileMobilePath.contains("https://")){
                    Glide.with(context).load(titlePic3UploadFileMobilePath).into(dNPicRightHolder.ivDown);
                }else{
                    titlePic3UploadFileMobilePath = context.getString(R.string.config_site_url) + titlePic3UploadFileMobilePath;
                    Glide.with(context).load(titlePic3UploadFileMobilePath).into(dNPicRightHolder.ivDown);
                }
            }else{
                Glide.with(context).load(titlePic1UploadFileMobilePath).into(dNPicRightHolder.ivDown);
            }

            switch (newsType){
                case 5:
                    dNPicRightHolder.ivNewsType.setImageResource(R.drawable.document_huodong);
                    dNPicRightHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dNPicRightHolder.ivNewsType.setImageResource(R.drawable.document_tushuo);
                    dNPicRightHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dNPicRightHolder.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                    dNPicRightHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dNPicRightHolder.ivNewsType.setImageResource(R.drawable.document_zutu);
                    dNPicRightHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dNPicRightHolder.ivNewsType.setImageResource(R.drawable.document_zuanti);
                    dNPicRightHolder.ivNewsType.setVisibility(View.VISIBLE);
                    break;
                default:
                    dNPicRightHolder.ivNewsType.setVisibility(View.GONE);
                    break;
            }

            if (newsType==0) {
                dNPicRightHolder.tvChannelName.setVisibility(View.VISIBLE);
                dNPicRightHolder.tvChannelName.setText(documentNew.getChannelName());
            }else{
                dNPicRightHolder.tvChannelName.setVisibility(View.GONE);
            }
            dNPicRightHolder.tv_top_news_hit.setText(String.valueOf(documentNew.getHit()));
            dNPicRightHolder.tv_top_news_comment.setText(String.valueOf(documentNew.getCommentCount()));

            dNPicRightHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl())) {
                        Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tableId", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent in = new Intent(context, OutWebViewGen.class);
                        Bundle bun = new Bundle();
                        bun.putString("name", clientColumnContentCollections.get(position).getDocumentNews().getDocumentNewsTitle());
                        bun.putString("url", clientColumnContentCollections.get(position).getDocumentNews().getDirectUrl());
                        in.putExtras(bun);
                        context.startActivity(in);
                    }
                }
            });
        }else if (holder instanceof BannerHolder) {
            // The carousel needs the context to be a BaseGen: its screen width sets the carousel
            // size, and its StartActivityByPicSliderTableType handles taps. The height is the
            // width divided by 1.82, so 1080 / 1.82 = 593.4, cast to 593.
            BannerHolder bannerHolder=(BannerHolder)holder;
            final BaseGen baseGen = (BaseGen) context;
            // The list is final so that the click listener below can index it by the tapped page
            // number. A new list is built on every bind, so taps always refer to the current row's
            // slides.
            final ArrayList<BannerBean> bannerList=new ArrayList<>();

            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)bannerHolder.convenientBanner.getLayoutParams();
            params.width = (int)baseGen.SCREEN_WIDTH;
            params.height = (int)(params.width/1.82);

            for(int i = 0; i< clientColumnContentCollections.get(position).getPicSliderLists().size(); i++){
                BannerBean item = new BannerBean();
                item.setPicSliderTitle(((PicSliderBean) clientColumnContentCollections.get(position).getPicSliderLists().get(i)).getPicSliderTitle());
                String uploadFilePath=((PicSliderBean) clientColumnContentCollections.get(position).getPicSliderLists().get(i)).getUploadFilePath();
                if (!uploadFilePath.contains("http://") && !uploadFilePath.contains("https://")){
                    uploadFilePath=context.getString(R.string.config_site_url)+uploadFilePath;
                }
                item.setUploadFilePath(uploadFilePath);
                item.setTableType(((PicSliderBean) clientColumnContentCollections.get(position).getPicSliderLists().get(i)).getTableType());
                item.setTableId(((PicSliderBean) clientColumnContentCollections.get(position).getPicSliderLists().get(i)).getTableId());
                item.setDirectUrl(((PicSliderBean) clientColumnContentCollections.get(position).getPicSliderLists().get(i)).getDirectUrl());
                bannerList.add(item);
            }

            // Pages are built by NetworkImageHolderView from bannerList, and the indicator uses
            // the two bar drawables aligned to the parent's left. A tap passes the page's table
            // type, id, title and direct URL to the BaseGen, and turning starts with 5000 as its
            // interval argument. Any exception in this chain is printed and swallowed, so a failed
            // carousel leaves the rest of the list binding normally.
            try{
                bannerHolder.convenientBanner.setPages(
                        new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        },bannerList)
                        //设置指示器样式
                        .setPageIndicator(new int[]{R.mipmap.bar_unselected, R.mipmap.bar_selected})
                        //设置指示器位置
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                baseGen.StartActivityByPicSliderTableType(baseGen,bannerList.get(i).getTableType(),bannerList.get(i).getTableId(),bannerList.get(i).getPicSliderTitle(),bannerList.get(i).getDirectUrl());
                            }
                        })
                        .startTurning(5000);

            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(holder instanceof WeiXinArticleWithSpiderInfoHolder) {
            WeiXinArticleWithSpiderInfoHolder weiXinArticleWithSpiderInfoHolder = (WeiXinArticleWithSpiderInfoHolder) holder;
            // Reads the entry's WechatArticleBean instead of the news bean. The name, title and
            // time labels come from it, and the time uses the same rule of minutes ago under 120
            // minutes, month and day otherwise.
            final WechatArticleBean weixinArticleWithSpider=clientColumnContentCollections.get(position).getWechatArticleBean();
            weiXinArticleWithSpiderInfoHolder.tv_wei_xin_article_with_spider_info_name.setText(weixinArticleWithSpider.getWechatNikeName());
            weiXinArticleWithSpiderInfoHolder.tv_wei_xin_article_with_spider_info_title.setText(weixinArticleWithSpider.getWechatArticleTitle());
            String showDateTime = "";
            Date cDate1 = weixinArticleWithSpider.getCreateDate();
            int showMin = DateTimeHelper.MinutesBetween(cDate1, new Date(System.currentTimeMillis()));
            if (showMin < 120) {
                showDateTime = showMin + "分钟前";
            } else {
                showDateTime = DateTimeHelper.FormatToString(cDate1, "MM-dd");
            }

            weixinArticleWithSpider.getHasSubscribed();

            weiXinArticleWithSpiderInfoHolder.tv_wei_xin_article_with_spider_info_time.setText(showDateTime);

            // As in the news rows, the filter is set or cleared on every bind so that a recycled
            // view never keeps the gray from another row.
            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                weiXinArticleWithSpiderInfoHolder.iv_wei_xin_article_with_spider_info_img.setColorFilter(grayColorFilter);
            }else{
                weiXinArticleWithSpiderInfoHolder.iv_wei_xin_article_with_spider_info_img.setColorFilter(null);
            }
            // The article cover goes through loadRoundImg with its path as stored, without the
            // site-URL prefixing the news rows use. The avatar shows the user-centre drawable both
            // while it loads and when loading fails.
            GlideWrapper.loadRoundImg(context,weixinArticleWithSpider.getWechatArticleTitlePicUploadFilePath(),weiXinArticleWithSpiderInfoHolder.iv_wei_xin_article_with_spider_info_img,2);
            RequestOptions options=new RequestOptions()
                    .placeholder(R.drawable.user_center_av)// 加载过程中显示的图片
                    .error(R.drawable.user_center_av);// 加载出错时显示的图片
            Glide.with(context).load(weixinArticleWithSpider.getWechatAvatarUploadFilePath()).apply(options).into(weiXinArticleWithSpiderInfoHolder.img_head);

            // The follow button does nothing by itself. It forwards the tapped view and the bound
            // position to the listener set through setOnWeiXinArticleCollectionListener, and it
            // does nothing while no listener is set.
            weiXinArticleWithSpiderInfoHolder.iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(weiXinArticleCollectionListener!=null){
                        weiXinArticleCollectionListener.collectionListener(view,position);
                    }
                }
            });

            // Tapping the row opens OutWebViewGen on the site's weixin_article detail page, built
            // from the configured site URL and the article id. The article title is passed as the
            // page name.
            weiXinArticleWithSpiderInfoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, OutWebViewGen.class);
                    Bundle bun = new Bundle();
                    bun.putString("name", weixinArticleWithSpider.getWechatArticleTitle());
                    bun.putString("url", context.getString(R.string.config_site_url) + "/default.php?mod=weixin_article&a=detail&weixin_article_id="+weixinArticleWithSpider.getWechatArticleId());
                    in.putExtras(bun);
                    context.startActivity(in);
                }
            });
        }else if(holder instanceof SiteAdContentCollectionsHorizontalHolder){
            SiteAdContentCollectionsHorizontalHolder siteAdContentCollectionsHorizontalHolder=(SiteAdContentCollectionsHorizontalHolder)holder;
            // The inner adapter is built from the list of the row being bound, so each row of
            // this type shows its own ads.
            siteAdContentCollectionsAdapter = new SiteAdContentCollectionsAdapter(context,clientColumnContentCollections.get(position).getSiteAdContentLists());
            // The horizontal layout manager was installed when the holder was created, so each
            // bind only swaps in the adapter for this row's ads.
            siteAdContentCollectionsHorizontalHolder.horizontal_site_ad.setAdapter(siteAdContentCollectionsAdapter);

        }else if(holder instanceof HotDocumentNewsCollectionsHolder){
            HotDocumentNewsCollectionsHolder hotDocumentNewsCollectionsHolder=(HotDocumentNewsCollectionsHolder)holder;
            // As with the ad list, each hot-news row gets an adapter built from its own list.
            horizontalDocumentNewsAdapter = new HorizontalDocumentNewsAdapter(context,clientColumnContentCollections.get(position).getDocumentNewsHotList());
            // As with the ad strip, each bind attaches a new adapter over this row's hot list to
            // the horizontal RecyclerView prepared when the holder was created.
            hotDocumentNewsCollectionsHolder.horizontal_document_news.setAdapter(horizontalDocumentNewsAdapter);
        }else if(holder instanceof FlipDocumentNewsCollectionsHolder){

            final FlipDocumentNewsCollectionsHolder flipDocumentNewsCollectionsHolder=(FlipDocumentNewsCollectionsHolder) holder;
            // The title image is a drawable resource id stored in preferences under
            // flip_channel_title_pic. When nothing is stored, the bundled channel title image is
            // used.
            flipDocumentNewsCollectionsHolder.flip_channel_title_pic.setImageResource(SprfUtil.getInt(context, "flip_channel_title_pic", R.mipmap.flip_document_news_channel_title));
            // On the first flip-row bind, the adapter is created from this row's flip list,
            // attached and started. Later binds reattach the same instance and call refresh
            // instead of start, so the switcher is started only once per adapter instance.
            if(flipDocumentNewsAdapter==null){
                flipDocumentNewsAdapter = new FlipDocumentNewsAdapter(context,clientColumnContentCollections.get(position).getDocumentNewsFlipLists());
                flipDocumentNewsCollectionsHolder.advert_switcher_flip_document_news_collections.setAdapter(flipDocumentNewsAdapter);
                flipDocumentNewsCollectionsHolder.advert_switcher_flip_document_news_collections.start();
            }else{
                flipDocumentNewsCollectionsHolder.advert_switcher_flip_document_news_collections.setAdapter(flipDocumentNewsAdapter);
                flipDocumentNewsCollectionsHolder.advert_switcher_flip_document_news_collections.refresh();
            }
        }else if(holder instanceof SiteAdContentCollectionsHolder){
            // The single ad row shows the ad title and one wide cover at width1Pic by height1Pic,
            // with corner argument 5. A relative path is prefixed with the site URL, and a null or
            // empty path reaches the loader unchanged.
            final SiteAdContentCollectionsHolder siteAdContentCollectionsHolder=(SiteAdContentCollectionsHolder)holder;
            final SiteAdContentBean siteAdContent=clientColumnContentCollections.get(position).getSiteAdContent();
            siteAdContentCollectionsHolder.tvNewsTitle.setText(siteAdContent.getSiteAdContentTitle());

            ViewGroup.LayoutParams params = siteAdContentCollectionsHolder.ivNewsTitlePic2.getLayoutParams();
            params.width = width1Pic;
            params.height = height1Pic;

            if (SprfUtil.getInt(context, "skin_type", 0) == 2) {
                siteAdContentCollectionsHolder.ivNewsTitlePic2.setColorFilter(grayColorFilter);
            }else{
                siteAdContentCollectionsHolder.ivNewsTitlePic2.setColorFilter(null);
            }
            String titlePicUploadFilePath=siteAdContent.getTitlePicUploadFilePath();
            if(titlePicUploadFilePath != null && !titlePicUploadFilePath.equals("")){
                titlePicUploadFilePath=(!titlePicUploadFilePath.contains("http://") && !titlePicUploadFilePath.contains("https://"))? context.getString(R.string.config_site_url) + titlePicUploadFilePath:titlePicUploadFilePath;
                GlideWrapper.loadRoundImg(context, titlePicUploadFilePath, siteAdContentCollectionsHolder.ivNewsTitlePic2, 5);

            }else{
                GlideWrapper.loadRoundImg(context, titlePicUploadFilePath, siteAdContentCollectionsHolder.ivNewsTitlePic2, 5);
            }

            // Tapping the ad always opens its direct URL in OutWebViewGen with the ad title as the
            // name. Unlike the news rows, there is no branch to the detail screen.
            siteAdContentCollectionsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, OutWebViewGen.class);
                    Bundle bun = new Bundle();
                    bun.putString("name", siteAdContent.getSiteAdContentTitle());
                    bun.putString("url", siteAdContent.getDirectUrl());
                    in.putExtras(bun);
                    context.startActivity(in);
                }
            });
        }
    }

    /**
     * Returns the size of the shared list at call time, so the count follows any change the owner
     * makes before notifying.
     */
    @Override
    public int getItemCount() {
        return clientColumnContentCollections.size();
    }

    /**
     * Returns the entry's object type code unchanged. onCreateViewHolder needs a case for every
     * code the feed can contain, and the codes double as RecyclerView's recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        return clientColumnContentCollections.get(position).getObject_type();
    }

    /**
     * Inflates the layout with no parent view; RecyclerView attaches the returned view once the
     * holder is placed in the list.
     */
    private View getView(int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    /**
     * Registers the one receiver of follow-button taps on WeChat rows. A later call replaces the
     * earlier listener, and passing null turns the forwarding off.
     */
    public void setOnWeiXinArticleCollectionListener(WeiXinArticleCollectionListener weiXinArticleCollectionListener) {
        this.weiXinArticleCollectionListener = weiXinArticleCollectionListener;
    }

    /**
     * Read when the button is tapped, not at bind time, so a listener set after rows are bound
     * still receives their taps.
     */
    private WeiXinArticleCollectionListener weiXinArticleCollectionListener;

    /**
     * Callback for the follow button. It receives the tapped view and the adapter position that
     * was captured when the row was bound.
     */
    public interface WeiXinArticleCollectionListener{
        void collectionListener(View view,int position);
    }

    /**
     * Views of the normal 1000 row: the title, the time, the pic-1 cover, the type badge, the
     * channel name and the hit count with its icon. All are looked up once here and reused across
     * recycled binds.
     */
    public static class DocumentNewsNormalHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private TextView tvNewsTime;
        private ImageView ivNewsTitlePic1;
        private ImageView ivNewsType;
        private TextView tvChannelName,news_hit_count;
        private ImageView news_hit_count_icon;

        public DocumentNewsNormalHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            ivNewsTitlePic1 = (ImageView) view.findViewById(R.id.news_title_pic_1);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);

            news_hit_count_icon = (ImageView) view.findViewById(R.id.news_hit_count_icon);
            news_hit_count = (TextView) view.findViewById(R.id.news_hit_count);
        }
    }

    /**
     * Views of the three-cover 1001 row: the title, time, badge, channel and hit count with icon,
     * plus the three cover views whose sizes the bind sets to width3Pic by height3Pic.
     */
    public static class DocumentNews3PicHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private TextView tvNewsTime;
        private ImageView ivNewsType;
        private ImageView ivNewsTitlePic1;
        private ImageView ivNewsTitlePic2;
        private ImageView ivNewsTitlePic3;
        private TextView tvChannelName,news_hit_count;
        private ImageView news_hit_count_icon;

        public DocumentNews3PicHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
            ivNewsTitlePic1 = (ImageView) view.findViewById(R.id.news_title_pic_1);
            ivNewsTitlePic2 = (ImageView) view.findViewById(R.id.news_title_pic_2);
            ivNewsTitlePic3 = (ImageView) view.findViewById(R.id.news_title_pic_3);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);

            news_hit_count = (TextView) view.findViewById(R.id.news_hit_count);
            news_hit_count_icon = (ImageView) view.findViewById(R.id.news_hit_count_icon);
        }
    }

    /**
     * Views of the single wide cover 1002 row. Its only cover is the news_title_pic_2 view, which
     * the bind fills from the second title picture path.
     */
    public static class DocumentNews1PicHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private TextView tvNewsTime;
        private ImageView ivNewsType;
        private ImageView ivNewsTitlePic2;
        private TextView tvChannelName,news_hit_count;
        private ImageView news_hit_count_icon;

        public DocumentNews1PicHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
            ivNewsTitlePic2 = (ImageView) view.findViewById(R.id.news_title_pic_2);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);

            news_hit_count = (TextView) view.findViewById(R.id.news_hit_count);
            news_hit_count_icon = (ImageView) view.findViewById(R.id.news_hit_count_icon);
        }
    }

    /**
     * Views of the 1003 text-only row. The intro view is shown or collapsed according to whether
     * the entry has an intro, and news_hit_count receives the bare hit number.
     */
    public static class DocumentNewsPureTextHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private TextView tvNewsTime;
        private ImageView ivNewsType;
        private TextView tvNewsIntro;
        private TextView tvChannelName,news_hit_count;
        private ImageView news_hit_count_icon;
        private TextView  tv_top_news_comment,tv_top_news_hit;

        public DocumentNewsPureTextHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
            tvNewsIntro = (TextView) view.findViewById(R.id.news_intro);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);

            news_hit_count = (TextView) view.findViewById(R.id.news_hit_count);
            news_hit_count_icon = (ImageView) view.findViewById(R.id.news_hit_count_icon);

            tv_top_news_comment = (TextView) view.findViewById(R.id.tv_top_news_comment);
            tv_top_news_hit = (TextView) view.findViewById(R.id.tv_top_news_hit);
        }
    }

    /**
     * Looks up the big image and the two small side images by their pic_up ids, together with the
     * title, time, comment, hit, channel and badge views that the picture-up bind fills.
     */
    public static class DocumentNewsPicUpHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private ImageView ivBig;
        private ImageView ivLeft;
        private ImageView ivRight;
        private TextView tvNewsTime,tv_top_news_comment,tv_top_news_hit;
        private ImageView ivNewsType;
        private TextView tvChannelName;

        public DocumentNewsPicUpHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            ivBig = (ImageView) view.findViewById(R.id.pic_up_big);
            ivLeft = (ImageView) view.findViewById(R.id.pic_up_left);
            ivRight = (ImageView) view.findViewById(R.id.pic_up_right);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            tv_top_news_comment = (TextView) view.findViewById(R.id.tv_top_news_comment);
            tv_top_news_hit = (TextView) view.findViewById(R.id.tv_top_news_hit);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
        }
    }

    /**
     * Views of the big-left group row. The big image comes from pic_left_big and the stacked pair
     * from pic_right_up and pic_right_down; this layout has no badge view.
     */
    public static class DocumentNewsPicLeftHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private ImageView ivBig;
        private ImageView ivUp;
        private ImageView ivDown;
        private TextView tvNewsTime,tv_top_news_comment;
        private TextView tvChannelName;

        public DocumentNewsPicLeftHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            ivBig = (ImageView) view.findViewById(R.id.pic_left_big);
            ivUp = (ImageView) view.findViewById(R.id.pic_right_up);
            ivDown = (ImageView) view.findViewById(R.id.pic_right_down);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            tv_top_news_comment = (TextView) view.findViewById(R.id.tv_top_news_comment);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);
        }
    }

    /**
     * The big image uses pic_left_big, the same id as the group rows, while the two small images
     * use the pic_down ids.
     */
    public static class DocumentNewsPicDownHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private ImageView ivBig;
        private ImageView ivLeft;
        private ImageView ivRight;
        private TextView tvNewsTime,tv_top_news_comment,tv_top_news_hit;
        private ImageView ivNewsType;
        private TextView tvChannelName;

        public DocumentNewsPicDownHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            ivBig = (ImageView) view.findViewById(R.id.pic_left_big);
            ivLeft = (ImageView) view.findViewById(R.id.pic_down_left);
            ivRight = (ImageView) view.findViewById(R.id.pic_down_right);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            tv_top_news_comment = (TextView) view.findViewById(R.id.tv_top_news_comment);
            tv_top_news_hit = (TextView) view.findViewById(R.id.tv_top_news_hit);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
        }
    }

    /**
     * Uses the same big, upper and lower ids as the big-left row, plus badge, hit and comment
     * views, for the picture-right bind.
     */
    public static class DocumentNewsPicRightHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private ImageView ivBig;
        private ImageView ivUp;
        private ImageView ivDown;
        private TextView tvNewsTime,tv_top_news_comment,tv_top_news_hit;
        private ImageView ivNewsType;
        private TextView tvChannelName;

        public DocumentNewsPicRightHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            ivBig = (ImageView) view.findViewById(R.id.pic_left_big);
            ivUp = (ImageView) view.findViewById(R.id.pic_right_up);
            ivDown = (ImageView) view.findViewById(R.id.pic_right_down);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            tv_top_news_comment = (TextView) view.findViewById(R.id.tv_top_news_comment);
            tv_top_news_hit = (TextView) view.findViewById(R.id.tv_top_news_hit);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);
            ivNewsType = (ImageView) view.findViewById(R.id.news_type);
        }
    }
    /**
     * Views of the 1008 video row. The controller field starts null and is replaced on every bind
     * by a freshly assembled controller.
     */
    public static class DocumentNewsVideoHolder extends RecyclerView.ViewHolder{
        private VideoView videoView;
        private TextView videoTitle;
        private TextView tvNewsTime;
        private TextView tvChannelName;
        private TextView tvNewsHitCount;
        private StandardVideoController controller;

        public DocumentNewsVideoHolder(View view) {
            super(view);
            videoView = (VideoView) view.findViewById(R.id.video_player);
            videoTitle = (TextView) view.findViewById(R.id.video_title);
            tvNewsTime = (TextView) view.findViewById(R.id.news_time);
            tvChannelName = (TextView) view.findViewById(R.id.channel_name);
            tvNewsHitCount = (TextView) view.findViewById(R.id.news_hit_count);
        }
    }

    /**
     * 轮播图
     */
    public static class BannerHolder extends RecyclerView.ViewHolder{
        /**
         * This carousel view is found by its convenientBanner id. The bind resizes it through
         * LinearLayout.LayoutParams, which matches a LinearLayout parent in
         * horizontal_roll_pic_view.
         */
        private ConvenientBanner convenientBanner;
        public BannerHolder(View view) {
            super(view);
            convenientBanner = (ConvenientBanner)view.findViewById(R.id.convenientBanner);
        }
    }

    /**
     * iv_attention is looked up as a TextView; it receives the tap that is forwarded to the
     * collection listener. The avatar is a CircleImageView that Glide fills.
     */
    public static class WeiXinArticleWithSpiderInfoHolder extends RecyclerView.ViewHolder{
        private CircleImageView img_head;
        private TextView iv_attention,tv_wei_xin_article_with_spider_info_name,tv_wei_xin_article_with_spider_info_time,tv_wei_xin_article_with_spider_info_title;
        private ImageView iv_wei_xin_article_with_spider_info_img;
        public WeiXinArticleWithSpiderInfoHolder(View view) {
            super(view);

            img_head=(CircleImageView)view.findViewById(R.id.img_head);
            iv_attention=(TextView) view.findViewById(R.id.iv_attention);
            tv_wei_xin_article_with_spider_info_name=(TextView) view.findViewById(R.id.tv_wei_xin_article_with_spider_info_name);
            tv_wei_xin_article_with_spider_info_time=(TextView) view.findViewById(R.id.tv_wei_xin_article_with_spider_info_time);
            tv_wei_xin_article_with_spider_info_title=(TextView) view.findViewById(R.id.tv_wei_xin_article_with_spider_info_title);
            iv_wei_xin_article_with_spider_info_img=(ImageView)view.findViewById(R.id.iv_wei_xin_article_with_spider_info_img);
        }
    }

    /**
     * Installs a horizontal LinearLayoutManager once, when the holder is created, so that each
     * bind only has to set an adapter.
     */
    public static class SiteAdContentCollectionsHorizontalHolder extends RecyclerView.ViewHolder{
        private RecyclerView horizontal_site_ad;
        public SiteAdContentCollectionsHorizontalHolder(Context context,View view) {
            super(view);
            horizontal_site_ad=(RecyclerView)view.findViewById(R.id.horizontal_site_ad);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontal_site_ad.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Same setup as the ad strip: a horizontal LinearLayoutManager is fixed at creation, and the
     * hot-news adapter is set per bind.
     */
    public static class HotDocumentNewsCollectionsHolder extends RecyclerView.ViewHolder{
        private RecyclerView horizontal_document_news;
        public HotDocumentNewsCollectionsHolder(Context context,View view) {
            super(view);
            horizontal_document_news=(RecyclerView)view.findViewById(R.id.horizontal_document_news);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontal_document_news.setLayoutManager(linearLayoutManager);
        }
    }

    public static class FlipDocumentNewsCollectionsHolder extends RecyclerView.ViewHolder{
        private AdvertSwitcher advert_switcher_flip_document_news_collections;
        private ImageView flip_channel_title_pic;
        /**
         * The private constructor is still reachable from onCreateViewHolder, because the
         * enclosing class has access to its nested class's private members.
         */
        private FlipDocumentNewsCollectionsHolder(Context context, View view) {
            super(view);
            advert_switcher_flip_document_news_collections=(AdvertSwitcher)view.findViewById(R.id.advert_switcher_flip_document_news_collections);
            flip_channel_title_pic=(ImageView)view.findViewById(R.id.flip_channel_title_pic);
        }
    }

    /**
     * Holds the ad title and the news_title_pic_2 cover view that the single-ad bind sizes to
     * width1Pic by height1Pic.
     */
    public static class SiteAdContentCollectionsHolder extends RecyclerView.ViewHolder{
        private TextView tvNewsTitle;
        private ImageView iv_site_ad_content_ad,ivNewsTitlePic2;
        public SiteAdContentCollectionsHolder(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_title);
            iv_site_ad_content_ad = (ImageView) view.findViewById(R.id.iv_site_ad_content_ad);
            ivNewsTitlePic2 = (ImageView) view.findViewById(R.id.news_title_pic_2);
        }
    }
}
