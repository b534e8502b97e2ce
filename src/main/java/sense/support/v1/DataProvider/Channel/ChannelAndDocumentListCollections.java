/*
 * Parses a response whose top-level object holds a data array and an integer code. When code is
 * zero or more, it appends one ChannelAndDocumentList per element, never clearing earlier entries.
 */
package sense.support.v1.DataProvider.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 频道、文档查询的直接返回结果的集合
 * 
 */
public class ChannelAndDocumentListCollections extends ArrayList<ChannelAndDocumentList>{
	
	public void ParseJson(String json) {

        try {
        	// data is read before code, so a missing data array throws first and nothing is added.
        	// A JSONException is printed and leaves the entries already added in place.
        	JSONArray xArray = new JSONObject(json).getJSONArray("data");
        	int resultCode = new JSONObject(json).getInt("code");
        	
        	if(resultCode >= 0){
        		for(int x = 0; x < xArray.length(); x++){
        			ChannelAndDocumentList channelAndDocumentList = new ChannelAndDocumentList();
        			channelAndDocumentList.ParseJson((JSONObject)xArray.opt(x));
        			this.add(channelAndDocumentList);
        		}
        	}
        	
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        return;
    }
}
