package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

/**
 * 语音内容的Config的设置
 */
public class IntelligentSpeechConfig {
	
	/**等待语音识别*/
	public final static int COMMAND_TYPE_WAIT = 1;
	/**文博新闻【整版报纸】播放列表*/
	public final static int COMMAND_TYPE_NEWSPAPER_READ_LIST = 201;
	/**文博新闻【今日头条】播放列表*/
	public final static int COMMAND_TYPE_DOCUMENT_NEWS_READ_LIST = 101;
	/**文博新闻【今日头条搜索】播放列表*/
	public final static int COMMAND_TYPE_DOCUMENT_NEWS_READ_SEARCH_LIST = 102;
	/**专家简介【专家简介】播放列表*/
	public final static int COMMAND_TYPE_INTRO_READ = 301;
	/**智能语音【暂停】播放*/
	public final static int COMMAND_TYPE_PAUSE = 11;
	/**智能语音【下一条】播放*/
	public final static int COMMAND_TYPE_NEXT = 14;
	/**智能语音【前一条】播放*/
	public final static int COMMAND_TYPE_PREVIEW = 15;
	/***智能语音【明日天气】播放*/
	public final static int COMMAND_TYPE_TOMORROW_WEATHER = 17;
	/***智能语音【今日天气】播放*/
	public final static int COMMAND_TYPE_TODAY_WEATHER = 18;
	/***智能语音【后天天气】播放*/
	public final static int COMMAND_TYPE_AFTER_TOMORROW_WEATHER = 19;
}
