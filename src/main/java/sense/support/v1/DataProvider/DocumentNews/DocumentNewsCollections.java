/*
 * Fills this list from a list reply: reads document_news.document_news_list, then, only when
 * result_code is zero or more, turns each element into a DocumentNewsBean with the bean's own
 * ParseJson.
 */
package sense.support.v1.DataProvider.DocumentNews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

public class DocumentNewsCollections extends ArrayList<DocumentNewsBean> {
	public void ParseJson(String returnData){
		try{		 
			JSONArray jArray   =   new   JSONObject(returnData).getJSONObject("document_news").getJSONArray("document_news_list");

            int resultCode = new   JSONObject(returnData).getInt("result_code");
            if(resultCode >= 0){
                for (int i = 0; i < jArray.length(); i++) {
                    DocumentNewsBean obj = new DocumentNewsBean();
                    obj.ParseJson((JSONObject)jArray.opt(i));

                    this.add(obj);
                }
            }
		}catch(JSONException e){
			// The JSONException is swallowed here, so bad input leaves the list empty or holding
			// the items added before the failure.
			e.printStackTrace();	
		} 
	}
}
