/*
 * Holds one comment as sent to and returned from the server. CommentData reads its fields to build
 * the create request and passes it to handlers, and ParseJsonForOne refills it from the reply's
 * comment_create object through ParseJson. Parsing errors are printed and swallowed rather than
 * thrown.
 */
package sense.support.v1.DataProvider.Comment;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class Comment {

	private int CommentId;
	private int ParentId;
	private int Rank;
	/**
	 * TableType and TableId are sent as table_type and table_id when CommentData creates a
	 * comment.
	 */
	private int TableId;
	private int TableType;
	private String Subject;
	private String Content;
	private int UserId;
	private String UserName;
	/**
	 * GuestName and GuestEmail are posted as guest_name and guest_email on create, whether or not
	 * a User is attached.
	 */
	private String GuestName;
	private Date CreateDate;
	private int AgreeCount;
	private int DisagreeCount;
	
	private String GuestEmail;
	private int State;
	/**
	 * CommentData's GetList only requests a list when this is greater than zero.
	 */
	private int CommentType;
	/**
	 * SiteId and ChannelId go into the create request as site_id and channel_id; list requests
	 * take the site id from the Site instead.
	 */
	private int SiteId;
	private int ChannelId;
	/**
	 * SourceUrl and Avatar are only filled from JSON; the create request posts its url parameter
	 * as an empty string instead of this field.
	 */
	private String SourceUrl;
	private String Avatar;
	
	
	
	public int getCommentId() {
		return CommentId;
	}
	public void setCommentId(int commentId) {
		CommentId = commentId;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
	public int getRank() {
		return Rank;
	}
	public void setRank(int rank) {
		Rank = rank;
	}
	public int getTableId() {
		return TableId;
	}
	public void setTableId(int tableId) {
		TableId = tableId;
	}
	public int getTableType() {
		return TableType;
	}
	public void setTableType(int tableType) {
		TableType = tableType;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		Subject = subject;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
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
	public String getGuestName() {
		return GuestName;
	}
	public void setGuestName(String guestName) {
		GuestName = guestName;
	}
	public Date getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}
	public int getAgreeCount() {
		return AgreeCount;
	}
	public void setAgreeCount(int agreeCount) {
		AgreeCount = agreeCount;
	}
	public int getDisagreeCount() {
		return DisagreeCount;
	}
	public void setDisagreeCount(int disagreeCount) {
		DisagreeCount = disagreeCount;
	}
	public String getGuestEmail() {
		return GuestEmail;
	}
	public void setGuestEmail(String guestEmail) {
		GuestEmail = guestEmail;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public int getCommentType() {
		return CommentType;
	}
	public void setCommentType(int commentType) {
		CommentType = commentType;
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
	public String getSourceUrl() {
		return SourceUrl;
	}
	public void setSourceUrl(String sourceUrl) {
		SourceUrl = sourceUrl;
	}
	public String getAvatar() {
		return Avatar;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	
	/**
	 * 对一个JSONObject解析
	 * @param jsonObject
	 */
	public void ParseJson(JSONObject jsonObject){
		try {
			// Every key is required: getInt and getString throw JSONException on a missing key,
			// and the int keys also on a non-numeric value. Setters run in key order, so if Rank
			// is missing, CommentId and ParentId are updated while Rank and every later field keep
			// their previous values.
			this.setCommentId(jsonObject.getInt("CommentId"));
			this.setParentId(jsonObject.getInt("ParentId"));
			this.setRank(jsonObject.getInt("Rank"));
			this.setTableId(jsonObject.getInt("TableId"));
			this.setTableType(jsonObject.getInt("TableType"));
			this.setSubject(StringUtil.filterNull(jsonObject.getString("Subject")));
			this.setContent(StringUtil.filterNull(jsonObject.getString("Content")));
			this.setUserId(jsonObject.getInt("UserId"));
			this.setUserName(StringUtil.filterNull(jsonObject.getString("UserName")));
			this.setGuestName(StringUtil.filterNull(jsonObject.getString("GuestName")));
			// CreateDate passes through StringUtil.filterNull like the text fields before
			// DateTimeHelper turns it into a Date.
			this.setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil.filterNull(jsonObject.getString("CreateDate"))));
			this.setAgreeCount(jsonObject.getInt("AgreeCount"));
			this.setDisagreeCount(jsonObject.getInt("DisagreeCount"));
			
			this.setGuestEmail(StringUtil.filterNull(jsonObject.getString("GuestEmail")));
			this.setState(jsonObject.getInt("State"));
			this.setCommentType(jsonObject.getInt("CommentType"));
			this.setSiteId(jsonObject.getInt("SiteId"));
			this.setChannelId(jsonObject.getInt("ChannelId"));
			this.setSourceUrl(StringUtil.filterNull(jsonObject.getString("SourceUrl")));
			this.setAvatar(StringUtil.filterNull(jsonObject.getString("Avatar")));	
			
							
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}	
	
	/**
	 * 解析返回的json字符串
	 * @param reponse
	 * @return int result_code，解析失败时为0
	 */
	public int ParseJsonForOne(String reponse){
		// Stays 0 when the reply is not JSON or lacks result_code, so 0 is returned both for that
		// failure and for a server code of 0.
		int result_code=0;
		try {
			JSONObject jsonObjectRoot= new JSONObject(reponse);
			result_code=jsonObjectRoot.getInt("result_code");
			
			// Zero and positive codes take the nested comment_create object; a negative code
			// returns without touching the fields. If comment_create is missing, the parsed code
			// is still returned and this Comment is left as it was.
			if(result_code>=0){
				JSONObject jsonObject= new JSONObject(reponse).getJSONObject("comment_create");
				
				ParseJson(jsonObject);
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result_code;
	}
}
