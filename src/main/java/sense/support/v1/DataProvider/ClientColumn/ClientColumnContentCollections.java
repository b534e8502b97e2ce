/*
 * Parses a full column content response into ClientColumnContent entries, keeping only those whose
 * object_type came out as a positive code.
 */
package sense.support.v1.DataProvider.ClientColumn;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientColumnContentCollections extends ArrayList<ClientColumnContent> {
	public ClientColumnContentCollections(){}
	
	/**
	 * 获取板块列表信息集合
	 * 
	 * @param jsonString
	 */
	public void ParseJson(String jsonString){
		try {
			JSONObject jsonObjectAll  = new JSONObject(jsonString);
			JSONArray contentJsonArray = jsonObjectAll.getJSONArray("client_column_content");
			// A negative result_code yields an empty list; client_column_content is read first, so
			// its absence throws even then and is only logged.
			if(new JSONObject(jsonString).getInt("result_code")>=0){
				for(int i=0; i<contentJsonArray.length(); i++){
					ClientColumnContent temp =new ClientColumnContent();
					temp.ParseJson((JSONObject)contentJsonArray.opt(i));
					if(temp.getObject_type()>0 ){
						this.add(temp);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
