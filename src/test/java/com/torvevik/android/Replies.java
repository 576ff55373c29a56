/*
 * Collects the Messages posted to a main-looper Handler and lets a test wait for one.
 * handleMessage stores a copy of each message because the looper recycles the original once
 * dispatch returns. await drives the Robolectric main looper in 10 ms steps for up to 20 seconds.
 */
package com.torvevik.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A Handler that keeps what the helpers send it; await idles the main looper until a reply comes. */
public class Replies extends Handler {
    public final List<Message> messages = new ArrayList<>();

    public Replies() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Message copy = new Message();
        copy.copyFrom(msg);
        messages.add(copy);
    }

    public Message await() {
        long end = System.currentTimeMillis() + 20000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (messages.isEmpty()) {
            throw new AssertionError("no reply reached the handler");
        }
        // Removes the oldest reply, so repeated calls return replies in arrival order.
        return messages.remove(0);
    }
}
