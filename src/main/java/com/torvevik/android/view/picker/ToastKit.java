/*
 * Shows a short toast on the application context from any thread. The main thread shows it at
 * once, and other threads post it to a handler bound to the main looper.
 */
package com.torvevik.android.view.picker;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvevik.android.application.MyApplication;

public class ToastKit {
    /**
     * Bound to the main looper regardless of which thread loads the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Short toast on the application context; safe to call from any thread.
     */
    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
