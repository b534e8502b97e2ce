/*
 * Parses a server response into ClientUserColumn records, one for each element of
 * client_user_column.client_user_column_list, appended in array order when result_code is zero or
 * more.
 */
package sense.support.v1.DataProvider.ClientColumn;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientUserColumnCollections extends ArrayList<ClientUserColumn> {

	public ClientUserColumnCollections() {

	}

	public void ParseJson(String jsonStr) {
		try {
			// A JSON error at any point is caught and printed, and records already appended stay
			// in the list.
			JSONArray jsonArray = new JSONObject(jsonStr).getJSONObject("client_user_column").getJSONArray("client_user_column_list");
			if(new JSONObject(jsonStr).getInt("result_code") >= 0)
			{
				
				for (int i = 0; i < jsonArray.length(); i++) {
					ClientUserColumn clientUserColumn = new ClientUserColumn();
					clientUserColumn
							.ParseJson((JSONObject) jsonArray.opt(i));
					this.add(clientUserColumn);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
