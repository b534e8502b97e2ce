/*
 * Holds one forum topic as a flat set of fields filled from the server's JSON. ParseJson copies
 * each key of a topic object into the matching field through its setter, and DateTimeHelper turns
 * the time strings into Date values; the JSON constructor just calls it. ParseJsonForOne handles a
 * whole create-topic reply: it reads result_code first and only then hands the nested
 * forum_topic_create object to ParseJson. That means a bean can be made with the empty constructor
 * and filled from the reply later. Getters and setters store and return values unchanged, with no
 * range checks.
 */
package com.gallevio.sensesupport_android_v2.entity.forum;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 文博论坛帖子实体类
*/
public class ForumTopicBean {
	
	private int ForumTopicId;// 主题ID
	/**
	 * This is the only field with a starting value. Before any parse, or after parsing a null
	 * object, the title reads as an empty string while every other String field is still null.
	 */
	private String ForumTopicTitle = ""; // 主题标题
	private int ForumTopicClass; // 主题分类0：普通主题1：精华帖 2：热帖3：好帖 4:推荐帖 5：公告贴6：经典帖
	private int ForumTopicTypeId; // 主题类型ID
	private String ForumTopicTypeName; // 主题类型名称
	private int ForumTopicAudit; // 主题状态0:待审核1:通过审核2:未通过审核
	private int ForumTopicAccess; // 参与访问：0：全部用户1：注册用户
	private int ForumId; // 所属栏目ID
	private int SiteId; // 所属站点ID
	private int UserId; // 发表用户ID
	private String UserName; // 发表用户名称
	/**
	 * Filled from the same PostTime key as PostTimeStr, so the bean keeps both the parsed Date and
	 * the server's original text. LastPostTime, TopBeginTime, TopEndTime and LightEndTime keep
	 * only the Date.
	 */
	private Date PostTime; // 发表时间
	private String PostTimeStr; // 发表时间字符串
	private int LastForumPostId; // 最后留主题id
	private int LastForumPostUserId; // 最后留主题用户id
	private String LastForumPostUserName; // 最后留主题用户名称
	private Date LastPostTime; // 最后留主题时间
	private int ForumTopicMood; // 表情心情图标
	private int ForumTopicAttach; // 主题附件类型：0：无附件1：图片附件2：其他附件
	private String ForumTopicTag; // 主题标签
	private int TitleBold; // 主题标题是否加粗
	private int TitleColor; // 主题标题颜色
	private int TitleBgImage; // 主题标题背景图片
	private Date TopBeginTime; // 主题固顶开始时间
	private Date TopEndTime; // 主题固顶结束时间
	private int HitCount; // 主题点击数
	private int ReplyCount; // 主题回复数
	private int Score; // 评分
	private int Sort; // 主题排序号
	private int State; // 主题状态0：正常1：隐藏
	private int IsLight; // 是否发光主题：0：否1：是
	private Date LightEndTime; // 发光主题结束时间
	private int RecLevel; // 推荐指数：0~5
	private int AddMoney; // 增加铜板数
	private int AddScore; // 增加积分数
	private int AddCharm; // 增加魅力数
	private int AddExp; // 增加经验值
	/**
	 * The three ContentUpload id/path pairs are filled independently, each from its own numbered
	 * keys, and a missing id key leaves that id at 0.
	 */
	private int ContentUploadFileId1; // 主题内容媒体ContentUpload表id
	private String ContentUploadFilePath1; // 对应文件全路径
	private int ContentUploadFileId2; // 主题内容媒体ContentUpload表id
	private String ContentUploadFilePath2; // 对应文件全路径
	private int ContentUploadFileId3; // 主题内容媒体ContentUpload表id
	private String ContentUploadFilePath3; // 对应文件全路径
	private int AvatarUploadFileId;// 内容头像ContentUpload Id
	private String AvatarUploadFilePath;// 内容头像ContentUpload 路径
	/**
	 * Avatar paths are stored exactly as received, without any base URL added in front.
	 */
	private String AvatarUploadFileMobilePath; // 内容手机端头像ContentUpload
												// 路径
	private String AvatarUploadFilePadPath; // 内容pad端头像ContentUpload 路径
	
	/**
	 * Leaves every field at its Java default (0 or null), apart from the empty title. It is used
	 * when the data arrives later through ParseJson or ParseJsonForOne.
	 */
	public ForumTopicBean(){}
	
	/**
	 * A null object is accepted and gives the same state as the empty constructor, since ParseJson
	 * skips it.
	 */
	public ForumTopicBean(JSONObject jsonObject){
		ParseJson(jsonObject);
	}

	/**
	 * 解析json，JSON构造方法即以此解析
	 */
	public void ParseJson(JSONObject jsonObject) {
		// Without this check a null object would throw on the first optInt. With it, an existing
		// bean keeps all its values unchanged.
		if(jsonObject!=null){
			// Every key is read with optInt or optString, so a missing or non-numeric key does not
			// throw. Instead optInt gives 0 and a missing string key gives "", overwriting
			// whatever the field held; for example, re-parsing {"ForumTopicId":5} into a used bean
			// sets the id to 5 and the hit count back to 0.
			setForumTopicId(jsonObject.optInt("ForumTopicId"));
			setForumTopicTitle(jsonObject.optString("ForumTopicTitle"));
			setForumTopicClass(jsonObject.optInt("ForumTopicClass"));
			setForumTopicTypeId(jsonObject.optInt("ForumTopicTypeId"));
			setForumTopicTypeName(jsonObject.optString("ForumTopicTypeName"));
			setForumTopicAudit(jsonObject.optInt("ForumTopicAudit"));
			setForumTopicAccess(jsonObject.optInt("ForumTopicAccess"));
			setForumId(jsonObject.optInt("ForumId"));
			setSiteId(jsonObject.optInt("SiteId"));
			// The same PostTime string is read twice: once parsed to a Date and once kept as raw
			// text for PostTimeStr. What the Date holds for an empty or odd string is up to
			// DateTimeHelper.ParseStringToDate.
			setPostTime(DateTimeHelper.ParseStringToDate(jsonObject.optString("PostTime")));
			setPostTimeStr(jsonObject.optString("PostTime"));
			setUserId(jsonObject.optInt("UserId"));
			setUserName(jsonObject.optString("UserName"));
			setLastForumPostId(jsonObject.optInt("LastForumPostId"));
			setLastForumPostUserId(jsonObject.optInt("LastForumPostUserId"));
			setLastForumPostUserName(jsonObject.optString("LastForumPostUserName"));
			setLastPostTime(DateTimeHelper.ParseStringToDate(jsonObject.optString("LastPostTime")));
			setForumTopicMood(jsonObject.optInt("ForumTopicMood"));
			setForumTopicAttach(jsonObject.optInt("ForumTopicAttach"));
			setForumTopicTag(jsonObject.optString("ForumTopicTag"));
			setTitleBold(jsonObject.optInt("TitleBold"));
			setTitleColor(jsonObject.optInt("TitleColor"));
			setTitleBgImage(jsonObject.optInt("TitleBgImage"));
			setTopBeginTime(DateTimeHelper.ParseStringToDate(jsonObject.optString("TopBeginTime")));
			setTopEndTime(DateTimeHelper.ParseStringToDate(jsonObject.optString("TopEndTime")));
			setHitCount(jsonObject.optInt("HitCount"));
			setReplyCount(jsonObject.optInt("ReplyCount"));
			setScore(jsonObject.optInt("Score"));
			setSort(jsonObject.optInt("Sort"));
			setState(jsonObject.optInt("State"));
			setIsLight(jsonObject.optInt("IsLight"));
			setSort(jsonObject.optInt("Sort"));
			setState(jsonObject.optInt("State"));
			setLightEndTime(DateTimeHelper.ParseStringToDate(jsonObject.optString("LightEndTime")));
			setRecLevel(jsonObject.optInt("RecLevel"));
			setAddMoney(jsonObject.optInt("AddMoney"));
			setAddScore(jsonObject.optInt("AddScore"));
			setAddCharm(jsonObject.optInt("AddCharm"));
			setAddExp(jsonObject.optInt("AddExp"));
			setContentUploadFileId1(jsonObject.optInt("ContentUploadFileId1"));
			setContentUploadFilePath1(jsonObject.optString("ContentUploadFilePath1"));
			setContentUploadFileId2(jsonObject.optInt("ContentUploadFileId2"));
			setContentUploadFilePath2(jsonObject.optString("ContentUploadFilePath2"));
			setContentUploadFileId3(jsonObject.optInt("ContentUploadFileId3"));
			setContentUploadFilePath3(jsonObject.optString("ContentUploadFilePath3"));
			setAvatarUploadFileId(jsonObject.optInt("AvatarUploadFileId"));
			setAvatarUploadFilePath(jsonObject.optString("AvatarUploadFilePath"));
			setAvatarUploadFileMobilePath(jsonObject.optString("AvatarUploadFileMobilePath"));
			setAvatarUploadFilePadPath(jsonObject.optString("AvatarUploadFilePadPath"));
		}
	}

	/**
	 * 解析创建主题后返回的json：result_code 不小于0时以 forum_topic_create 填充本对象
	 * @param jsonString
	 * @return result_code，解析失败时为0
	 */
	public int ParseJsonForOne(String jsonString){
		// Starts at 0, so a reply that fails before result_code is read returns 0.
		int result_code=0;
		try {
			JSONObject jsonObjectRoot= new JSONObject(jsonString);
			// Unlike the optInt calls in ParseJson, getInt throws when result_code is missing or
			// not a number. That jumps to the catch, and the method returns 0 with the bean
			// untouched.
			result_code=jsonObjectRoot.getInt("result_code");
			// Only a code of 0 or more fills the bean; for example, {"result_code":-2} returns -2
			// and changes nothing.
			if(result_code>=0){
				// getJSONObject throws if forum_topic_create is absent. Because result_code is
				// already stored by then, a reply like {"result_code":1} returns 1 even though no
				// field was filled.
				ParseJson(jsonObjectRoot.getJSONObject("forum_topic_create"));
			}
		} catch (JSONException e) {
			// Errors are only printed, so the caller learns of them through the returned code
			// alone. A failed parse and a real result_code of 0 both come back as 0.
			e.printStackTrace();
		}
		return result_code;
	}

	public int getForumTopicId() {
		return ForumTopicId;
	}

	public void setForumTopicId(int forumTopicId) {
		ForumTopicId = forumTopicId;
	}

	public String getForumTopicTitle() {
		return ForumTopicTitle;
	}

	public void setForumTopicTitle(String forumTopicTitle) {
		ForumTopicTitle = forumTopicTitle;
	}

	public int getForumTopicClass() {
		return ForumTopicClass;
	}

	/**
	 * No range check is made: any int is stored, including values outside the 0–6 classes listed
	 * on the field.
	 */
	public void setForumTopicClass(int forumTopicClass) {
		ForumTopicClass = forumTopicClass;
	}

	public int getForumTopicTypeId() {
		return ForumTopicTypeId;
	}

	public void setForumTopicTypeId(int forumTopicTypeId) {
		ForumTopicTypeId = forumTopicTypeId;
	}

	public String getForumTopicTypeName() {
		return ForumTopicTypeName;
	}

	public void setForumTopicTypeName(String forumTopicTypeName) {
		ForumTopicTypeName = forumTopicTypeName;
	}

	public int getForumTopicAudit() {
		return ForumTopicAudit;
	}

	/**
	 * The same holds for the audit status: the 0–2 codes are a convention this setter does not
	 * enforce.
	 */
	public void setForumTopicAudit(int forumTopicAudit) {
		ForumTopicAudit = forumTopicAudit;
	}

	public int getForumTopicAccess() {
		return ForumTopicAccess;
	}

	public void setForumTopicAccess(int forumTopicAccess) {
		ForumTopicAccess = forumTopicAccess;
	}

	public int getForumId() {
		return ForumId;
	}

	public void setForumId(int forumId) {
		ForumId = forumId;
	}

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	/**
	 * Returns the bean's own Date object, so a caller that changes it also changes the stored post
	 * time. The same holds for the other Date getters.
	 */
	public Date getPostTime() {
		return PostTime;
	}

	public void setPostTime(Date postTime) {
		PostTime = postTime;
	}

	public String getPostTimeStr() {
		return PostTimeStr;
	}

	public void setPostTimeStr(String postTimeStr) {
		PostTimeStr = postTimeStr;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getLastForumPostId() {
		return LastForumPostId;
	}

	public void setLastForumPostId(int lastForumPostId) {
		LastForumPostId = lastForumPostId;
	}

	public int getLastForumPostUserId() {
		return LastForumPostUserId;
	}

	public void setLastForumPostUserId(int lastForumPostUserId) {
		LastForumPostUserId = lastForumPostUserId;
	}

	public String getLastForumPostUserName() {
		return LastForumPostUserName;
	}

	public void setLastForumPostUserName(String lastForumPostUserName) {
		LastForumPostUserName = lastForumPostUserName;
	}

	public Date getLastPostTime() {
		return LastPostTime;
	}

	public void setLastPostTime(Date lastPostTime) {
		LastPostTime = lastPostTime;
	}

	public int getForumTopicMood() {
		return ForumTopicMood;
	}

	public void setForumTopicMood(int forumTopicMood) {
		ForumTopicMood = forumTopicMood;
	}

	public int getForumTopicAttach() {
		return ForumTopicAttach;
	}

	public void setForumTopicAttach(int forumTopicAttach) {
		ForumTopicAttach = forumTopicAttach;
	}

	public String getForumTopicTag() {
		return ForumTopicTag;
	}

	public void setForumTopicTag(String forumTopicTag) {
		ForumTopicTag = forumTopicTag;
	}

	public int getTitleBold() {
		return TitleBold;
	}

	public void setTitleBold(int titleBold) {
		TitleBold = titleBold;
	}

	public int getTitleColor() {
		return TitleColor;
	}

	public void setTitleColor(int titleColor) {
		TitleColor = titleColor;
	}

	public int getTitleBgImage() {
		return TitleBgImage;
	}

	public void setTitleBgImage(int titleBgImage) {
		TitleBgImage = titleBgImage;
	}

	public Date getTopBeginTime() {
		return TopBeginTime;
	}

	public void setTopBeginTime(Date topBeginTime) {
		TopBeginTime = topBeginTime;
	}

	public Date getTopEndTime() {
		return TopEndTime;
	}

	public void setTopEndTime(Date topEndTime) {
		TopEndTime = topEndTime;
	}

	public int getHitCount() {
		return HitCount;
	}

	public void setHitCount(int hitCount) {
		HitCount = hitCount;
	}

	public int getReplyCount() {
		return ReplyCount;
	}

	public void setReplyCount(int replyCount) {
		ReplyCount = replyCount;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getIsLight() {
		return IsLight;
	}

	public void setIsLight(int isLight) {
		IsLight = isLight;
	}

	public Date getLightEndTime() {
		return LightEndTime;
	}

	public void setLightEndTime(Date lightEndTime) {
		LightEndTime = lightEndTime;
	}

	public int getRecLevel() {
		return RecLevel;
	}

	/**
	 * The 0~5 range noted on RecLevel is checked neither here nor in ParseJson.
	 */
	public void setRecLevel(int recLevel) {
		RecLevel = recLevel;
	}

	public int getAddMoney() {
		return AddMoney;
	}

	public void setAddMoney(int addMoney) {
		AddMoney = addMoney;
	}

	public int getAddScore() {
		return AddScore;
	}

	public void setAddScore(int addScore) {
		AddScore = addScore;
	}

	public int getAddCharm() {
		return AddCharm;
	}

	public void setAddCharm(int addCharm) {
		AddCharm = addCharm;
	}

	public int getAddExp() {
		return AddExp;
	}

	public void setAddExp(int addExp) {
		AddExp = addExp;
	}

	public int getAvatarUploadFileId() {
		return AvatarUploadFileId;
	}

	public void setAvatarUploadFileId(int avatarUploadFileId) {
		AvatarUploadFileId = avatarUploadFileId;
	}

	public String getAvatarUploadFilePath() {
		return AvatarUploadFilePath;
	}

	public void setAvatarUploadFilePath(String avatarUploadFilePath) {
		AvatarUploadFilePath = avatarUploadFilePath;
	}

	public String getAvatarUploadFileMobilePath() {
		return AvatarUploadFileMobilePath;
	}

	public void setAvatarUploadFileMobilePath(String avatarUploadFileMobilePath) {
		AvatarUploadFileMobilePath = avatarUploadFileMobilePath;
	}

	public String getAvatarUploadFilePadPath() {
		return AvatarUploadFilePadPath;
	}

	public void setAvatarUploadFilePadPath(String avatarUploadFilePadPath) {
		AvatarUploadFilePadPath = avatarUploadFilePadPath;
	}

	public int getContentUploadFileId1() {
		return ContentUploadFileId1;
	}

	public void setContentUploadFileId1(int contentUploadFileId1) {
		ContentUploadFileId1 = contentUploadFileId1;
	}

	public String getContentUploadFilePath1() {
		return ContentUploadFilePath1;
	}

	public void setContentUploadFilePath1(String contentUploadFilePath1) {
		ContentUploadFilePath1 = contentUploadFilePath1;
	}

	public int getContentUploadFileId2() {
		return ContentUploadFileId2;
	}

	public void setContentUploadFileId2(int contentUploadFileId2) {
		ContentUploadFileId2 = contentUploadFileId2;
	}

	public String getContentUploadFilePath2() {
		return ContentUploadFilePath2;
	}

	public void setContentUploadFilePath2(String contentUploadFilePath2) {
		ContentUploadFilePath2 = contentUploadFilePath2;
	}

	public int getContentUploadFileId3() {
		return ContentUploadFileId3;
	}

	public void setContentUploadFileId3(int contentUploadFileId3) {
		ContentUploadFileId3 = contentUploadFileId3;
	}

	public String getContentUploadFilePath3() {
		return ContentUploadFilePath3;
	}

	public void setContentUploadFilePath3(String contentUploadFilePath3) {
		ContentUploadFilePath3 = contentUploadFilePath3;
	}
}
