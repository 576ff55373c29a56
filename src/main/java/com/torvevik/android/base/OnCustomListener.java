/*
 * Row callbacks: a general click, a logistics check and a confirm, each keyed by position.
 */
package com.torvevik.android.base;

import android.view.View;

public interface OnCustomListener {
    void onCustomerListener(View v, int position);

    void check_logistics(int layoutPosition);

    void onConfirm(int layoutPosition);
}
