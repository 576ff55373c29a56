/*
 * Reports the device's Android release string from Build.VERSION.
 */
package com.torvevik.android.tools;

import android.os.Build;

public class SystemUtil {

    /**
     * Android release, e.g. "9".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
