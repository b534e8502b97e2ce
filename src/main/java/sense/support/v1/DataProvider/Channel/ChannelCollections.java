/*
 * Parses a channel response by reading the channel_list array nested under the channel object.
 * When the top-level result_code is zero or more, each element becomes a Channel appended to this
 * list. A JSONException is printed and stops parsing with earlier entries kept.
 */
package sense.support.v1.DataProvider.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 频道查询返回的Json结果集合
 * 
 */
public class ChannelCollections extends ArrayList<Channel>{
	
	public void ParseJson(String json) {

        try {
        	JSONObject oObj = new JSONObject(json).getJSONObject("channel");
        	JSONArray xArray = oObj.getJSONArray("channel_list");
        	int resultCode = new JSONObject(json).getInt("result_code");
        	
        	if(resultCode >= 0){
        		for(int x = 0; x < xArray.length(); x++){
        			Channel channel = new Channel();
        			channel.ParseJson((JSONObject)xArray.opt(x));
        			this.add(channel);
        		}
        	}
        	
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        return;
    }
}
