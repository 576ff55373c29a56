/*
 * Builds and shows a confirm dialog with a message and two buttons, cancel and confirm, styled
 * from values set beforehand. The setters, called directly or through DialogBuilder, only store
 * fields. createDialog then inflates the layout, applies each value or its default, hooks both
 * buttons to the listener and shows the dialog. A value of 0 or null means "use the default", so a
 * colour, size or gravity of 0 cannot be chosen explicitly. Settings changed after createDialog do
 * not reach the views already shown.
 */
package com.torvevik.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.tools.DisplayUtil;

public class IosDialog extends Dialog {
    private Context context;
    /**
     * 0 means the dialog is centred.
     */
    private int gravity;
    private String cancelText;
    private String asureText;
    private String text;
    private int textColor;
    /**
     * In sp; 0 picks the normal title size from resources.
     */
    private int textSize;
    private int buttonTextColor;
    /**
     * In sp; 0 picks the normal content size from resources.
     */
    private int buttonTextSize;
    /**
     * Window width and height in pixels; 0 on either axis means wrap content.
     */
    private int width;
    private int height;
    private OnButtonClickListener listener;

    private TextView textView;
    private Button cancelButton;
    private Button asureButton;
    private View view;

    public IosDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public IosDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Reads the stored fields once, so every setter must be called before it. It also shows the
     * dialog, so the caller need not call show.
     */
    public IosDialog createDialog() {
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_ios, null);
        textView = (TextView) view.findViewById(R.id.dialog_textview);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);
        asureButton = (Button) view.findViewById(R.id.asure_button);
        textView.setText(text);
        textView.setTextColor(textColor != 0 ? textColor : context.getResources().getColor(R.color.main_text_color));
        // setTextSize takes sp, so the default pixel dimension is converted with
        // DisplayUtil.px2sp.
        textView.setTextSize(textSize != 0 ? textSize : DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.normal_title_text_size)));

        // A null label falls back to the fixed cancel caption, and the confirm button below does
        // the same with its own caption.
        cancelButton.setText(cancelText != null ? cancelText : "取消");
        cancelButton.setTextColor(buttonTextColor != 0 ? buttonTextColor : context.getResources().getColor(R.color.dodgerblue));
        cancelButton.setTextSize(buttonTextSize != 0 ? buttonTextSize : DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.normal_constent_text_size)));
        asureButton.setText(asureText != null ? asureText : "确定");
        asureButton.setTextColor(buttonTextColor != 0 ? buttonTextColor : context.getResources().getColor(R.color.dodgerblue));
        asureButton.setTextSize(buttonTextSize != 0 ? buttonTextSize : DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.normal_constent_text_size)));
        // Neither button dismisses the dialog here. With no listener a click does nothing; with
        // one, the listener decides whether to dismiss.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        asureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAsureClick();
                }
            }
        });
        // The dialog is shown first, and the content and window settings are applied to it
        // afterwards.
        show();
        setContentView(view);
        // Gravity is written straight into the attributes object. The setLayout call right after
        // pushes those attributes to the window, so it must stay after this line.
        getWindow().getAttributes().gravity = gravity != 0 ? gravity : Gravity.CENTER;
        getWindow().setLayout(width != 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key cancels the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        return this;
    }

    public void setAsureText(String asureText) {
        this.asureText = asureText;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Pixels; either value may be 0 to wrap content on that axis.
     */
    public void setDialogSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * A fluent wrapper: one dialog is created up front, and each call forwards to that dialog's
     * setter and returns the builder.
     */
    public static class DialogBuilder {
        IosDialog dialog;

        public DialogBuilder(Context context) {
            dialog = new IosDialog(context);
        }

        public DialogBuilder setGravity(int grivity) {
            dialog.setGravity(grivity);
            return this;
        }

        public DialogBuilder setAsureText(String asureText) {
            dialog.setAsureText(asureText);
            return this;
        }

        public DialogBuilder setButtonTextColor(int buttonTextColor) {
            dialog.setButtonTextColor(buttonTextColor);
            return this;
        }

        public DialogBuilder setButtonTextSize(int buttonTextSize) {
            dialog.setButtonTextSize(buttonTextSize);
            return this;
        }

        public DialogBuilder setCancelText(String cancelText) {
            dialog.setCancelText(cancelText);
            return this;
        }

        public DialogBuilder setDialogSize(int width, int height) {
            dialog.setDialogSize(width, height);
            return this;
        }

        public DialogBuilder setText(String text) {
            dialog.setText(text);
            return this;
        }

        public DialogBuilder setTextColor(int textColor) {
            dialog.setTextColor(textColor);
            return this;
        }

        public DialogBuilder setTextSize(int textSize) {
            dialog.setTextSize(textSize);
            return this;
        }

        public DialogBuilder addListener(OnButtonClickListener listener) {
            dialog.setOnButtonClickListener(listener);
            return this;
        }

        /**
         * Builds and shows the dialog at once.
         */
        public IosDialog create() {
            return dialog.createDialog();
        }
    }

    /**
     * The buttons call these only when a listener has been set.
     */
    public interface OnButtonClickListener {
        public void onAsureClick();

        public void onCancelClick();
    }
}
