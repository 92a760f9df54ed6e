/*
 * Copies every Bundle key into a JSONObject, converting each value with JSONObject.wrap, and
 * toPayload renders the result as text. When wrap cannot convert a value it returns null, and put
 * with null removes that key, so such entries are left out.
 */
package app.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationBundleParser {

    public static String toPayload(Bundle bundle) throws JSONException {
        return extractFcmData(bundle).toString();
    }

    public static JSONObject extractFcmData(Bundle bundle) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : bundle.keySet()) {
            data.put(key, JSONObject.wrap(bundle.get(key)));
        }
        return data;
    }
}
