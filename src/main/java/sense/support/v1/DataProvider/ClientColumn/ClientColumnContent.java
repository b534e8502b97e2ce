/*
 * Turns one entry of a column content response into typed fields. The entry's object_type code
 * selects which payload in data is parsed and which single field receives it, and object_type
 * records the resulting code for list rendering. Code 1000 is refined by the parsed article's
 * showMutiPicInClientList into a 1000–1008 subtype, while the list codes parse each array element
 * into a new bean. Unknown codes, and failures before the code is stored, leave object_type at 0
 * on a fresh instance, which ClientColumnContentCollections uses to drop the entry.
 */
package sense.support.v1.DataProvider.ClientColumn;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;
import sense.support.v1.DataProvider.PicSlider.PicSlider;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleBean;

/**
 * 列表显示的板块内容
 */
public class ClientColumnContent {
	private int object_type;//1000-1008 由文章的 showMutiPicInClientList 决定：1001单图;1002多图两张;1003多图三张;1007白天夜间模式;1008直播新闻
	/**
	 * Set only by the 1000 branch, whichever display subtype object_type ends up holding.
	 */
	private DocumentNewsBean documentNews;
	/** 文章管理 列表**/
	private ArrayList<DocumentNewsBean> documentNewsManageLists;
	/** 热点专题 列表**/
	private ArrayList<DocumentNewsBean> documentNewsHotLists;
	/** 首页轮播 列表**/
	private ArrayList<DocumentNewsBean> documentNewsFlipLists;
	/** 网站广告 列表**/
	private ArrayList<SiteAdContentBean> siteAdContentLists;
	/** 组图栏目 列表**/
	private ArrayList<PicSlider> picSliderLists;
	/** 单个微信群**/
	private WechatArticleBean weixinArticleWithSpider;
	/** 网站广告**/
	private SiteAdContentBean siteAdContent;
	/** 直播**/
	private LiveBean live;

	public int getObject_type() {
		return object_type;
	}
	public void setObject_type(int object_type) {
		this.object_type = object_type;
	}
	public DocumentNewsBean getDocumentNews() {
		return documentNews;
	}
	public void setDocumentNews(DocumentNewsBean documentNews) {
		this.documentNews = documentNews;
	}
	public ArrayList<DocumentNewsBean> getDocumentNewsManageLists() {
		return documentNewsManageLists;
	}
	public void setDocumentNewsManageLists(ArrayList<DocumentNewsBean> documentNewsManageLists) {
		this.documentNewsManageLists = documentNewsManageLists;
	}
	public ArrayList<DocumentNewsBean> getDocumentNewsHotLists() {
		return documentNewsHotLists;
	}
	public void setDocumentNewsHotLists(ArrayList<DocumentNewsBean> documentNewsHotLists) {
		this.documentNewsHotLists = documentNewsHotLists;
	}
	public ArrayList<DocumentNewsBean> getDocumentNewsFlipLists() {
		return documentNewsFlipLists;
	}
	public void setDocumentNewsFlipLists(
			ArrayList<DocumentNewsBean> documentNewsFlipLists) {
		this.documentNewsFlipLists = documentNewsFlipLists;
	}
	public ArrayList<SiteAdContentBean> getSiteAdContentLists() {
		return siteAdContentLists;
	}
	public void setSiteAdContentLists(
			ArrayList<SiteAdContentBean> siteAdContentLists) {
		this.siteAdContentLists = siteAdContentLists;
	}
	public ArrayList<PicSlider> getPicSliderLists() {
		return picSliderLists;
	}
	public void setPicSliderLists(ArrayList<PicSlider> picSliderLists) {
		this.picSliderLists = picSliderLists;
	}
	public WechatArticleBean getWeixinArticleWithSpider() {
		return weixinArticleWithSpider;
	}
	public void setWeixinArticleWithSpider(WechatArticleBean weixinArticleWithSpider) {
		this.weixinArticleWithSpider = weixinArticleWithSpider;
	}
	public SiteAdContentBean getSiteAdContent() {
		return siteAdContent;
	}
	public void setSiteAdContent(SiteAdContentBean siteAdContent) {
		this.siteAdContent = siteAdContent;
	}
	public LiveBean getLive() {
		return live;
	}
	public void setLive(LiveBean live) {
		this.live = live;
	}
	public ClientColumnContent() {
		super();
	}

	/**
	 * Fills this instance from one entry. It is meant for a fresh instance, since fields set by an
	 * earlier call are not cleared and only the selected payload field is overwritten.
	 */
	public void ParseJson(JSONObject jsonObject){
		try {
			// optInt yields 0 for a missing or non-numeric object_type, which falls through to
			// default.
			switch (jsonObject.optInt("object_type")) {
			case 1000:
				DocumentNewsBean temp = new DocumentNewsBean();
				// data holds a JSON object that is re-parsed from its string form; if it is absent
				// or not an object, the constructor throws JSONException, caught below, before any
				// field is set.
				temp.ParseJson(new JSONObject(jsonObject.optString("data")));
				// Subtype mapping, e.g. showMutiPicInClientList 3 gives 1003; any value outside 0,
				// 1, 2, 3, 7 and 8 leaves object_type at 0, so the article is stored but the
				// collection discards the entry.
				switch (temp.getShowMutiPicInClientList()) {
				case 0:
					setObject_type(1000);
					break;
				case 1:
					setObject_type(1001);
					break;
				case 2:
					setObject_type(1002);
					break;
				case 3:
					setObject_type(1003);
					break;
				case 7:
					setObject_type(1007);
					break;	
				case 8:
					setObject_type(1008);
					break;	
				}
				setDocumentNews(temp);
				break;
			case 1102://热点专题
				// The code is stored before data is parsed, so if data is not an array the entry
				// keeps type 1102 with documentNewsHotLists still null, and getters must allow for
				// that.
				setObject_type(jsonObject.optInt("object_type"));
				ArrayList<DocumentNewsBean> documentNews_temp = new ArrayList<DocumentNewsBean>();
				JSONArray HotJsonArray = jsonObject.getJSONArray("data");
				// An empty array yields an empty list, not null.
				for (int i = 0; i < HotJsonArray.length(); i++) {
					DocumentNewsBean docs = new DocumentNewsBean();
					// Each element is expected to be a JSON object; opt returns it for the cast.
					docs.ParseJson((JSONObject)HotJsonArray.opt(i));
					documentNews_temp.add(docs);
				}
				setDocumentNewsHotLists(documentNews_temp);
				break;
			case 1103://首页轮播
				// Same ordering as 1102: a failed parse leaves the flip list null under type 1103.
				setObject_type(jsonObject.optInt("object_type"));
				ArrayList<DocumentNewsBean> documentnews_temp = new ArrayList<DocumentNewsBean>();
				JSONArray FlipJsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < FlipJsonArray.length(); i++) {
					DocumentNewsBean docs = new DocumentNewsBean();
					docs.ParseJson((JSONObject)FlipJsonArray.opt(i));
					documentnews_temp.add(docs);
				}
				setDocumentNewsFlipLists(documentnews_temp);
				break;
			case 2001://网站广告
				// For the single-object codes 2001, 7200 and 11000 the type is likewise stored
				// before the payload is parsed, so a bad data value leaves the matching field
				// null.
				setObject_type(jsonObject.optInt("object_type"));
				SiteAdContentBean siteAdContent2=new SiteAdContentBean();
				siteAdContent2.ParseJson(new JSONObject(jsonObject.optString("data")));
				setSiteAdContent(siteAdContent2);
				break;
			case 2101://网站广告 列表
				setObject_type(jsonObject.optInt("object_type"));
				ArrayList<SiteAdContentBean> SiteAdContent_temp = new ArrayList<SiteAdContentBean>();
				JSONArray SiteAdContentJsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < SiteAdContentJsonArray.length(); i++) {
					SiteAdContentBean docs = new SiteAdContentBean();
					docs.ParseJson((JSONObject)SiteAdContentJsonArray.opt(i));
					SiteAdContent_temp.add(docs);
				}
				setSiteAdContentLists(SiteAdContent_temp);
				break;
			case 4001://组图栏目
				setObject_type(jsonObject.optInt("object_type"));
				ArrayList<PicSlider> PicSlider_temp = new ArrayList<PicSlider>();
				JSONArray PicSliderJsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < PicSliderJsonArray.length(); i++) {
					PicSlider docs = new PicSlider();
					docs.ParseJson((JSONObject)PicSliderJsonArray.opt(i));
					PicSlider_temp.add(docs);
				}
				setPicSliderLists(PicSlider_temp);
				break;
			case 6000://微信群列表
				// Only the type is recorded; no payload field is filled for this code.
				setObject_type(jsonObject.optInt("object_type"));
				break;
			case 7200://单个微信群
				setObject_type(jsonObject.optInt("object_type"));
				WechatArticleBean weixinArticleWithSpider=new WechatArticleBean();
				weixinArticleWithSpider.ParseJson(new JSONObject(jsonObject.optString("data")));
				setWeixinArticleWithSpider(weixinArticleWithSpider);
				break;
			case 11000://直播
				setObject_type(jsonObject.optInt("object_type"));
				LiveBean live2=new LiveBean();
				live2.ParseJson(new JSONObject(jsonObject.optString("data")));
				setLive(live2);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
}
}
