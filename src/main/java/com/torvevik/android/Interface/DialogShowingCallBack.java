/*
 * Callback with one signal, fired when a dialog-related process finishes.
 */
package com.torvevik.android.Interface;

public interface DialogShowingCallBack {
    void onFinish();
}
