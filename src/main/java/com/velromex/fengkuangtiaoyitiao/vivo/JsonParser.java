package com.velromex.fengkuangtiaoyitiao.vivo;

import org.json.JSONObject;

public class JsonParser {
    /** The string under name; "" when json is null (a reply that didn't parse) or has no such name. */
    public static String getString(JSONObject json, String name) {
        // Non-string values come back as their text, so a number 200 gives "200".
        return json == null ? "" : json.optString(name, "");
    }
}
