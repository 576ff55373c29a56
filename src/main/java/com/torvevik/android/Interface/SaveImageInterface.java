/*
 * Callback reporting whether saving an image succeeded or failed, with its path.
 */
package com.torvevik.android.Interface;

public interface SaveImageInterface {
    void onSaveImageSucceed(String path);

    void onSaveImageFailed(String path);
}
