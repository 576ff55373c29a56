/*
 * HTTP result listener: success data, or failure code, message and data.
 */
package com.torvevik.android.Interface;

public abstract class UtilHttpListenerInterface {
    public abstract void onSucceed(String data);

    public abstract void onFailed(int code, String msg, String data);
}
