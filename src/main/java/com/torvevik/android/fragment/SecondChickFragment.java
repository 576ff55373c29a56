/*
 * Shows the fragment_second_market layout and nothing more: loadData and the message handler are
 * empty, so it never loads or reacts to data.
 */
package com.torvevik.android.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvevik.android.R;
import com.torvevik.android.base.LazyFragment;

public class SecondChickFragment extends LazyFragment{
    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With false, the fragment system attaches the view to container later.
        View view = inflater.inflate(R.layout.fragment_second_market, container, false);
        return view;
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }
}
