/*
 * Holds one news document delivered as a JSON object: its titles, body, dates, media links,
 * counters, reporter and source-host details, and display flags. Data enters through the
 * JSONObject constructor or ParseJson, which copy each key into its field, and later through the
 * setters. It leaves only through the getters. Some setters prepend the AppMaster base HTTP URL to
 * a relative path before storing it: those for the three title pictures, the virtual-man video
 * poster, both agree icons and both speech-voice files. Other strings are kept exactly as given.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * Until ParseJson runs on a non-null object, every field keeps its Java default: ints and doubles
 * are 0, and Strings and Dates are null. After a parse, a missing int key reads as 0 and a missing
 * string key reads as an empty string, so callers see different values for an absent key before
 * and after parsing. Being Serializable, a whole instance can be passed wherever Java
 * serialization is used, and all its field types (int, double, String, Date) are serializable.
 */
public class DocumentNewsBean implements Serializable {
	/**
	 * 资讯 信息id
	 */
	private int DocumentNewsId;
	/**
	 * 站点 ID
	 */
	private int SiteId;
	/**
	 * 栏目 ID
	 */
	private int ChannelId;
	/**
	 * 栏目 名称
	 */
	private String ChannelName;
	/**
	 * 引用标题
	 */
	private String DocumentNewsCiteTitle;
	/**
	 * 资讯信息 标题
	 */
	private String DocumentNewsTitle;
	/**
	 * 子标题
	 */
	private String DocumentNewsSubTitle;
	/**
	 * 资讯信息短标题
	 */
	private String DocumentNewsShortTitle;
	/**
	 * 资讯信息 简介
	 */
	private String DocumentNewsIntro;
	/**
	 * 资讯信息 内容
	 */
	private String DocumentNewsContent;
	/**
	 * 发布日期
	 */
	private Date PublishDate;
	/**
	 * 来源名称（链接）
	 */
	private String SourceName;
	/**
	 * 编辑名称
	 */
	private String ManageUserName;
	/**
	 * 作者名称
	 */
	private String Author;
	/**
	 * 资讯信息 状态
	 */
	private int State;
	/**
	 * 显示日期
	 */
	private Date ShowDate;
	/**
	 * 显示完整日期
	 */
	private Date ShowFullDate;
	/**
	 * 显示完整日期 字符串类型
	 */
	private String strDate;
	/**
	 * 显示日期 小时部分
	 */
	private int ShowHour;
	/**
	 * 显示日期 分钟部分
	 */
	private int ShowMinute;
	/**
	 * 显示日期 秒钟部分
	 */
	private int ShowSecond;
	/**
	 * 直接跳转 URL
	 */
	private String DirectUrl;
	/**
	 * 在前端列表页显示多张标题图片
	 */
	private int ShowMutiPicInClientList;
	/**
	 * 在手机APP的显示方式标识
	 */
	private int ClientIconType;
	/**
	 * 视频连接（直接播放的视频）
	 */
	private String VideoUrl;
	/**
	 * 音频链接（直接播放的音频）
	 */
	private String AudioUrl;
	/**
	 * 视频封面（视频显示的图片）
	 */
	private int VideoCoverUploadFileId;
	/**
	 * 用于客户端（APP）内页是否显示朗读功能，1代表显示，0代表不显示。
	 */
	private int UseClientRead;
	/**
	 * 标题图片 Id
	 */
	private int TitlePic1UploadFileId;
	/**
	 * 标题图片url
	 */
	private String TitlePic1UploadFilePath;
	/**
	 * 标题图片手机端大图url
	 */
	private String TitlePic1UploadFileMobilePath;
	/**
	 * 标题图片手机端小图url
	 */
	private String TitlePic1UploadFileCutPath1;
	/**
	 * 标题图片1 Id
	 */
	private int TitlePic2UploadFileId;
	/**
	 * 标题图片1 url
	 */
	private String TitlePic2UploadFilePath;
	/**
	 * 标题图片1 手机端大图url
	 */
	private String TitlePic2UploadFileMobilePath;
	/**
	 * 标题图片1 手机端小图url
	 */
	private String TitlePic2UploadFileCutPath1;
	/**
	 * 标题图片2 Id
	 */
	private int TitlePic3UploadFileId;
	/**
	 * 标题图片2 url
	 */
	private String TitlePic3UploadFilePath;
	/**
	 * 标题图片2 手机端大图url
	 */
	private String TitlePic3UploadFileMobilePath;
	/**
	 * 标题图片2 手机端小图url
	 */
	private String TitlePic3UploadFileCutPath1;
	/**
	 * 虚拟人视频的封面
	 */
	private int IvhVirtualManVideoPosterUploadFileId;
	/**
	 * 虚拟人视频的封面url
	 */
	private String IvhVirtualManVideoPosterUploadFilePath;
	/**
	 * 虚拟浏览数
	 */
	private int VirtualHit;
	/**
	 * 浏览数
	 */
	private int Hit;
	/**
	 * 开放评论
	 */
	private int OpenComment;
	/**
	 * 评论数
	 */
	private int CommentCount;
	/**
	 * 赞达数
	 */
	private int AgreeCount;
	/**
	 * 是否收藏(1：表示收藏了，0：表示没有收藏)
	 */
	private int HasFavorite;
	/**
	 * 是否赞达(1：表示赞达了，0：表示没有赞达)
	 */
	private int HasAgree;
	/**
	 * 已经赞达的图标的地址
	 */
	private String AgreedIconPath;
	/**
	 * 没有赞达的图标地址
	 */
	private String NotAgreeIconPath;
	/**
	 * 文档朗读-男音|视频Id
	 */
	private int SpeechVoiceMaleUploadFileId;
	/**
	 * 文档朗读-男音|视频url
	 */
	private String SpeechVoiceMaleUploadFilePath;
	/**
	 * 文档朗读-女音|视频Id
	 */
	private int SpeechVoiceFemaleUploadFileId;
	/**
	 * 文档朗读-女音|视频url
	 */
	private String SpeechVoiceFemaleUploadFilePath;
	/**
	 * 记者及编辑信息（备注）
	 */
	private String Remark;
	/**
	 * 来源主持人Id
	 */
	private int SourceHostId;
	/**
	 * 来源主持人名称
	 */
	private String SourceHostName;
	/**
	 * 来源主持人图标Id
	 */
	private int SourceHostLogoUploadFileId;
	/**
	 * 来源主持人图标url
	 */
	private String SourceHostLogoUploadFilePath;
	/**
	 * 来源主持人封面Id
	 */
	private int SourceHostCoverUploadFileId;
	/**
	 * 来源主持人封面url
	 */
	private String SourceHostCoverUploadFilePath;
	/**
	 * 是否显示故事认证信息，1：显示；0：不显示
	 */
	private int ShowBlockChinaInfo;
	/**
	 * 区块链作品Id
	 */
	private int UserBlockChainWorkId;
	/**
	 * 认证地址
	 */
	private String ShareLogoUploadFilePath;
	/**
	 * 是否可以赞达
	 */
	private int CanAgree;
	/**
	 * 语言类型
	 */
	private int LanguageType;
	/**
	 * 实习生
	 */
	private String Intern;
	/**
	 * 是否显示记者信息
	 */
	private int IsShowReporterInfo;
	/**
	 * 记者Id
	 */
	private int ReporterUserId;
	/**
	 * 记者姓名
	 */
	private String ReporterUserName;
	/**
	 * 记者头衔
	 */
	private String ReporterUserTitle;
	/**
	 * 记者媒体部门
	 */
	private String ReporterUserDepartment;
	/**
	 * 是否关注
	 */
	private int ReporterUserHasFavorite;
	/**
	 * 记者头像
	 */
	private String ReporterUserAvatar;
	/**
	 * 视频录播地址信息
	 */
	private String VideoLocationAddress;
	/**
	 * 视频录播经度
	 */
	private double VideoLocationLongitude;
	/**
	 * 视频录播纬度
	 */
	private double VideoLocationLatitude;
	/**
	 * 虚拟人视频Id
	 */
	private int IvhVirtualManVideoUploadFileId;
	/**
	 * 虚拟人视频url
	 */
	private String IvhVirtualManVideoUploadFilePath;
	/**
	 * 显示栏目链接
	 */
	private String ShowColumnURL;
	/**
	 * 显示栏目名称
	 */
	private String ShowColumnName;
	
	/**
	 * Leaves every field at its default, so each text getter returns null, each Date getter
	 * returns null and each number getter returns 0 until a setter or ParseJson is called.
	 */
	public DocumentNewsBean() {}
	
	/**
	 * Hands the object straight to ParseJson, so a null argument gives the same all-default state
	 * as the no-argument constructor. Because ParseJson calls the prefixing setters, building from
	 * JSON that holds a non-empty relative picture, icon or voice path needs
	 * AppMaster.getInstance() usable at that moment.
	 */
	public DocumentNewsBean(JSONObject obj) {
		ParseJson(obj);
	}

	/**
	 * 解析json，JSON构造方法即以此解析
	 */
	public void ParseJson(JSONObject obj) {
		// A null object skips the whole block and leaves every field as it was, so calling
		// ParseJson(null) on a filled bean keeps its old values. For a non-null object each key is
		// read with an opt accessor, and none of these throws for a missing key. optInt gives 0
		// for a missing or non-numeric value, and optString gives an empty string for a missing
		// key. Every field is overwritten in turn, so re-parsing an existing bean replaces all
		// values, including with empty ones.
		if(obj != null) {
			DocumentNewsId = obj.optInt("DocumentNewsId");
			SiteId = obj.optInt("SiteId");
			ChannelId = obj.optInt("ChannelId");
			ChannelName = obj.optString("ChannelName");
			DocumentNewsCiteTitle = obj.optString("DocumentNewsCiteTitle");
			DocumentNewsTitle = obj.optString("DocumentNewsTitle");
			DocumentNewsSubTitle = obj.optString("DocumentNewsSubTitle");
			DocumentNewsShortTitle = obj.optString("DocumentNewsShortTitle");
			DocumentNewsIntro = obj.optString("DocumentNewsIntro");
			DocumentNewsContent = obj.optString("DocumentNewsContent");
			// The three Date fields are produced by DateTimeHelper.ParseStringToDate from the raw
			// string. What a missing key, which arrives here as an empty string, turns into is
			// decided by that helper, not by this class.
			PublishDate = DateTimeHelper.ParseStringToDate(obj.optString("PublishDate"));
			SourceName = obj.optString("SourceName");
			ManageUserName = obj.optString("ManageUserName");
			Author = obj.optString("Author");
			State = obj.optInt("State");
			ShowDate = DateTimeHelper.ParseStringToDate(obj.optString("ShowDate"));
			ShowFullDate = DateTimeHelper.ParseStringToDate(obj.optString("ShowFullDate"));
			// strDate keeps the raw ShowFullDate text exactly as received, next to the parsed
			// Date. Only this method sets both fields together; setShowFullDate and setStrDate
			// each change one alone.
			strDate = obj.optString("ShowFullDate");
			// Hour, minute and second come from their own keys rather than from ShowDate, so
			// nothing here makes them agree with the parsed Date.
			ShowHour = obj.optInt("ShowHour");
			ShowMinute = obj.optInt("ShowMinute");
			ShowSecond = obj.optInt("ShowSecond");
			DirectUrl = obj.optString("DirectUrl");
			ShowMutiPicInClientList = obj.optInt("ShowMutiPicInClientList");
			ClientIconType = obj.optInt("ClientIconType");
			VideoUrl = obj.optString("VideoUrl");
			AudioUrl = obj.optString("AudioUrl");
			VideoCoverUploadFileId = obj.optInt("VideoCoverUploadFileId");
			UseClientRead = obj.optInt("UseClientRead");
			TitlePic1UploadFileId = obj.optInt("TitlePic1UploadFileId");
			// Picture paths go through their setters rather than plain assignment, so the base-URL
			// prefix is applied during parsing. Each Id key is read separately from its paths, so
			// an Id of 0 can sit beside non-empty paths.
			setTitlePic1UploadFilePath(obj.optString("TitlePic1UploadFilePath"));
			setTitlePic1UploadFileMobilePath(obj.optString("TitlePic1UploadFileMobilePath"));
			setTitlePic1UploadFileCutPath1(obj.optString("TitlePic1UploadFileCutPath1"));
			TitlePic2UploadFileId = obj.optInt("TitlePic2UploadFileId");
			setTitlePic2UploadFilePath(obj.optString("TitlePic2UploadFilePath"));
			setTitlePic2UploadFileMobilePath(obj.optString("TitlePic2UploadFileMobilePath"));
			setTitlePic2UploadFileCutPath1(obj.optString("TitlePic2UploadFileCutPath1"));
			TitlePic3UploadFileId = obj.optInt("TitlePic3UploadFileId");
			setTitlePic3UploadFilePath(obj.optString("TitlePic3UploadFilePath"));
			setTitlePic3UploadFileMobilePath(obj.optString("TitlePic3UploadFileMobilePath"));
			setTitlePic3UploadFileCutPath1(obj.optString("TitlePic3UploadFileCutPath1"));
			IvhVirtualManVideoPosterUploadFileId = obj.optInt("IvhVirtualManVideoPosterUploadFileId");
			// The poster path is prefixed like the title pictures, while its Id is stored
			// untouched.
			setIvhVirtualManVideoPosterUploadFilePath(obj.optString("IvhVirtualManVideoPosterUploadFilePath"));
			VirtualHit = obj.optInt("VirtualHit");
			Hit = obj.optInt("Hit");
			OpenComment = obj.optInt("OpenComment");
			CommentCount = obj.optInt("CommentCount");
			AgreeCount = obj.optInt("AgreeCount");
			HasFavorite = obj.optInt("HasFavorite");
			HasAgree = obj.optInt("HasAgree");
			// Both agree-icon paths use the prefixing setters, so each comes back as a full
			// address when the server sends a relative one.
			setAgreedIconPath(obj.optString("AgreedIconPath"));
			setNotAgreeIconPath(obj.optString("NotAgreeIconPath"));
			SpeechVoiceMaleUploadFileId = obj.optInt("SpeechVoiceMaleUploadFileId");
			// The male and female speech-voice paths are prefixed the same way, and their Ids are
			// copied as plain ints.
			setSpeechVoiceMaleUploadFilePath(obj.optString("SpeechVoiceMaleUploadFilePath"));
			SpeechVoiceFemaleUploadFileId = obj.optInt("SpeechVoiceFemaleUploadFileId");
			setSpeechVoiceFemaleUploadFilePath(obj.optString("SpeechVoiceFemaleUploadFilePath"));
			Remark = obj.optString("Remark");
			SourceHostId = obj.optInt("SourceHostId");
			SourceHostName = obj.optString("SourceHostName");
			SourceHostLogoUploadFileId = obj.optInt("SourceHostLogoUploadFileId");
			// The source-host logo and cover paths here, and the share logo, reporter avatar and
			// virtual-man video paths below, are assigned directly. They therefore keep exactly
			// the string the server sent, whether relative or absolute.
			SourceHostLogoUploadFilePath = obj.optString("SourceHostLogoUploadFilePath");
			SourceHostCoverUploadFileId = obj.optInt("SourceHostCoverUploadFileId");
			SourceHostCoverUploadFilePath = obj.optString("SourceHostCoverUploadFilePath");
			ShowBlockChinaInfo = obj.optInt("ShowBlockChinaInfo");
			UserBlockChainWorkId = obj.optInt("UserBlockChainWorkId");
			ShareLogoUploadFilePath = obj.optString("ShareLogoUploadFilePath");
			CanAgree = obj.optInt("CanAgree");
			LanguageType = obj.optInt("LanguageType");
			Intern = obj.optString("Intern");
			IsShowReporterInfo = obj.optInt("IsShowReporterInfo");
			ReporterUserId = obj.optInt("ReporterUserId");
			ReporterUserName = obj.optString("ReporterUserName");
			ReporterUserTitle = obj.optString("ReporterUserTitle");
			ReporterUserDepartment = obj.optString("ReporterUserDepartment");
			ReporterUserHasFavorite = obj.optInt("ReporterUserHasFavorite");
			ReporterUserAvatar = obj.optString("ReporterUserAvatar");
			// optDouble is given 0 so that a missing or non-numeric coordinate reads as 0.0
			// instead of the NaN the one-argument form returns. A real point at 0,0 therefore
			// cannot be told apart from an absent location. The address fallback matches
			// optString's own default for a missing key.
			VideoLocationAddress = obj.optString("VideoLocationAddress", "");
			VideoLocationLongitude = obj.optDouble("VideoLocationLongitude", 0);
			VideoLocationLatitude = obj.optDouble("VideoLocationLatitude", 0);
			IvhVirtualManVideoUploadFileId = obj.optInt("IvhVirtualManVideoUploadFileId");
			IvhVirtualManVideoUploadFilePath = obj.optString("IvhVirtualManVideoUploadFilePath");
			ShowColumnURL = obj.optString("ShowColumnURL");
			ShowColumnName = obj.optString("ShowColumnName");
		}
	}

	public int getDocumentNewsId() {
		return DocumentNewsId;
	}

	public void setDocumentNewsId(int documentNewsId) {
		DocumentNewsId = documentNewsId;
	}

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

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

	public String getDocumentNewsCiteTitle() {
		return DocumentNewsCiteTitle;
	}

	public void setDocumentNewsCiteTitle(String documentNewsCiteTitle) {
		DocumentNewsCiteTitle = documentNewsCiteTitle;
	}

	public String getDocumentNewsTitle() {
		return DocumentNewsTitle;
	}

	public void setDocumentNewsTitle(String documentNewsTitle) {
		DocumentNewsTitle = documentNewsTitle;
	}

	public String getDocumentNewsSubTitle() {
		return DocumentNewsSubTitle;
	}

	public void setDocumentNewsSubTitle(String documentNewsSubTitle) {
		DocumentNewsSubTitle = documentNewsSubTitle;
	}

	public String getDocumentNewsShortTitle() {
		return DocumentNewsShortTitle;
	}

	public void setDocumentNewsShortTitle(String documentNewsShortTitle) {
		DocumentNewsShortTitle = documentNewsShortTitle;
	}

	public String getDocumentNewsIntro() {
		return DocumentNewsIntro;
	}

	public void setDocumentNewsIntro(String documentNewsIntro) {
		DocumentNewsIntro = documentNewsIntro;
	}

	public String getDocumentNewsContent() {
		return DocumentNewsContent;
	}

	public void setDocumentNewsContent(String documentNewsContent) {
		DocumentNewsContent = documentNewsContent;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this bean's value
	 * as well.
	 */
	public Date getPublishDate() {
		return PublishDate;
	}

	/**
	 * Stores the given reference without copying, so later changes to that Date by the caller show
	 * up here.
	 */
	public void setPublishDate(Date publishDate) {
		PublishDate = publishDate;
	}

	public String getSourceName() {
		return SourceName;
	}

	public void setSourceName(String sourceName) {
		SourceName = sourceName;
	}

	public String getManageUserName() {
		return ManageUserName;
	}

	public void setManageUserName(String manageUserName) {
		ManageUserName = manageUserName;
	}

	public String getAuthor() {
		return Author;
	}

	public void setAuthor(String author) {
		Author = author;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public Date getShowFullDate() {
		return ShowFullDate;
	}

	/**
	 * Changes only the parsed Date; strDate keeps whatever text it held, so the two can disagree
	 * after this call.
	 */
	public void setShowFullDate(Date showFullDate) {
		ShowFullDate = showFullDate;
	}

	/**
	 * Gives the ShowFullDate text as the server sent it, or null on a bean that was never parsed
	 * and never set.
	 */
	public String getStrDate() {
		return strDate;
	}

	/**
	 * Changes only the text; ShowFullDate is left as it was and is not re-parsed from the new
	 * string.
	 */
	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}

	public Date getShowDate() {
		return ShowDate;
	}

	public void setShowDate(Date showDate) {
		ShowDate = showDate;
	}

	public int getShowHour() {
		return ShowHour;
	}

	public void setShowHour(int showHour) {
		ShowHour = showHour;
	}

	public int getShowMinute() {
		return ShowMinute;
	}

	public void setShowMinute(int showMinute) {
		ShowMinute = showMinute;
	}

	public int getShowSecond() {
		return ShowSecond;
	}

	public void setShowSecond(int showSecond) {
		ShowSecond = showSecond;
	}

	public String getDirectUrl() {
		return DirectUrl;
	}

	public void setDirectUrl(String directUrl) {
		DirectUrl = directUrl;
	}

	public int getShowMutiPicInClientList() {
		return ShowMutiPicInClientList;
	}

	public void setShowMutiPicInClientList(int showMutiPicInClientList) {
		ShowMutiPicInClientList = showMutiPicInClientList;
	}

	public int getClientIconType() {
		return ClientIconType;
	}

	public void setClientIconType(int clientIconType) {
		ClientIconType = clientIconType;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getAudioUrl() {
		return AudioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		AudioUrl = audioUrl;
	}

	public int getVideoCoverUploadFileId() {
		return VideoCoverUploadFileId;
	}

	public void setVideoCoverUploadFileId(int videoCoverUploadFileId) {
		VideoCoverUploadFileId = videoCoverUploadFileId;
	}

	public int getUseClientRead() {
		return UseClientRead;
	}

	public void setUseClientRead(int useClientRead) {
		UseClientRead = useClientRead;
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

	/**
	 * Stores the value, then, if it is non-empty and StringUtil.isHttpUrl rejects it, replaces it
	 * with AppMaster's base HTTP URL followed by the value. For example, with a base of B, a path
	 * "upload/pic.jpg" becomes B + "upload/pic.jpg". Null and empty values are stored as they
	 * come, and a value already accepted as an HTTP URL is kept unchanged. Plain concatenation
	 * adds no separator, so any slash between base and path must come from one of the two strings.
	 */
	public void setTitlePic1UploadFilePath(String titlePic1UploadFilePath) {
		TitlePic1UploadFilePath = titlePic1UploadFilePath;
		if(!TextUtils.isEmpty(TitlePic1UploadFilePath) && !StringUtil.isHttpUrl(TitlePic1UploadFilePath)) {
			// getInstance() is reached only for a non-empty relative value, so storing null, empty
			// or absolute values does not depend on AppMaster.
			TitlePic1UploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + TitlePic1UploadFilePath;
		}
	}

	public String getTitlePic1UploadFileMobilePath() {
		return TitlePic1UploadFileMobilePath;
	}

	/**
	 * Same rule as the full-size path setter: a non-empty value that isHttpUrl does not accept
	 * gains the base-URL prefix, and anything else is stored unchanged.
	 */
	public void setTitlePic1UploadFileMobilePath(
			String titlePic1UploadFileMobilePath) {
		TitlePic1UploadFileMobilePath = titlePic1UploadFileMobilePath;
		if(!TextUtils.isEmpty(TitlePic1UploadFileMobilePath) && !StringUtil.isHttpUrl(TitlePic1UploadFileMobilePath)) {
			TitlePic1UploadFileMobilePath = AppMaster.getInstance().getBaseHttpUrl() + TitlePic1UploadFileMobilePath;
		}
	}

	public String getTitlePic1UploadFileCutPath1() {
		return TitlePic1UploadFileCutPath1;
	}

	/**
	 * Prefixes a relative cut path. Passing the value from getTitlePic1UploadFileCutPath1 back in
	 * leaves it unchanged only if isHttpUrl accepts the prefixed form.
	 */
	public void setTitlePic1UploadFileCutPath1(String titlePic1UploadFileCutPath1) {
		TitlePic1UploadFileCutPath1 = titlePic1UploadFileCutPath1;
		if(!TextUtils.isEmpty(TitlePic1UploadFileCutPath1) && !StringUtil.isHttpUrl(TitlePic1UploadFileCutPath1)) {
			TitlePic1UploadFileCutPath1 = AppMaster.getInstance().getBaseHttpUrl() + TitlePic1UploadFileCutPath1;
		}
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

	/**
	 * The second title picture's full-size path follows the same rule: it is prefixed only when
	 * non-empty and not accepted as an HTTP URL.
	 */
	public void setTitlePic2UploadFilePath(String titlePic2UploadFilePath) {
		TitlePic2UploadFilePath = titlePic2UploadFilePath;
		if(!TextUtils.isEmpty(TitlePic2UploadFilePath) && !StringUtil.isHttpUrl(TitlePic2UploadFilePath)) {
			TitlePic2UploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + TitlePic2UploadFilePath;
		}
	}

	public String getTitlePic2UploadFileMobilePath() {
		return TitlePic2UploadFileMobilePath;
	}

	/**
	 * The mobile path for the second picture is prefixed under the same condition, so an absolute
	 * address from the server passes through untouched.
	 */
	public void setTitlePic2UploadFileMobilePath(
			String titlePic2UploadFileMobilePath) {
		TitlePic2UploadFileMobilePath = titlePic2UploadFileMobilePath;
		if(!TextUtils.isEmpty(TitlePic2UploadFileMobilePath) && !StringUtil.isHttpUrl(TitlePic2UploadFileMobilePath)) {
			TitlePic2UploadFileMobilePath = AppMaster.getInstance().getBaseHttpUrl() + TitlePic2UploadFileMobilePath;
		}
	}

	public String getTitlePic2UploadFileCutPath1() {
		return TitlePic2UploadFileCutPath1;
	}

	/**
	 * A relative cut path gains the base URL, while null or empty stays as given.
	 */
	public void setTitlePic2UploadFileCutPath1(String titlePic2UploadFileCutPath1) {
		TitlePic2UploadFileCutPath1 = titlePic2UploadFileCutPath1;
		if(!TextUtils.isEmpty(TitlePic2UploadFileCutPath1) && !StringUtil.isHttpUrl(TitlePic2UploadFileCutPath1)) {
			TitlePic2UploadFileCutPath1 = AppMaster.getInstance().getBaseHttpUrl() + TitlePic2UploadFileCutPath1;
		}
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

	/**
	 * The third picture's full-size path is prefixed under the same condition as the other picture
	 * paths.
	 */
	public void setTitlePic3UploadFilePath(String titlePic3UploadFilePath) {
		TitlePic3UploadFilePath = titlePic3UploadFilePath;
		if(!TextUtils.isEmpty(TitlePic3UploadFilePath) && !StringUtil.isHttpUrl(TitlePic3UploadFilePath)) {
			TitlePic3UploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + TitlePic3UploadFilePath;
		}
	}

	public String getTitlePic3UploadFileMobilePath() {
		return TitlePic3UploadFileMobilePath;
	}

	/**
	 * The mobile path is prefixed like the others, with the test run on the stored value after
	 * assignment.
	 */
	public void setTitlePic3UploadFileMobilePath(
			String titlePic3UploadFileMobilePath) {
		TitlePic3UploadFileMobilePath = titlePic3UploadFileMobilePath;
		if(!TextUtils.isEmpty(TitlePic3UploadFileMobilePath) && !StringUtil.isHttpUrl(TitlePic3UploadFileMobilePath)) {
			TitlePic3UploadFileMobilePath = AppMaster.getInstance().getBaseHttpUrl() + TitlePic3UploadFileMobilePath;
		}
	}

	public String getTitlePic3UploadFileCutPath1() {
		return TitlePic3UploadFileCutPath1;
	}

	/**
	 * A relative cut path for the third picture gains the base URL, while an empty or absolute
	 * value stays as given.
	 */
	public void setTitlePic3UploadFileCutPath1(String titlePic3UploadFileCutPath1) {
		TitlePic3UploadFileCutPath1 = titlePic3UploadFileCutPath1;
		if(!TextUtils.isEmpty(TitlePic3UploadFileCutPath1) && !StringUtil.isHttpUrl(TitlePic3UploadFileCutPath1)) {
			TitlePic3UploadFileCutPath1 = AppMaster.getInstance().getBaseHttpUrl() + TitlePic3UploadFileCutPath1;
		}
	}

	public int getIvhVirtualManVideoPosterUploadFileId() {
		return IvhVirtualManVideoPosterUploadFileId;
	}

	public void setIvhVirtualManVideoPosterUploadFileId(
			int ivhVirtualManVideoPosterUploadFileId) {
		IvhVirtualManVideoPosterUploadFileId = ivhVirtualManVideoPosterUploadFileId;
	}

	public String getIvhVirtualManVideoPosterUploadFilePath() {
		return IvhVirtualManVideoPosterUploadFilePath;
	}

	/**
	 * The poster path gains the base URL when it is non-empty and isHttpUrl rejects it, matching
	 * the title picture setters.
	 */
	public void setIvhVirtualManVideoPosterUploadFilePath(
			String ivhVirtualManVideoPosterUploadFilePath) {
		IvhVirtualManVideoPosterUploadFilePath = ivhVirtualManVideoPosterUploadFilePath;
		if(!TextUtils.isEmpty(IvhVirtualManVideoPosterUploadFilePath) && !StringUtil.isHttpUrl(IvhVirtualManVideoPosterUploadFilePath)) {
			IvhVirtualManVideoPosterUploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + IvhVirtualManVideoPosterUploadFilePath;
		}
	}

	public int getVirtualHit() {
		return VirtualHit;
	}

	public void setVirtualHit(int virtualHit) {
		VirtualHit = virtualHit;
	}

	public int getHit() {
		return Hit;
	}

	public void setHit(int hit) {
		Hit = hit;
	}

	public int getOpenComment() {
		return OpenComment;
	}

	public void setOpenComment(int openComment) {
		OpenComment = openComment;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public int getAgreeCount() {
		return AgreeCount;
	}

	public void setAgreeCount(int agreeCount) {
		AgreeCount = agreeCount;
	}

	public int getHasFavorite() {
		return HasFavorite;
	}

	public void setHasFavorite(int hasFavorite) {
		HasFavorite = hasFavorite;
	}

	public int getHasAgree() {
		return HasAgree;
	}

	/**
	 * Changes only the flag; AgreeCount is not adjusted, so a caller that toggles the agree state
	 * must update the count separately.
	 */
	public void setHasAgree(int hasAgree) {
		HasAgree = hasAgree;
	}

	public String getAgreedIconPath() {
		return AgreedIconPath;
	}

	/**
	 * A relative agreed-icon path is prefixed with the base HTTP URL, and a null, empty or
	 * absolute one is stored unchanged.
	 */
	public void setAgreedIconPath(String agreedIconPath) {
		AgreedIconPath = agreedIconPath;
		if(!TextUtils.isEmpty(AgreedIconPath) && !StringUtil.isHttpUrl(AgreedIconPath)) {
			AgreedIconPath = AppMaster.getInstance().getBaseHttpUrl() + AgreedIconPath;
		}
	}

	public String getNotAgreeIconPath() {
		return NotAgreeIconPath;
	}

	/**
	 * The not-agreed icon follows the same prefixing rule, so both icon getters return addresses
	 * built the same way.
	 */
	public void setNotAgreeIconPath(String notAgreeIconPath) {
		NotAgreeIconPath = notAgreeIconPath;
		if(!TextUtils.isEmpty(NotAgreeIconPath) && !StringUtil.isHttpUrl(NotAgreeIconPath)) {
			NotAgreeIconPath = AppMaster.getInstance().getBaseHttpUrl() + NotAgreeIconPath;
		}
	}

	public int getSpeechVoiceMaleUploadFileId() {
		return SpeechVoiceMaleUploadFileId;
	}

	public void setSpeechVoiceMaleUploadFileId(int speechVoiceMaleUploadFileId) {
		SpeechVoiceMaleUploadFileId = speechVoiceMaleUploadFileId;
	}

	public String getSpeechVoiceMaleUploadFilePath() {
		return SpeechVoiceMaleUploadFilePath;
	}

	/**
	 * A relative male speech-voice path gains the base URL, and the Id field is not consulted or
	 * changed.
	 */
	public void setSpeechVoiceMaleUploadFilePath(
			String speechVoiceMaleUploadFilePath) {
		SpeechVoiceMaleUploadFilePath = speechVoiceMaleUploadFilePath;
		if(!TextUtils.isEmpty(SpeechVoiceMaleUploadFilePath) && !StringUtil.isHttpUrl(SpeechVoiceMaleUploadFilePath)) {
			SpeechVoiceMaleUploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + SpeechVoiceMaleUploadFilePath;
		}
	}

	public int getSpeechVoiceFemaleUploadFileId() {
		return SpeechVoiceFemaleUploadFileId;
	}

	public void setSpeechVoiceFemaleUploadFileId(int speechVoiceFemaleUploadFileId) {
		SpeechVoiceFemaleUploadFileId = speechVoiceFemaleUploadFileId;
	}

	public String getSpeechVoiceFemaleUploadFilePath() {
		return SpeechVoiceFemaleUploadFilePath;
	}

	/**
	 * The female speech-voice path is prefixed under the same condition as the male one.
	 */
	public void setSpeechVoiceFemaleUploadFilePath(
			String speechVoiceFemaleUploadFilePath) {
		SpeechVoiceFemaleUploadFilePath = speechVoiceFemaleUploadFilePath;
		if(!TextUtils.isEmpty(SpeechVoiceFemaleUploadFilePath) && !StringUtil.isHttpUrl(SpeechVoiceFemaleUploadFilePath)) {
			SpeechVoiceFemaleUploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + SpeechVoiceFemaleUploadFilePath;
		}
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getSourceHostId() {
		return SourceHostId;
	}

	public void setSourceHostId(int sourceHostId) {
		SourceHostId = sourceHostId;
	}

	public String getSourceHostName() {
		return SourceHostName;
	}

	public void setSourceHostName(String sourceHostName) {
		SourceHostName = sourceHostName;
	}

	public int getSourceHostLogoUploadFileId() {
		return SourceHostLogoUploadFileId;
	}

	public void setSourceHostLogoUploadFileId(int sourceHostLogoUploadFileId) {
		SourceHostLogoUploadFileId = sourceHostLogoUploadFileId;
	}

	public String getSourceHostLogoUploadFilePath() {
		return SourceHostLogoUploadFilePath;
	}

	/**
	 * Stored as given, without the base-URL prefix used for the picture paths, so a relative value
	 * stays relative.
	 */
	public void setSourceHostLogoUploadFilePath(String sourceHostLogoUploadFilePath) {
		SourceHostLogoUploadFilePath = sourceHostLogoUploadFilePath;
	}

	public int getSourceHostCoverUploadFileId() {
		return SourceHostCoverUploadFileId;
	}

	public void setSourceHostCoverUploadFileId(int sourceHostCoverUploadFileId) {
		SourceHostCoverUploadFileId = sourceHostCoverUploadFileId;
	}

	public String getSourceHostCoverUploadFilePath() {
		return SourceHostCoverUploadFilePath;
	}

	/**
	 * Like the logo path, the cover path is stored without any prefix.
	 */
	public void setSourceHostCoverUploadFilePath(
			String sourceHostCoverUploadFilePath) {
		SourceHostCoverUploadFilePath = sourceHostCoverUploadFilePath;
	}

	public int getShowBlockChinaInfo() {
		return ShowBlockChinaInfo;
	}

	public void setShowBlockChinaInfo(int showBlockChinaInfo) {
		ShowBlockChinaInfo = showBlockChinaInfo;
	}

	public int getUserBlockChainWorkId() {
		return UserBlockChainWorkId;
	}

	public void setUserBlockChainWorkId(int userBlockChainWorkId) {
		UserBlockChainWorkId = userBlockChainWorkId;
	}

	public String getShareLogoUploadFilePath() {
		return ShareLogoUploadFilePath;
	}

	/**
	 * Stored unchanged; no base URL is added whatever the value looks like.
	 */
	public void setShareLogoUploadFilePath(String shareLogoUploadFilePath) {
		ShareLogoUploadFilePath = shareLogoUploadFilePath;
	}

	public int getCanAgree() {
		return CanAgree;
	}

	public void setCanAgree(int canAgree) {
		CanAgree = canAgree;
	}

	public int getLanguageType() {
		return LanguageType;
	}

	public void setLanguageType(int languageType) {
		LanguageType = languageType;
	}

	public String getIntern() {
		return Intern;
	}

	public void setIntern(String intern) {
		Intern = intern;
	}

	public int getIsShowReporterInfo() {
		return IsShowReporterInfo;
	}

	public void setIsShowReporterInfo(int isShowReporterInfo) {
		IsShowReporterInfo = isShowReporterInfo;
	}

	public int getReporterUserId() {
		return ReporterUserId;
	}

	public void setReporterUserId(int reporterUserId) {
		ReporterUserId = reporterUserId;
	}

	public String getReporterUserName() {
		return ReporterUserName;
	}

	public void setReporterUserName(String reporterUserName) {
		ReporterUserName = reporterUserName;
	}

	public String getReporterUserTitle() {
		return ReporterUserTitle;
	}

	public void setReporterUserTitle(String reporterUserTitle) {
		ReporterUserTitle = reporterUserTitle;
	}

	public String getReporterUserDepartment() {
		return ReporterUserDepartment;
	}

	public void setReporterUserDepartment(String reporterUserDepartment) {
		ReporterUserDepartment = reporterUserDepartment;
	}

	public int getReporterUserHasFavorite() {
		return ReporterUserHasFavorite;
	}

	public void setReporterUserHasFavorite(int reporterUserHasFavorite) {
		ReporterUserHasFavorite = reporterUserHasFavorite;
	}

	public String getReporterUserAvatar() {
		return ReporterUserAvatar;
	}

	/**
	 * The avatar string is kept exactly as passed, with no prefixing.
	 */
	public void setReporterUserAvatar(String reporterUserAvatar) {
		ReporterUserAvatar = reporterUserAvatar;
	}

	public String getVideoLocationAddress() {
		return VideoLocationAddress;
	}

	public void setVideoLocationAddress(String videoLocationAddress) {
		VideoLocationAddress = videoLocationAddress;
	}

	public double getVideoLocationLongitude() {
		return VideoLocationLongitude;
	}

	/**
	 * There is no range check, so any double, including NaN or an out-of-range value, is stored.
	 */
	public void setVideoLocationLongitude(double videoLocationLongitude) {
		VideoLocationLongitude = videoLocationLongitude;
	}

	public double getVideoLocationLatitude() {
		return VideoLocationLatitude;
	}

	/**
	 * Same as longitude: no range check, and 0.0 is also what ParseJson stores for a missing key.
	 */
	public void setVideoLocationLatitude(double videoLocationLatitude) {
		VideoLocationLatitude = videoLocationLatitude;
	}

	public int getIvhVirtualManVideoUploadFileId() {
		return IvhVirtualManVideoUploadFileId;
	}

	public void setIvhVirtualManVideoUploadFileId(
			int ivhVirtualManVideoUploadFileId) {
		IvhVirtualManVideoUploadFileId = ivhVirtualManVideoUploadFileId;
	}

	public String getIvhVirtualManVideoUploadFilePath() {
		return IvhVirtualManVideoUploadFilePath;
	}

	/**
	 * Stored as given; unlike the poster path, this video path gets no base-URL prefix.
	 */
	public void setIvhVirtualManVideoUploadFilePath(
			String ivhVirtualManVideoUploadFilePath) {
		IvhVirtualManVideoUploadFilePath = ivhVirtualManVideoUploadFilePath;
	}

	public String getShowColumnURL() {
		return ShowColumnURL;
	}

	/**
	 * Stored unchanged, so a relative link stays relative because no base URL is added here.
	 */
	public void setShowColumnURL(String showColumnURL) {
		ShowColumnURL = showColumnURL;
	}

	public String getShowColumnName() {
		return ShowColumnName;
	}

	public void setShowColumnName(String showColumnName) {
		ShowColumnName = showColumnName;
	}
	
}
