/*
 * Feeds a list view from a DocumentNewsCollections, giving each news item one of four row layouts
 * chosen by its getShowMutiPicInClientList value. The constructor stores the four layout resource
 * ids and the collection, and works out picture sizes once from the screen width of the BaseGen
 * context. getView inflates or recycles a row and caches its child views in a matching holder
 * through the view tag. It then binds the title, relative time, channel name, hit count or topic
 * label, pictures and a type badge. Relative image paths get the site URL string resource in front
 * before GlideWrapper loads them.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.Date;

import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class TopNewsDailyIndexAdapter extends BaseAdapter {
    // 这里有多种布局，也没几个，可以用几个静态常量表示
    private static final int TYPE_NORMAL   = 0;      // 单条新闻 小图
    private static final int TYPE_3PIC     = 1;      // 单条新闻 3 pic
    private static final int TYPE_1PIC     = 2;      // 单条新闻 1 pic
    private static final int TYPE_PURE_TEXT = 3;     // 纯文字 标题 + 简介
    /**
     * Equals 4; getItemViewType must only return values from 0 up to this count minus one, which
     * the four constants above satisfy.
     */
    private static final int TYPE_MAX_COUNT = TYPE_PURE_TEXT + 1;   // 布局类型总数

    private Context _context;
    /**
     * Layout resource ids, one per row type, inflated in getView for TYPE_NORMAL, TYPE_3PIC,
     * TYPE_1PIC and TYPE_PURE_TEXT respectively.
     */
    private int _resourceNormal;
    private int _resource3Pic;
    private int _resource1Pic;
    private int _resourcePureText;
    /**
     * Held by reference, so getCount, getItem and getView always read the collection's current
     * contents.
     */
    private DocumentNewsCollections _documentNewsCollections;
    LayoutInflater inflater;

    /** 滑动速度快还是慢，图片懒加载 */
    private boolean mBusy = false;

    /**
     * Size in pixels applied to the single picture of the TYPE_1PIC layout; set once in the
     * constructor.
     */
    private int width1Pic = 0;
    private int height1Pic = 0;

    /**
     * Size in pixels applied to each of the three thumbnails of the TYPE_3PIC layout; set once in
     * the constructor.
     */
    private int width3Pic = 0;
    private int height3Pic = 0;

    /**
     * The context must be a BaseGen, because its SCREEN_WIDTH is read here to size the pictures;
     * any other Context fails with a ClassCastException.
     */
    public TopNewsDailyIndexAdapter(
            Context            __context,
            int                __resourceNormal,
            int                __resource3Pic,
            int                __resource1Pic,
            int                __resourcePureText,
            DocumentNewsCollections __documentNewsCollections) {
        super();
        _context                = __context;
        _resourceNormal         = __resourceNormal;
        _resource3Pic           = __resource3Pic;
        _resource1Pic           = __resource1Pic;
        _resourcePureText       = __resourcePureText;
        _documentNewsCollections = __documentNewsCollections;
        inflater = LayoutInflater.from(_context);
        /**
         * 大图宽度 = screen_width - dp_20 padding，高度 = 宽度 * 0.35
         * 小方块图片宽度 = (screen_width - dp_28) / 3，宽高比 7:5
         */
        width1Pic = (int) (((BaseGen)_context).SCREEN_WIDTH - FormatObject.DipToPx(_context,FormatObject.GetDimension(_context, R.dimen.dp_20)) - 0.5f);
        // Continuing the example, 1019 * 0.35 = 356.65, minus 0.5 gives 356.15, which truncates to
        // 356.
        height1Pic = (int)((width1Pic * 0.35)- 0.5);

        float temp_w = ((BaseGen)_context).SCREEN_WIDTH - FormatObject.DipToPx(_context,FormatObject.GetDimension(_context, R.dimen.dp_28));
        // With a 1080 px screen and 84 px of padding, temp_w is 996, and 996 / 3 - 0.5 = 331.5
        // truncates to 331.
        width3Pic = (int) ((temp_w / 3.0f) - 0.5f);
        // Integer arithmetic multiplies before dividing, keeping the 7:5 ratio as close as ints
        // allow: 331 * 5 = 1655, and 1655 / 7 = 236.
        height3Pic = width3Pic * 5 / 7;
    }

    /**
     * Stores the flag that getView checks before every picture load.
     */
    public void setFlagBusy(boolean __flagBusy) {
        this.mBusy = __flagBusy;
    }

    @Override
    public int getCount() {
       // A null collection passed to the constructor would throw here on the first layout pass.
       return _documentNewsCollections.size();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the item's layout flag directly: 0 to 3 select the matching type, and any other
        // value falls back to TYPE_NORMAL, so the result is always in range.
        switch (_documentNewsCollections.get(position).getShowMutiPicInClientList()){
            case 0:
                return TYPE_NORMAL;
            case 1:
                return TYPE_3PIC;
            case 2:
                return TYPE_1PIC;
            case 3:
                return  TYPE_PURE_TEXT;
            default:
                return TYPE_NORMAL;
        }
    }

    @Override
    public Object getItem(int position) {
        return _documentNewsCollections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Only the holder matching this row's type is assigned below; the other three stay null
        // and are never touched.
        ViewHolderNormal holder0 = null;
        ViewHolder3Pic holder1= null;
        ViewHolder1Pic holder2 = null;
        ViewHolderPureText holder3 = null;
        // Computed once and reused for both the inflate-or-cast step and the binding switch, so
        // the two always agree.
        int type = getItemViewType(position);
        if(convertView == null){
            // 不同的布局 不同的ViewTag
            switch (type){
                case TYPE_NORMAL:
                    // Inflating with the parent but without attaching lets the row take layout
                    // params from the list, while leaving attachment to the list view.
                    view = inflater.inflate(_resourceNormal, parent, false);
                    holder0 = new ViewHolderNormal();
                    holder0.tvNewsTitle = (TextView)view.findViewById(R.id.news_title);
                    holder0.tvNewsTime = (TextView)view.findViewById(R.id.news_time);
                    holder0.ivNewsTitlePic1 = (ImageView)view.findViewById(R.id.news_title_pic_1);
                    holder0.ivNewsType = (ImageView)view.findViewById(R.id.news_type);
                    holder0.tvChannelName = (TextView)view.findViewById(R.id.channel_name);

                    holder0.news_hit_count_icon = (ImageView)view.findViewById(R.id.news_hit_count_icon);
                    holder0.news_hit_count = (TextView)view.findViewById(R.id.news_hit_count);
                    // Keeping the holder in the tag lets a recycled row skip the findViewById
                    // lookups.
                    view.setTag(holder0);
                    break;
                case TYPE_3PIC:
                    view = inflater.inflate(_resource3Pic, parent, false);
                    holder1 = new ViewHolder3Pic();

                    holder1.tvNewsTitle = (TextView)view.findViewById(R.id.news_title);
                    holder1.tvNewsTime = (TextView)view.findViewById(R.id.news_time);
                    holder1.ivNewsType = (ImageView)view.findViewById(R.id.news_type);
                    holder1.ivNewsTitlePic1 = (ImageView)view.findViewById(R.id.news_title_pic_1);
                    holder1.ivNewsTitlePic2 = (ImageView)view.findViewById(R.id.news_title_pic_2);
                    holder1.ivNewsTitlePic3 = (ImageView)view.findViewById(R.id.news_title_pic_3);
                    holder1.tvChannelName = (TextView)view.findViewById(R.id.channel_name);

                    holder1.news_hit_count_icon = (ImageView)view.findViewById(R.id.news_hit_count_icon);
                    holder1.news_hit_count = (TextView)view.findViewById(R.id.news_hit_count);
                    view.setTag(holder1);
                    break;
                case TYPE_1PIC:
                    view = inflater.inflate(_resource1Pic, parent, false);
                    holder2 = new ViewHolder1Pic();

                    holder2.tvNewsTitle = (TextView)view.findViewById(R.id.news_title);
                    holder2.tvNewsTime = (TextView)view.findViewById(R.id.news_time);
                    holder2.ivNewsType = (ImageView)view.findViewById(R.id.news_type);
                    holder2.ivNewsTitlePic2 = (ImageView)view.findViewById(R.id.news_title_pic_2);
                    holder2.tvChannelName = (TextView)view.findViewById(R.id.channel_name);

                    holder2.news_hit_count_icon = (ImageView)view.findViewById(R.id.news_hit_count_icon);
                    holder2.news_hit_count = (TextView)view.findViewById(R.id.news_hit_count);

                    view.setTag(holder2);
                    break;
                case TYPE_PURE_TEXT:

                    view = inflater.inflate(_resourcePureText, parent, false);
                    holder3 = new ViewHolderPureText();

                    holder3.tvNewsTitle = (TextView)view.findViewById(R.id.news_title);
                    holder3.tvNewsIntro = (TextView)view.findViewById(R.id.news_intro);
                    holder3.tvNewsTime = (TextView)view.findViewById(R.id.news_time);
                    holder3.ivNewsType = (ImageView)view.findViewById(R.id.news_type);

                    view.setTag(holder3);
                    break;
            }

        } else {
            // The list recycler only hands back a convertView created for the same view type, so
            // the cast below matches the holder stored when that row was inflated.
            view = convertView;
            // 强行转换 看情况
            switch (type){
                case TYPE_NORMAL:
                    holder0 = (ViewHolderNormal)convertView.getTag();
                    break;
                case TYPE_3PIC:
                    holder1 = (ViewHolder3Pic)convertView.getTag();
                    break;
                case TYPE_1PIC:
                    holder2 = (ViewHolder1Pic)convertView.getTag();
                    break;
                case TYPE_PURE_TEXT:
                    holder3 = (ViewHolderPureText)convertView.getTag();
                   break;
            }
        }

        // All row fields are read from the same item by position before binding, whichever layout
        // is in use.
        String channelName = _documentNewsCollections.get(position).getChannelName();
        int newshit = _documentNewsCollections.get(position).getHit();
        String divideUrl = _documentNewsCollections.get(position).getDirectUrl();
        String documentNewsTitle = _documentNewsCollections.get(position).getDocumentNewsTitle();
        String documentNewsIntro = _documentNewsCollections.get(position).getDocumentNewsIntro();
        Date showDate = _documentNewsCollections.get(position).getShowFullDate();
        // Under 120 minutes the time shows as a count, such as "45分钟前" for 45 minutes; at 120 or
        // more it switches to the month-day format from FormatToString.
        int minute = DateTimeHelper.MinutesBetween(showDate, new Date(System.currentTimeMillis()));
        String minuteText;
        if (minute < 120) {
            minuteText = minute + "分钟前";
        }else {
            minuteText = DateTimeHelper.FormatToString(showDate, "MM-dd");
        }
        String titlePic1UploadFileMobilePath = _documentNewsCollections.get(position).getTitlePic1UploadFileMobilePath();
        String titlePic2UploadFileMobilePath = _documentNewsCollections.get(position).getTitlePic2UploadFileMobilePath();
        String titlePic3UploadFileMobilePath = _documentNewsCollections.get(position).getTitlePic3UploadFileMobilePath();
        int newsIconType = _documentNewsCollections.get(position).getClientIconType();

        switch (type){
            case TYPE_NORMAL:
                holder0.tvNewsTitle.setText(documentNewsTitle);
                holder0.tvNewsTime.setText(minuteText);
                holder0.tvChannelName.setText(channelName);
                // Hit Count
                if (StringUtil.isNull(divideUrl)) {
                    holder0.news_hit_count.setText(""+newshit);
                    holder0.news_hit_count_icon.setImageResource(R.drawable.eye);
                }else {
                    holder0.news_hit_count.setText("专题");
                    holder0.news_hit_count_icon.setImageResource(R.drawable.link);
                }
                if (titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath
                        .equals("")) {
                    if (!titlePic1UploadFileMobilePath.contains("http://") && !titlePic1UploadFileMobilePath.contains("https://")) {
                        titlePic1UploadFileMobilePath = _context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath;
                    }
                    if (!mBusy) {
                        GlideWrapper.load(_context, titlePic1UploadFileMobilePath, holder0.ivNewsTitlePic1);
                    } else {
                        GlideWrapper.load(_context, titlePic1UploadFileMobilePath, holder0.ivNewsTitlePic1);
                    }
                }
                // Badge types 1 to 5 show their drawable and hide the channel name, while 0 or any
                // other value hides the badge and shows the channel name. Both visibilities are
                // set in every case, because a recycled row may still carry the previous item's
                // state.
                switch (newsIconType){
                    case 0:
                        holder0.ivNewsType.setVisibility(View.GONE);
                        holder0.tvChannelName.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder0.ivNewsType.setImageResource(R.drawable.document_zuanti);
                        holder0.ivNewsType.setVisibility(View.VISIBLE);
                        holder0.tvChannelName.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder0.ivNewsType.setImageResource(R.drawable.document_zutu);
                        holder0.ivNewsType.setVisibility(View.VISIBLE);
                        holder0.tvChannelName.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder0.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                        holder0.ivNewsType.setVisibility(View.VISIBLE);
                        holder0.tvChannelName.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder0.ivNewsType.setImageResource(R.drawable.document_tushuo);
                        holder0.ivNewsType.setVisibility(View.VISIBLE);
                        holder0.tvChannelName.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder0.ivNewsType.setImageResource(R.drawable.document_huodong);
                        holder0.ivNewsType.setVisibility(View.VISIBLE);
                        holder0.tvChannelName.setVisibility(View.GONE);
                        break;
                    default:
                        holder0.ivNewsType.setVisibility(View.GONE);
                        holder0.tvChannelName.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case TYPE_3PIC:
                holder1.tvNewsTitle.setText(documentNewsTitle);
                holder1.tvNewsTime.setText(minuteText);
                holder1.tvChannelName.setText(channelName);
                // Hit Count
                if (StringUtil.isNull(divideUrl)) {
                    holder1.news_hit_count.setText(""+newshit);
                    holder1.news_hit_count_icon.setImageResource(R.drawable.eye);
                }else {
                    holder1.news_hit_count.setText("专题");
                    holder1.news_hit_count_icon.setImageResource(R.drawable.link);
                }
                // Sizes are reapplied on every bind using the values computed in the constructor,
                // so all three thumbnails share one width and height.
                holder1.ivNewsTitlePic1.getLayoutParams().width = width3Pic;
                holder1.ivNewsTitlePic1.getLayoutParams().height = height3Pic;
                holder1.ivNewsTitlePic2.getLayoutParams().width = width3Pic;
                holder1.ivNewsTitlePic2.getLayoutParams().height = height3Pic;
                holder1.ivNewsTitlePic3.getLayoutParams().width = width3Pic;
                holder1.ivNewsTitlePic3.getLayoutParams().height = height3Pic;

                // Each of the three picture paths goes through the same non-empty check and site
                // URL prefixing on its own, so a missing picture leaves only its own slot
                // unloaded.
                if (titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath
                        .equals("")) {
                    if (!titlePic1UploadFileMobilePath.contains("http://") && !titlePic1UploadFileMobilePath.contains("https://")) {
                        titlePic1UploadFileMobilePath = _context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath;
                    }
                    if (!mBusy) {
                        GlideWrapper.load(_context, titlePic1UploadFileMobilePath, holder1.ivNewsTitlePic1);
                    } else {
                        GlideWrapper.load(_context, titlePic1UploadFileMobilePath, holder1.ivNewsTitlePic1);
                    }
                }
                if (titlePic2UploadFileMobilePath != null && !titlePic2UploadFileMobilePath
                        .equals("")) {
                    if (!titlePic2UploadFileMobilePath.contains("http://") && !titlePic2UploadFileMobilePath.contains("https://")) {
                        titlePic2UploadFileMobilePath = _context.getString(R.string.config_site_url) + titlePic2UploadFileMobilePath;
                    }
                    if (!mBusy) {
                        GlideWrapper.load(_context, titlePic2UploadFileMobilePath, holder1.ivNewsTitlePic2);
                    } else {
                        GlideWrapper.load(_context, titlePic2UploadFileMobilePath, holder1.ivNewsTitlePic2);
                    }
                }
                if (titlePic3UploadFileMobilePath != null && !titlePic3UploadFileMobilePath
                        .equals("")) {
                    if (!titlePic3UploadFileMobilePath.contains("http://") && !titlePic3UploadFileMobilePath.contains("https://")) {
                        titlePic3UploadFileMobilePath = _context.getString(R.string.config_site_url) + titlePic3UploadFileMobilePath;
                    }
                    if (!mBusy) {
                        GlideWrapper.load(_context, titlePic3UploadFileMobilePath, holder1.ivNewsTitlePic3);
                    } else {
                        GlideWrapper.load(_context, titlePic3UploadFileMobilePath, holder1.ivNewsTitlePic3);
                    }
                }
                // Unlike TYPE_NORMAL, this layout only toggles the badge; the channel name keeps
                // whatever visibility the layout gives it.
                switch (newsIconType){
                    case 0:
                        holder1.ivNewsType.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder1.ivNewsType.setImageResource(R.drawable.document_zuanti);
                        holder1.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder1.ivNewsType.setImageResource(R.drawable.document_zutu);
                        holder1.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder1.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                        holder1.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holder1.ivNewsType.setImageResource(R.drawable.document_tushuo);
                        holder1.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holder1.ivNewsType.setImageResource(R.drawable.document_huodong);
                        holder1.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder1.ivNewsType.setVisibility(View.GONE);
                        break;
                }
                break;
            case TYPE_1PIC:
                holder2.tvNewsTitle.setText(documentNewsTitle);
                holder2.tvNewsTime.setText(minuteText);
                holder2.tvChannelName.setText(channelName);
                // Hit Count
                if (StringUtil.isNull(divideUrl)) {
                    holder2.news_hit_count.setText(""+newshit);
                    holder2.news_hit_count_icon.setImageResource(R.drawable.eye);
                }else {
                    holder2.news_hit_count.setText("专题");
                    holder2.news_hit_count_icon.setImageResource(R.drawable.link);
                }
                // The single-picture layout shows the item's second title picture, in the view
                // with id news_title_pic_2, at the full-width size from the constructor.
                holder2.ivNewsTitlePic2.getLayoutParams().width = width1Pic;
                holder2.ivNewsTitlePic2.getLayoutParams().height = height1Pic;

                // Reads the second picture path, matching the view sized above; the first and
                // third paths are ignored for this layout.
                if (titlePic2UploadFileMobilePath != null && !titlePic2UploadFileMobilePath
                        .equals("")) {
                    if (!titlePic2UploadFileMobilePath.contains("http://") && !titlePic2UploadFileMobilePath.contains("https://")) {
                        titlePic2UploadFileMobilePath = _context.getString(R.string.config_site_url) + titlePic2UploadFileMobilePath;
                    }
                    if (!mBusy) {
                        GlideWrapper.load(_context, titlePic2UploadFileMobilePath, holder2.ivNewsTitlePic2);
                    } else {
                        GlideWrapper.load(_context, titlePic2UploadFileMobilePath, holder2.ivNewsTitlePic2);
                    }
                }
                // Same badge mapping as the other layouts, with the channel name left unchanged.
                switch (newsIconType){
                    case 0:
                        holder2.ivNewsType.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder2.ivNewsType.setImageResource(R.drawable.document_zuanti);
                        holder2.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder2.ivNewsType.setImageResource(R.drawable.document_zutu);
                        holder2.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder2.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                        holder2.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holder2.ivNewsType.setImageResource(R.drawable.document_tushuo);
                        holder2.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holder2.ivNewsType.setImageResource(R.drawable.document_huodong);
                        holder2.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder2.ivNewsType.setVisibility(View.GONE);
                        break;
                }
                break;
            case TYPE_PURE_TEXT:
                // The pure-text row binds only the title, intro and time plus the badge; it has no
                // channel name, hit count or pictures.
                holder3.tvNewsTitle.setText(documentNewsTitle);
                holder3.tvNewsIntro.setText(documentNewsIntro);
                holder3.tvNewsTime.setText(minuteText);
                switch (newsIconType) {
                    case 0:
                        holder3.ivNewsType.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder3.ivNewsType.setImageResource(R.drawable.document_zuanti);
                        holder3.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder3.ivNewsType.setImageResource(R.drawable.document_zutu);
                        holder3.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder3.ivNewsType.setImageResource(R.drawable.document_tuiguang);
                        holder3.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holder3.ivNewsType.setImageResource(R.drawable.document_tushuo);
                        holder3.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holder3.ivNewsType.setImageResource(R.drawable.document_huodong);
                        holder3.ivNewsType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder3.ivNewsType.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // Always non-null, because getItemViewType only returns one of the four handled types, so
        // one branch above always assigns the view.
        return view;
    }

    /**
     * Caches the child views of the _resourceNormal layout: one picture, the badge, the channel
     * name and the hit count views.
     */
    static class ViewHolderNormal{
        TextView tvNewsTitle;
        TextView tvNewsTime;
        ImageView ivNewsTitlePic1;
        ImageView ivNewsType;
        TextView tvChannelName;

        ImageView news_hit_count_icon;
        TextView news_hit_count;
    }

    /**
     * Caches the child views of the _resource3Pic layout, including all three picture views.
     */
    static class ViewHolder3Pic{
        TextView tvNewsTitle;
        TextView tvNewsTime;
        ImageView ivNewsTitlePic1;
        ImageView ivNewsTitlePic2;
        ImageView ivNewsTitlePic3;
        ImageView ivNewsType;
        TextView tvChannelName;

        ImageView news_hit_count_icon;
        TextView news_hit_count;
    }

    /**
     * Holds only the second picture view, because the single-picture layout binds the
     * news_title_pic_2 id.
     */
    static class ViewHolder1Pic{
        TextView tvNewsTitle;
        TextView tvNewsTime;
        ImageView ivNewsTitlePic2;
        ImageView ivNewsType;
        TextView tvChannelName;

        ImageView news_hit_count_icon;
        TextView news_hit_count;
    }

    /**
     * Caches the pure-text layout's views; it alone has an intro field and has no picture, channel
     * or hit count views.
     */
    static class ViewHolderPureText {
        TextView tvNewsTitle;
        TextView tvNewsIntro;
        TextView tvNewsTime;
        ImageView ivNewsType;
    }
}
