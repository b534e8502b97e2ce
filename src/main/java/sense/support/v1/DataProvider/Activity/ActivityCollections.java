/*
 * Turns a server JSON response into a list of Activity objects. It reads activity.activity_list,
 * and only when result_code is 0 or more does it parse each entry with Activity.ParseJson.
 */
package sense.support.v1.DataProvider.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动的集合类
 *
 */
public class ActivityCollections extends ArrayList<Activity> {
	//region ====== 基本属性 ======
	//endregion

	//region ====== 生成器 ======
	//endregion

	//region ====== 解析 ======
	/**
	 * 解析Json数据
	 * @param jsonString
	 */
	public void ParseJson(String jsonString){
		JSONArray array = null;
		try {
			// A missing activity object or list throws here, before result_code is read, so the
			// list is left unchanged.
			array = (new JSONObject(jsonString)).getJSONObject("activity").getJSONArray("activity_list");
			if((new JSONObject(jsonString)).getInt("result_code")>=0){
				for(int i=0;i<array.length();i++){
					Activity item = new Activity();
					item.ParseJson((JSONObject)array.opt(i));
					// Items are appended to the existing contents, so calling ParseJson twice adds
					// both results to the list.
					this.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//endregion
}
