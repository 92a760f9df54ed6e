/*
 * Returns the FCM message id from a JSON payload; an absent or blank id becomes null.
 */
package app.core;

import org.json.JSONObject;

public abstract class FcmIdParser {

    public static String parseFcmId(JSONObject data) {
        String id = data.optString("google.message_id", null);
        return id == null || id.trim().isEmpty() ? null : id;
    }
}
