/*
 * Feeds a list view with news rows taken from a DocumentNewsCollections and picks one of four row
 * layouts for each item from that item's multi-picture setting. getItemViewType turns the setting
 * into a row type. getView then inflates or reuses a row of that type, keeps its child views in
 * the matching static holder set as the view tag, fills in the text and loads title pictures
 * through GlideWrapper. The collection, the four layout ids and the inflater are fixed at
 * construction and shared by every call. The busy flag set through setFlagBusy is read during
 * binding.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.Date;

import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 文档新闻列表多行适配器
 */
public class DocumentNewsListMultiAdapter extends BaseAdapter {
	
    /**
     * Four row types. BaseAdapter requires getItemViewType to return values from 0 to this count
     * minus one, so the constants below must stay in 0..3, and this count must grow with any new
     * type.
     */
    private static final int TYPE_MAX_COUNT = 4;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_3PIC = 1;
    private static final int TYPE_1PIC = 2;
    private static final int TYPE_PURE_TEXT = 3;
    /**
     * Scroll-busy flag, set through setFlagBusy and checked in getView before each picture load.
     */
    private boolean mBusy = false;

    private Context _context = null;               //应用程序上下文
    /**
     * Layout resource ids, one per row type, all inflated in getView. Each layout must contain the
     * view ids that its matching holder looks up, or the holder fields end up null.
     */
    private int _resourceNormal = 0;               //资源
    private int _resource3Pic = 0;                 //资源
    private int _resource1Pic = 0;                 //资源
    private int _resourcePureText = 0;             //资源
    /**
     * Built once from the context in the constructor and reused for every row inflation.
     */
    LayoutInflater inflater = null;                //inflater类
    /**
     * Read on every call to getCount, getItem and getView, so it must be set to a non-null
     * collection; a null one makes getCount throw.
     */
    private DocumentNewsCollections _documentNewsCollections = null;  //文档新闻数据集合
    
    //*------------------------------------------------------------------------------------------*
    //|  构造函数
    //*------------------------------------------------------------------------------------------*
    public DocumentNewsListMultiAdapter(Context context, int resourceNormal, int resource3Pic, int resource1Pic, int resourcePureText, DocumentNewsCollections documentNewsCollections) {
    	// The context is used for inflation, string and dimension lookups and image loads, and in
    	// one-picture rows it is also cast to read the screen width.
    	_context = context;
        _resourceNormal = resourceNormal;              //普通样式
        _resource3Pic = resource3Pic;                  //3图片样式
        _resource1Pic = resource1Pic;                  //1图片样式
        _resourcePureText = resourcePureText;          //纯文本样式
        _documentNewsCollections = documentNewsCollections;
        inflater = LayoutInflater.from(_context);
    }

    /**
     * Only stores the flag. No redraw is requested here, so the value applies to rows bound after
     * the call.
     */
    public void setFlagBusy(boolean isBusy)
    {
        mBusy = isBusy;
    }

    //*------------------------------------------------------------------------------------------*
    //|  获取控件的总数
    //*------------------------------------------------------------------------------------------*
    public int getCount() {
    	// The row count is the collection's current size, read live on each call.
    	return _documentNewsCollections.size();
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  获取当前索引下数据项的布局资源类型
    //*------------------------------------------------------------------------------------------*
    public int getItemViewType(int p_nIndex) {
    //------------------------------------------------------------
        //获取当前索引下数据项对应的布局资源类型
        int nShowMutiPicInClientList = _documentNewsCollections.get(p_nIndex).getShowMutiPicInClientList();

        // Maps the item's multi-picture setting to a row type: 1 gives three pictures, 2 gives one
        // wide picture and 3 gives text with an intro. Any other value, such as 0 or 7, falls back
        // to the normal row.
        int nType;
        switch (nShowMutiPicInClientList) {
            case 1: nType = DocumentNewsListMultiAdapter.TYPE_3PIC; break;
            case 2: nType = DocumentNewsListMultiAdapter.TYPE_1PIC; break;
            case 3: nType = DocumentNewsListMultiAdapter.TYPE_PURE_TEXT; break;
            default: nType = DocumentNewsListMultiAdapter.TYPE_NORMAL;
                break;
        }
        return nType;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  返回在当前索引下的项目
    //*------------------------------------------------------------------------------------------*
    public Object getItem(int index) {
        // Returns the same collection element whose fields getView reads.
        return _documentNewsCollections.get(index);
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  返回在当前索引下的项目 id
    //*------------------------------------------------------------------------------------------*
    public long getItemId(int index) {
        // The position doubles as the id, so ids follow row order rather than the news item
        // itself.
        return index;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  获得 ViewType 的数量
    //*------------------------------------------------------------------------------------------*
    public int getViewTypeCount() {
        // Declaring four types makes the list keep a separate recycle pool per type. The
        // convertView passed to getView is then always of the row's own type, which is what lets
        // the tag casts below succeed.
        return TYPE_MAX_COUNT;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  返回数据与控件的映射
    //*------------------------------------------------------------------------------------------*
    public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolderNormal holderNormal = null;                     //普通控件对象
    ViewHolder3Pic holder3Pic = null;                         //3图片控件对象
    ViewHolder1Pic holder1Pic = null;                         //1图片控件对象
    ViewHolderPureText holderPureText = null;                 //纯文本控件对象
    String strTitle, strTime, strChannelName;                 //标题，时间，分类
    String strTitlePic1UploadFileMobilePath;                  //标题图片1
    String strTitlePic2UploadFileMobilePath;                  //标题图片2
    String strTitlePic3UploadFileMobilePath;                  //标题图片3
    int nType;                                                //类型
    String intro;                                             //文档新闻摘要
    //------------------------------------------------------------

        //取得当前的数据项
        int type = getItemViewType(position);
        // A recycled view already carries the holder built when it was inflated, so only the tag
        // is read and the findViewById lookups are not repeated.
        if (convertView != null) {
        	//重用控件
            switch (type) {
                case TYPE_NORMAL: holderNormal = (ViewHolderNormal)convertView.getTag(); break;     //普通
                case TYPE_3PIC: holder3Pic = (ViewHolder3Pic)convertView.getTag(); break;           //3图
                case TYPE_1PIC: holder1Pic = (ViewHolder1Pic)convertView.getTag(); break;           //1图
                case TYPE_PURE_TEXT: holderPureText = (ViewHolderPureText)convertView.getTag(); break;  //纯文本
            }
        }
        else {
        	//新建控件
            switch(type) {
                case TYPE_NORMAL: {
                    //------------------------------------------------------------
                    convertView = inflater.inflate(_resourceNormal, parent, false);
                    // Child views are looked up once per inflated row and stored as the tag, so
                    // later reuse goes through the branch above.
                    holderNormal = new ViewHolderNormal();
                    holderNormal.tvChannelName = (TextView)convertView.findViewById(R.id.channel_name);
                    holderNormal.tvNewsTitle = (TextView)convertView.findViewById(R.id.news_title);
                    holderNormal.tvNewsTime = (TextView)convertView.findViewById(R.id.news_time);
                    holderNormal.ivNewsTitlePic1 = (ImageView)convertView.findViewById(R.id.news_title_pic_1);
                    holderNormal.ivNewsType = (ImageView)convertView.findViewById(R.id.news_type);
                    convertView.setTag(holderNormal);
                    break;
                }
                case TYPE_3PIC: {
                    //------------------------------------------------------------
                    convertView = inflater.inflate(_resource3Pic, parent, false);
                    // Three-picture rows have no channel name or type badge, only title, time and
                    // three picture slots.
                    holder3Pic = new ViewHolder3Pic();
                    holder3Pic.tvNewsTitle = (TextView)convertView.findViewById(R.id.news_title);
                    holder3Pic.tvNewsTime = (TextView)convertView.findViewById(R.id.news_time);
                    holder3Pic.ivNewsTitlePic1 = (ImageView)convertView.findViewById(R.id.news_title_pic_1);
                    holder3Pic.ivNewsTitlePic2 = (ImageView)convertView.findViewById(R.id.news_title_pic_2);
                    holder3Pic.ivNewsTitlePic3 = (ImageView)convertView.findViewById(R.id.news_title_pic_3);
                    convertView.setTag(holder3Pic);
                    break;
                }
                case TYPE_1PIC: {
                    //------------------------------------------------------------
                    convertView = inflater.inflate(_resource1Pic, parent, false);
                    // One-picture rows use the second picture slot, both for the layout id here
                    // and for the data field bound later.
                    holder1Pic = new ViewHolder1Pic();
                    holder1Pic.tvNewsTitle = (TextView)convertView.findViewById(R.id.news_title);
                    holder1Pic.tvNewsTime = (TextView)convertView.findViewById(R.id.news_time);
                    holder1Pic.ivNewsTitlePic2 = (ImageView)convertView.findViewById(R.id.news_title_pic_2);
                    convertView.setTag(holder1Pic);
                    break;
                }
                case TYPE_PURE_TEXT: {
                    //------------------------------------------------------------
                    convertView = inflater.inflate(_resourcePureText, parent, false);
                    holderPureText = new ViewHolderPureText();
                    // Pure text rows are the only type that holds an intro view.
                    holderPureText.tvNewsTitle = (TextView)convertView.findViewById(R.id.news_title);
                    holderPureText.tvNewsIntro = (TextView)convertView.findViewById(R.id.news_intro);
                    holderPureText.tvNewsTime = (TextView)convertView.findViewById(R.id.news_time);
                    convertView.setTag(holderPureText);
                    break;
                }
            }
        }  //else

        // 控件赋值
        //------------------------------------------------------------
        strChannelName = _documentNewsCollections.get(position).getChannelName();            //取出新闻分类
        // Every field is read for every row whatever its type. Only pure text rows use the intro,
        // and only normal rows use the channel name and icon type.
        strTitle = _documentNewsCollections.get(position).getDocumentNewsTitle();            //取出新闻标题
        Date dateTime = _documentNewsCollections.get(position).getShowFullDate();            //取出显示时间
        intro = _documentNewsCollections.get(position).getDocumentNewsIntro();               //文档新闻摘要
        // The show date is formatted with zero-padded fields and a 24-hour clock, for example
        // 09:05:00 for five past nine in the morning.
        strTime = DateTimeHelper.FormatToString(dateTime, "yyyy-MM-dd HH:mm:ss");            //转化为 yyyy-MM-dd HH:mm:ss 形式
        strTitlePic1UploadFileMobilePath = _documentNewsCollections.get(position).getTitlePic1UploadFileMobilePath();    //标题图片1
        strTitlePic2UploadFileMobilePath = _documentNewsCollections.get(position).getTitlePic2UploadFileMobilePath();    //标题图片2
        strTitlePic3UploadFileMobilePath = _documentNewsCollections.get(position).getTitlePic3UploadFileMobilePath();    //标题图片3
        nType = _documentNewsCollections.get(position).getClientIconType();                  //新闻分类图片
        
        switch (type) {
		case TYPE_NORMAL:
			holderNormal.tvNewsTitle.setText(strTitle);
            holderNormal.tvNewsTime.setText(strTime);
            holderNormal.tvChannelName.setText(strChannelName);
			// A null or empty path means no picture. The image is cleared here so that a recycled
			// row does not keep the previous item's picture.
			if (strTitlePic1UploadFileMobilePath != null && !strTitlePic1UploadFileMobilePath.equals(""))
            {
				if (strTitlePic1UploadFileMobilePath.contains("http://") == false && strTitlePic1UploadFileMobilePath.contains("https://") == false){
					strTitlePic1UploadFileMobilePath = _context.getString(R.string.config_site_url) + strTitlePic1UploadFileMobilePath;
            	}
                if (!mBusy)
                {
                	GlideWrapper.load(_context, strTitlePic1UploadFileMobilePath, holderNormal.ivNewsTitlePic1);
                }
                else
                {
                	GlideWrapper.load(_context, strTitlePic1UploadFileMobilePath, holderNormal.ivNewsTitlePic1);
                }
			}
			else
			{
				holderNormal.ivNewsTitlePic1.setImageDrawable(null);
			}
			// Icon types 1 to 5 show their badge and hide the channel name, while any other value
			// hides the badge and shows the name. Both visibilities are set in every branch
			// because a recycled row may carry the opposite state.
			switch(nType){
				case 1:                                 // 专题
					holderNormal.ivNewsType.setImageResource(R.drawable.document_zuanti);
					holderNormal.ivNewsType.setVisibility(View.VISIBLE);
					holderNormal.tvChannelName.setVisibility(View.GONE);
					break;
				case 2:									// 组图
					holderNormal.ivNewsType.setImageResource(R.drawable.document_zutu);
					holderNormal.ivNewsType.setVisibility(View.VISIBLE);
					holderNormal.tvChannelName.setVisibility(View.GONE);
					break;
				case 3:									// 推广
					holderNormal.ivNewsType.setImageResource(R.drawable.document_tuiguang);
					holderNormal.ivNewsType.setVisibility(View.VISIBLE);
					holderNormal.tvChannelName.setVisibility(View.GONE);
					break;
				case 4:									// 图说
					holderNormal.ivNewsType.setImageResource(R.drawable.document_tushuo);
					holderNormal.ivNewsType.setVisibility(View.VISIBLE);
					holderNormal.tvChannelName.setVisibility(View.GONE);
					break;
				case 5:									// 活动
					holderNormal.ivNewsType.setImageResource(R.drawable.document_huodong);
					holderNormal.ivNewsType.setVisibility(View.VISIBLE);
					holderNormal.tvChannelName.setVisibility(View.GONE);
					break;
				default:								// 不显示
					holderNormal.ivNewsType.setVisibility(View.GONE);
					holderNormal.tvChannelName.setVisibility(View.VISIBLE);
					break;
			}
            break;
		case TYPE_3PIC:
			// Three-picture rows show no channel name or badge, so only title and time are set
			// before the pictures.
			holder3Pic.tvNewsTitle.setText(strTitle);
            holder3Pic.tvNewsTime.setText(strTime);
            // Each of the three pictures follows the same rule on its own: skip it when the path
            // is null or empty, put the site address in front of a relative path, then load it
            // into its own image view.
            if (strTitlePic1UploadFileMobilePath != null && !strTitlePic1UploadFileMobilePath.equals(""))
            {
            	if (strTitlePic1UploadFileMobilePath.contains("http://") == false && strTitlePic1UploadFileMobilePath.contains("https://") == false){
					strTitlePic1UploadFileMobilePath = _context.getString(R.string.config_site_url) + strTitlePic1UploadFileMobilePath;
            	}
                if (!mBusy)
                {
                	GlideWrapper.load(_context, strTitlePic1UploadFileMobilePath, holder3Pic.ivNewsTitlePic1);
                }
                else
                {
                	GlideWrapper.load(_context, strTitlePic1UploadFileMobilePath, holder3Pic.ivNewsTitlePic1);
                }
			}
			// The second picture is checked independently of the first, so a row can show pictures
			// 2 and 3 even when picture 1 is missing.
			if (strTitlePic2UploadFileMobilePath != null && !strTitlePic2UploadFileMobilePath.equals(""))
            {
            	if (strTitlePic2UploadFileMobilePath.contains("http://") == false && strTitlePic2UploadFileMobilePath.contains("https://") == false){
					strTitlePic2UploadFileMobilePath = _context.getString(R.string.config_site_url) + strTitlePic2UploadFileMobilePath;
            	}
                if (!mBusy)
                {
                	GlideWrapper.load(_context, strTitlePic2UploadFileMobilePath, holder3Pic.ivNewsTitlePic2);
                }
                else
                {
                	GlideWrapper.load(_context, strTitlePic2UploadFileMobilePath, holder3Pic.ivNewsTitlePic2);
                }
			}
			if (strTitlePic3UploadFileMobilePath != null && !strTitlePic3UploadFileMobilePath.equals(""))
            {
            	if (strTitlePic3UploadFileMobilePath.contains("http://") == false && strTitlePic3UploadFileMobilePath.contains("https://") == false){
					strTitlePic3UploadFileMobilePath = _context.getString(R.string.config_site_url) + strTitlePic3UploadFileMobilePath;
            	}
                if (!mBusy)
                {
                	GlideWrapper.load(_context, strTitlePic3UploadFileMobilePath, holder3Pic.ivNewsTitlePic3);
                }
                else
                {
                	GlideWrapper.load(_context, strTitlePic3UploadFileMobilePath, holder3Pic.ivNewsTitlePic3);
                }
			}
			break;
		case TYPE_1PIC:
			holder1Pic.tvNewsTitle.setText(strTitle);
            holder1Pic.tvNewsTime.setText(strTime);
            ViewGroup.LayoutParams para;              //图片调整
            // The picture is resized on every bind, recycled or new, because the holder's view
            // keeps whatever size it was last given.
            para = holder1Pic.ivNewsTitlePic2.getLayoutParams();
            // The context must be a BaseGen, since its SCREEN_WIDTH is read through a cast. The
            // width is the screen width minus the dp_20 dimension after it has gone through
            // DipToPx.
            para.width = (int)(((BaseGen)_context).SCREEN_WIDTH - FormatObject.DipToPx(_context, _context.getResources().getDimension(R.dimen.dp_20)));
            // The height is 35 percent of the width, so a width of 1000 pixels gives a height of
            // 350. Any fraction is dropped by the int cast.
            para.height = (int)(para.width * 0.35);
            // Only the second picture path feeds this row, using the same null, empty and
            // relative-path rules as the other types.
            if (strTitlePic2UploadFileMobilePath != null && !strTitlePic2UploadFileMobilePath.equals(""))
            {
            	if (strTitlePic2UploadFileMobilePath.contains("http://") == false && strTitlePic2UploadFileMobilePath.contains("https://") == false){
					strTitlePic2UploadFileMobilePath = _context.getString(R.string.config_site_url) + strTitlePic2UploadFileMobilePath;
            	}
                if (!mBusy)
                {
                	GlideWrapper.load(_context, strTitlePic2UploadFileMobilePath, holder1Pic.ivNewsTitlePic2);
                }
                else
                {
                	GlideWrapper.load(_context, strTitlePic2UploadFileMobilePath, holder1Pic.ivNewsTitlePic2);
                }
			}
			break;
		case TYPE_PURE_TEXT:
			// Pure text rows show no pictures, so no image loading happens for them.
			holderPureText.tvNewsTitle.setText(strTitle);
			holderPureText.tvNewsIntro.setText(intro);
			holderPureText.tvNewsTime.setText(strTime);
			break;
		}

        // The returned view, whether new or recycled, keeps its holder as the tag for the next
        // time it is reused.
        return convertView;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  普通控件缓冲（内部类）
    //*------------------------------------------------------------------------------------------*
    static class ViewHolderNormal {
    	/**
    	 * Holder for the normal row: channel name, title, time, one title picture and the type
    	 * badge that can replace the channel name.
    	 */
    	TextView tvChannelName;
        TextView tvNewsTitle;
        TextView tvNewsTime;
        ImageView ivNewsTitlePic1;
        ImageView ivNewsType;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  文档三图片控件缓冲（内部类）
    //*------------------------------------------------------------------------------------------*
    static class ViewHolder3Pic {
        /**
         * Holder for the three-picture row: title, time and picture slots 1 to 3, each filled from
         * the path with the same number.
         */
        TextView tvNewsTitle;
        TextView tvNewsTime;
        ImageView ivNewsTitlePic1;
        ImageView ivNewsTitlePic2;
        ImageView ivNewsTitlePic3;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  文档单图片控件缓冲（内部类）
    //*------------------------------------------------------------------------------------------*
    static class ViewHolder1Pic {
        /**
         * Holder for the one-picture row. It keeps only slot 2, which is resized to the screen
         * width in getView.
         */
        TextView tvNewsTitle;
        TextView tvNewsTime;
        ImageView ivNewsTitlePic2;
    }
    
    
    //*------------------------------------------------------------------------------------------*
    //|  文档纯文本控件缓冲（内部类）
    //*------------------------------------------------------------------------------------------*
    static class ViewHolderPureText {
        /**
         * Holder for the pure text row: title, intro and time, with no image views.
         */
        TextView tvNewsTitle;
        TextView tvNewsIntro;
        TextView tvNewsTime;
    }
    
    
    
}
