/*
 * Parses a live-list JSON reply into LiveBean items held by this list itself.
 */
package sense.support.v1.DataProvider.Live;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;

public class LiveCollections extends ArrayList<LiveBean>{

	public LiveCollections(){

	}
	



	public void ParseJson(String jsonString)
	{
		JSONArray jsonObjects;
		try {
			// live.live_list is read before result_code is checked, so a missing path ends parsing
			// before any item is added, and the JSONException is only printed.
			jsonObjects = new JSONObject(jsonString).getJSONObject("live").getJSONArray("live_list");
			if(new JSONObject(jsonString).getInt("result_code") >= 0)
			{
				for(int i = 0; i < jsonObjects.length(); i++)
				{
					LiveBean live = new LiveBean();
					live.ParseJson((JSONObject)jsonObjects.opt(i));
					this.add(live);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
