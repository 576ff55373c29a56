// Stand-in for the Meiqia chat SDK (com.meiqia.meiqiasdk), written for this project: no chat service is reached.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

/**
 * build() opens the app's own WebViewActivity on a blank page in place of the chat screen.
 */
public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.setClassName(context, "com.torvevik.android.activity.WebViewActivity");
        intent.putExtra("url", "about:blank");
        return intent;
    }
}
