/*
 * A single remote call taking app, activity, source, time, JSON payload, platform and debug
 * details; it may throw JSONException.
 */
package app.core;

import org.json.JSONException;

public interface RemoteCaller {
    Object call(String appId, String activityId, String src, long time, String jsonData, String platformType, ErrorInfo debugError, String debugMode, SuspendHandle continuation) throws RemoteCallException, JSONException;
}
