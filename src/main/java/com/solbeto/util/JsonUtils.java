/*
 * Returns the object at an index of an array, or null when the index is out of range or holds no
 * object; the index comes first.
 */
package com.solbeto.util;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    public static JSONObject getObjectAt(int paramInt, JSONArray paramJSONArray) {
        return paramJSONArray.optJSONObject(paramInt);
    }
}
