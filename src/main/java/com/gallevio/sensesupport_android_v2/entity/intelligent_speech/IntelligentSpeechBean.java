/*
 * Wraps one intelligent-speech entry built from a server JSON object. The constructor copies each
 * key through its setter. The two voice-path setters turn relative paths into full URLs by putting
 * AppMaster's base HTTP URL in front, while ResponseVoiceUrl is stored as received. The
 * constructor then starts a background thread that downloads the ResponseVoiceUrl file with
 * DownloadAudioUtil and records the returned local path in urlFilePath, so that value arrives some
 * time after the object exists.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.DownloadAudioUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;

import org.json.JSONObject;

/**
* 智能语音语音内容的封装实体
*/
public class IntelligentSpeechBean {
	private int IntelligentSpeechId;
	private String IntelligentSpeechVoice;
	private int IntelligentSpeechType;
	private int CommandType;
	private int State;
	private Date CreateDate;
	private int ManageUserId;
	private String ResponseVoiceUrl;
	private int SiteId;
	private String ReaderContent;
	private String SearchKey;
	private int SpeechVoiceMaleUploadFileId;//男声ContentUpload的Id
	private String SpeechVoiceMaleUploadFilePath;//男声ContentUpload 路径
	private int SpeechVoiceFemaleUploadFileId;//女声ContentUpload Id
	private String SpeechVoiceFemaleUploadFilePath;//女生ContentUpload 路径
	
	/**
	 * Stays null until the download thread finishes with a result, and stays null if the download
	 * throws.
	 */
	private String urlFilePath;//保存本地文件路径

	public int getIntelligentSpeechId() {
		return IntelligentSpeechId;
	}

	public void setIntelligentSpeechId(int intelligentSpeechId) {
		IntelligentSpeechId = intelligentSpeechId;
	}

	public String getIntelligentSpeechVoice() {
		return IntelligentSpeechVoice;
	}

	public void setIntelligentSpeechVoice(String intelligentSpeechVoice) {
		IntelligentSpeechVoice = intelligentSpeechVoice;
	}

	public int getIntelligentSpeechType() {
		return IntelligentSpeechType;
	}

	public void setIntelligentSpeechType(int intelligentSpeechType) {
		IntelligentSpeechType = intelligentSpeechType;
	}

	public int getCommandType() {
		return CommandType;
	}

	public void setCommandType(int commandType) {
		CommandType = commandType;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}

	public int getManageUserId() {
		return ManageUserId;
	}

	public void setManageUserId(int manageUserId) {
		ManageUserId = manageUserId;
	}

	public String getResponseVoiceUrl() {
		return ResponseVoiceUrl;
	}

	public void setResponseVoiceUrl(String responseVoiceUrl) {
		ResponseVoiceUrl = responseVoiceUrl;
	}

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	public String getReaderContent() {
		return ReaderContent;
	}

	public void setReaderContent(String readerContent) {
		ReaderContent = readerContent;
	}

	public String getSearchKey() {
		return SearchKey;
	}

	public void setSearchKey(String searchKey) {
		SearchKey = searchKey;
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

	public void setSpeechVoiceMaleUploadFilePath(
			String speechVoiceMaleUploadFilePath) {
		// A value that StringUtil.isHttpUrl accepts is kept; anything else gets the base URL in
		// front, so "/upload/a.mp3" becomes the base URL followed by "/upload/a.mp3". AppMaster's
		// instance must therefore be ready before a bean is built from JSON.
		if(!StringUtil.isHttpUrl(speechVoiceMaleUploadFilePath))
		{
			speechVoiceMaleUploadFilePath = AppMaster.getInstance().getBaseHttpUrl()+speechVoiceMaleUploadFilePath;
		}
		SpeechVoiceMaleUploadFilePath = speechVoiceMaleUploadFilePath;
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

	public void setSpeechVoiceFemaleUploadFilePath(
			String speechVoiceFemaleUploadFilePath) {
		// Follows the same rule as the male path: only values that are not already HTTP URLs get
		// the prefix.
		if(!StringUtil.isHttpUrl(speechVoiceFemaleUploadFilePath))
		{
			speechVoiceFemaleUploadFilePath = AppMaster.getInstance().getBaseHttpUrl()+speechVoiceFemaleUploadFilePath;
		}
		SpeechVoiceFemaleUploadFilePath = speechVoiceFemaleUploadFilePath;
	}
	
	
	
	public String getUrlFilePath() {
		return urlFilePath;
	}

	public void setUrlFilePath(String urlFilePath) {
		this.urlFilePath = urlFilePath;
	}

	/**
	 * The object must not be null. Unlike ForumTopicBean.ParseJson there is no null check, so the
	 * first optInt call would throw a NullPointerException.
	 */
	public IntelligentSpeechBean(JSONObject jsonObject){
		setIntelligentSpeechId(jsonObject.optInt("IntelligentSpeechId"));
		setIntelligentSpeechVoice(jsonObject.optString("IntelligentSpeechVoice"));
		setIntelligentSpeechType(jsonObject.optInt("IntelligentSpeechType"));
		setCommandType(jsonObject.optInt("CommandType"));
		setState(jsonObject.optInt("State"));
		// The CreateDate string becomes a Date through DateTimeHelper, and the raw text is not
		// kept.
		setCreateDate(DateTimeHelper.ParseStringToDate(jsonObject.optString(("CreateDate"))));
		setManageUserId(jsonObject.optInt("ManageUserId"));
		// Stored without a prefix, and this value, not either voice path, is what the thread below
		// downloads.
		setResponseVoiceUrl(jsonObject.optString("ResponseVoiceUrl"));
		setSiteId(jsonObject.optInt("SiteId"));
		setReaderContent(jsonObject.optString("ReaderContent"));
		setSearchKey(jsonObject.optString("SearchKey"));
		setSpeechVoiceMaleUploadFileId(jsonObject.optInt("SpeechVoiceMaleUploadFileId"));
		setSpeechVoiceMaleUploadFilePath(jsonObject.optString("SpeechVoiceMaleUploadFilePath"));
		setSpeechVoiceFemaleUploadFileId(jsonObject.optInt("SpeechVoiceFemaleUploadFileId"));
		setSpeechVoiceFemaleUploadFilePath(jsonObject.optString("SpeechVoiceFemaleUploadFilePath"));
		//下载服务器的语音文件
		new Thread(){
			public void run() {
				try {
					// getResponseVoiceUrl is read when the thread runs, so a setResponseVoiceUrl
					// call made before that moment changes which file is downloaded.
					setUrlFilePath(DownloadAudioUtil.download(getResponseVoiceUrl()));
				} catch (Exception e) {
					// Any exception from the download is only printed and leaves urlFilePath
					// unchanged.
					e.printStackTrace();
				}
			};
		}.start();
	}
}
