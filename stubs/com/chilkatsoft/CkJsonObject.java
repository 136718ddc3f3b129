// Stand-in for chilkat's com.chilkatsoft.CkJsonObject (not served here), on org.json: loads a JSON
// object and reads its members as text.
package com.chilkatsoft;

import org.json.JSONException;
import org.json.JSONObject;

public class CkJsonObject {

	private JSONObject json = new JSONObject();

	public boolean Load(String jsonText) {
		try {
			json = new JSONObject(jsonText);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** The member as text, or null when there is none. */
	public String stringOf(String name) {
		return json.optString(name, null);
	}
}
