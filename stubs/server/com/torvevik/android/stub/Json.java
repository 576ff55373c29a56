/* Part of the API stand-in (see ApiServer): the reply shapes the app's beans parse. */
package com.torvevik.android.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** {"returnCode":"0000","returnMsg":"成功","data":data,"sysdate":now} */
    public static Map<String, Object> ok(Object data) {
        return result("0000", "成功", data);
    }

    /** A refusal in the returnCode convention, e.g. ("999", "请先登录"). */
    public static Map<String, Object> fail(String code, String msg) {
        return result(code, msg, null);
    }

    public static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", code);
        m.put("returnMsg", msg);
        m.put("data", data);
        m.put("sysdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return m;
    }

    /** {"code":code,"msg":msg,"info":info} — the older convention (200 is success, 301 not logged in). */
    public static Map<String, Object> code(int code, String msg, Object info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("info", info);
        return m;
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }
}
