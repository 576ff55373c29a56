/*
 * Shows a centred loading dialog that loops a Lottie animation until it is dismissed. createDialog
 * inflates the layout, starts the animation, registers a dismiss listener that cancels it, and
 * shows the dialog. The back key cancels the dialog, but outside touches do not.
 */
package com.torvevik.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torvevik.android.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private LottieAnimationView animationView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public LoadingDialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
        // Loaded by file name from the app's assets; the strong cache strategy keeps the parsed
        // animation for reuse.
        animationView.setAnimation("loading.json", LottieAnimationView.CacheStrategy.Strong);
        animationView.loop(true);
        animationView.playAnimation();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                animationView.cancelAnimation();
            }
        });
        show();
        setContentView(view);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        return this;
    }

    public LoadingDialog setMessage(String strMessage) {
        return this;
    }

}
