/*
 * Builds a request body from PublicPara.getPubPara, which takes the caller's key/value pairs and
 * returns the map that is sent. If that call throws, only the raw pairs are added. Either way the
 * same params object is filled and returned.
 */
package com.torvevik.android.helper;

import android.util.Log;

import com.torvevik.android.server.PublicPara;

import org.xutils.http.RequestParams;

import java.util.Map;

/**
 * Puts the signed common parameters (PublicPara) and the business pairs into the request body.
 */
public class RequestParamsHelper {
    private static final String TAG = "RequestParamsHelper";

    public static RequestParams pubParaConvert(RequestParams params, String... keyValuePairs) {
        Map<String, Object> map;
        try {
            map = PublicPara.getPubPara(keyValuePairs);
        } catch (Exception e) {
            // Without the common part the business pairs are still sent.
            Log.e(TAG, "pubParaConvert: " + e.getMessage());
            if (keyValuePairs != null) {
                // Pairs are read as key, value, key, value; an odd trailing key has no value and
                // is skipped.
                for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                    add(params, keyValuePairs[i], keyValuePairs[i + 1]);
                }
            }
            return params;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            add(params, entry.getKey(), entry.getValue());
        }
        return params;
    }

    private static void add(RequestParams params, String key, Object value) {
        if (key == null) {
            return;
        }
        // A null value is sent as an empty string, and a null key drops the pair.
        params.addBodyParameter(key, value == null ? "" : String.valueOf(value));
    }
}
