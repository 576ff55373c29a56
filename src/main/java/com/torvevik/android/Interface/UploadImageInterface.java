/*
 * Upload callback: success with code and URL, failure message, and completion.
 */
package com.torvevik.android.Interface;

public abstract class UploadImageInterface {
    public abstract void onSuccess(int code, String url);

    public abstract void onFinish();
    public abstract void onFailure(String msg);
}
