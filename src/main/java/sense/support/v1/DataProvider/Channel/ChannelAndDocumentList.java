/*
 * Holds one channel record together with its attached document list, filled from a JSON object by
 * ParseJson. ParseJson copies a subset of scalar keys into the matching fields through the
 * setters. It then builds one DocumentNewsBean per element of the DocumentNewsList array by
 * calling that bean's own ParseJson. ChannelAndDocumentListCollections creates an instance per
 * element of its data array and calls ParseJson once on it. The other fields are plain
 * getter/setter state that ParseJson never writes, so they keep 0 or null unless a caller sets
 * them.
 */
package sense.support.v1.DataProvider.Channel;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 
 * 频道、文档查询的直接返回返回结果
 * 
 */
public class ChannelAndDocumentList{
	/**
	 * Fields are named after the JSON keys ParseJson reads, but only ParentId, ChannelId,
	 * ChannelName, CreateDate, ChannelBrowserDescription, ChannelIntro, the three TitlePic groups
	 * and DocumentNewsList are filled there.
	 */
	private int ChannelId;
	private String ChannelName;
	private int SiteId;
	private int Rank;
	private int ParentId;
	private int Icon;
	private Date CreateDate;
	private int Sort;
	private int ChannelType;
	private int State;
	private int OpenComment;
	private String BrowserTitle;
	private String ChannelBrowserDescription;
	private String BrowserKeywords;
	private int IsCircle;
	private int Invisible;
	private String ChannelIntro;
	private String ChildrenChannelId;
	private String ChannelIds;
	/**
	 * Three parallel groups of four fields follow, numbered 1 to 3. In each group ParseJson reads
	 * the id with optInt and passes the three strings through StringUtil.filterNull, each from the
	 * key of the same name.
	 */
	private int TitlePic1UploadFileId;
	private String TitlePic1UploadFilePath;
	private String TitlePic1UploadFileMobilePath;
	private String TitlePic1UploadFileCutPath1;
	private int TitlePic2UploadFileId;
	private String TitlePic2UploadFilePath;
	private String TitlePic2UploadFileMobilePath;
	private String TitlePic2UploadFileCutPath1;
	private int TitlePic3UploadFileId;
	private String TitlePic3UploadFilePath;
	private String TitlePic3UploadFileMobilePath;
	private String TitlePic3UploadFileCutPath1;
	
	/**
	 * Stays null until ParseJson finds a DocumentNewsList array. When it does, a newly built list
	 * replaces any earlier one instead of being appended to.
	 */
	private ArrayList<DocumentNewsBean> DocumentNewsList;
	
	public int getChannelId() {
		return ChannelId;
	}

	public void setChannelId(int channelId) {
		ChannelId = channelId;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public int getIcon() {
		return Icon;
	}

	public void setIcon(int icon) {
		Icon = icon;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public int getChannelType() {
		return ChannelType;
	}

	public void setChannelType(int channelType) {
		ChannelType = channelType;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getOpenComment() {
		return OpenComment;
	}

	public void setOpenComment(int openComment) {
		OpenComment = openComment;
	}

	public String getBrowserTitle() {
		return BrowserTitle;
	}

	public void setBrowserTitle(String browserTitle) {
		BrowserTitle = browserTitle;
	}

	public String getChannelBrowserDescription() {
		return ChannelBrowserDescription;
	}

	public void setChannelBrowserDescription(String channelBrowserDescription) {
		ChannelBrowserDescription = channelBrowserDescription;
	}

	public String getBrowserKeywords() {
		return BrowserKeywords;
	}

	public void setBrowserKeywords(String browserKeywords) {
		BrowserKeywords = browserKeywords;
	}

	public int getIsCircle() {
		return IsCircle;
	}

	public void setIsCircle(int isCircle) {
		IsCircle = isCircle;
	}

	public int getInvisible() {
		return Invisible;
	}

	public void setInvisible(int invisible) {
		Invisible = invisible;
	}

	public String getChannelIntro() {
		return ChannelIntro;
	}

	public void setChannelIntro(String channelIntro) {
		ChannelIntro = channelIntro;
	}
	
	public String getChildrenChannelId() {
		return ChildrenChannelId;
	}

	public void setChildrenChannelId(String childrenChannelId) {
		ChildrenChannelId = childrenChannelId;
	}
	
	public String getChannelIds() {
		return ChannelIds;
	}

	public void setChannelIds(String channelIds) {
		ChannelIds = channelIds;
	}
	
	public int getTitlePic1UploadFileId() {
		return TitlePic1UploadFileId;
	}

	public void setTitlePic1UploadFileId(int titlePic1UploadFileId) {
		TitlePic1UploadFileId = titlePic1UploadFileId;
	}

	public String getTitlePic1UploadFilePath() {
		return TitlePic1UploadFilePath;
	}

	public void setTitlePic1UploadFilePath(String titlePic1UploadFilePath) {
		TitlePic1UploadFilePath = titlePic1UploadFilePath;
	}

	public String getTitlePic1UploadFileMobilePath() {
		return TitlePic1UploadFileMobilePath;
	}

	public void setTitlePic1UploadFileMobilePath(
			String titlePic1UploadFileMobilePath) {
		TitlePic1UploadFileMobilePath = titlePic1UploadFileMobilePath;
	}

	public String getTitlePic1UploadFileCutPath1() {
		return TitlePic1UploadFileCutPath1;
	}

	public void setTitlePic1UploadFileCutPath1(String titlePic1UploadFileCutPath1) {
		TitlePic1UploadFileCutPath1 = titlePic1UploadFileCutPath1;
	}

	public int getTitlePic2UploadFileId() {
		return TitlePic2UploadFileId;
	}

	public void setTitlePic2UploadFileId(int titlePic2UploadFileId) {
		TitlePic2UploadFileId = titlePic2UploadFileId;
	}

	public String getTitlePic2UploadFilePath() {
		return TitlePic2UploadFilePath;
	}

	public void setTitlePic2UploadFilePath(String titlePic2UploadFilePath) {
		TitlePic2UploadFilePath = titlePic2UploadFilePath;
	}

	public String getTitlePic2UploadFileMobilePath() {
		return TitlePic2UploadFileMobilePath;
	}

	public void setTitlePic2UploadFileMobilePath(
			String titlePic2UploadFileMobilePath) {
		TitlePic2UploadFileMobilePath = titlePic2UploadFileMobilePath;
	}

	public String getTitlePic2UploadFileCutPath1() {
		return TitlePic2UploadFileCutPath1;
	}

	public void setTitlePic2UploadFileCutPath1(String titlePic2UploadFileCutPath1) {
		TitlePic2UploadFileCutPath1 = titlePic2UploadFileCutPath1;
	}

	public int getTitlePic3UploadFileId() {
		return TitlePic3UploadFileId;
	}

	public void setTitlePic3UploadFileId(int titlePic3UploadFileId) {
		TitlePic3UploadFileId = titlePic3UploadFileId;
	}

	public String getTitlePic3UploadFilePath() {
		return TitlePic3UploadFilePath;
	}

	public void setTitlePic3UploadFilePath(String titlePic3UploadFilePath) {
		TitlePic3UploadFilePath = titlePic3UploadFilePath;
	}

	public String getTitlePic3UploadFileMobilePath() {
		return TitlePic3UploadFileMobilePath;
	}

	public void setTitlePic3UploadFileMobilePath(
			String titlePic3UploadFileMobilePath) {
		TitlePic3UploadFileMobilePath = titlePic3UploadFileMobilePath;
	}

	public String getTitlePic3UploadFileCutPath1() {
		return TitlePic3UploadFileCutPath1;
	}

	public void setTitlePic3UploadFileCutPath1(String titlePic3UploadFileCutPath1) {
		TitlePic3UploadFileCutPath1 = titlePic3UploadFileCutPath1;
	}
	
	public ArrayList<DocumentNewsBean> getDocumentNewsList() {
		return DocumentNewsList;
	}

	public void setDocumentNewsList(ArrayList<DocumentNewsBean> documentNewsList) {
		DocumentNewsList = documentNewsList;
	}

	/**
	 * Expects a non-null object, because a null o throws NullPointerException at the first optInt.
	 * Calling it again overwrites each field it sets and leaves the rest alone.
	 */
	public void ParseJson(JSONObject o){
		
		// optInt yields 0 for a missing or non-numeric key, so an absent id reads as 0 instead of
		// throwing.
		this.setParentId(o.optInt("ParentId"));
    	this.setChannelId(o.optInt("ChannelId"));
    	// filterNull receives the optString result, which is an empty string rather than null when
    	// the key is missing.
    	this.setChannelName(StringUtil.filterNull(o.optString("ChannelName")));
    	// The date text goes through filterNull first, and whatever
    	// DateTimeHelper.ParseStringToDate returns is stored, including for an empty value.
    	this.setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil.filterNull(o.optString("CreateDate"))));
    	// Unlike the neighbouring string keys, this one and ChannelIntro are stored straight from
    	// optString without filterNull.
    	this.setChannelBrowserDescription(o.optString("ChannelBrowserDescription"));
    	this.setChannelIntro(o.optString("ChannelIntro"));
    	this.setTitlePic1UploadFileId(o.optInt("TitlePic1UploadFileId"));
    	this.setTitlePic1UploadFilePath(StringUtil.filterNull(o.optString("TitlePic1UploadFilePath")));
    	this.setTitlePic1UploadFileMobilePath(StringUtil.filterNull(o.optString("TitlePic1UploadFileMobilePath")));
    	this.setTitlePic1UploadFileCutPath1(StringUtil.filterNull(o.optString("TitlePic1UploadFileCutPath1")));
    	this.setTitlePic2UploadFileId(o.optInt("TitlePic2UploadFileId"));
    	this.setTitlePic2UploadFilePath(StringUtil.filterNull(o.optString("TitlePic2UploadFilePath")));
    	this.setTitlePic2UploadFileMobilePath(StringUtil.filterNull(o.optString("TitlePic2UploadFileMobilePath")));
    	this.setTitlePic2UploadFileCutPath1(StringUtil.filterNull(o.optString("TitlePic2UploadFileCutPath1")));
    	this.setTitlePic3UploadFileId(o.optInt("TitlePic3UploadFileId"));
    	this.setTitlePic3UploadFilePath(StringUtil.filterNull(o.optString("TitlePic3UploadFilePath")));
    	this.setTitlePic3UploadFileMobilePath(StringUtil.filterNull(o.optString("TitlePic3UploadFileMobilePath")));
    	this.setTitlePic3UploadFileCutPath1(StringUtil.filterNull(o.optString("TitlePic3UploadFileCutPath1")));
    	
    	// Only JSONException is caught here. If DocumentNewsList is missing or not an array,
    	// getJSONArray throws and the trace is printed. The scalar fields above are already set,
    	// and DocumentNewsList keeps its previous value.
    	try{
	    	// The list is built locally and assigned only after the loop finishes, so a failure
	    	// partway through leaves the field untouched.
	    	ArrayList<DocumentNewsBean> documentNewsList = new ArrayList<DocumentNewsBean>();
	    	JSONArray xArray = o.getJSONArray("DocumentNewsList");
	    	for(int x = 0; x < xArray.length(); x++){
	    		DocumentNewsBean documentNews = new DocumentNewsBean();
	    		// opt returns the raw element, so an element that is not a JSONObject makes the
	    		// cast throw ClassCastException. The JSONException handler does not catch that, so
	    		// it propagates out of ParseJson.
	    		documentNews.ParseJson((JSONObject)xArray.opt(x));
	    		documentNewsList.add(documentNews);
	    	}
	    	this.setDocumentNewsList(documentNewsList);
    	} catch(JSONException e){
    		e.printStackTrace();
    	}
    	
	}
}
