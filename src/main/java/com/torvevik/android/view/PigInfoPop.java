/*
 * Shows a full-width popup at the bottom of the screen for choosing a quantity of one item, with
 * the running total and a submit action. The constructor fills the views, stores the price and
 * stock in static fields shared by all instances, and attaches the add, subtract and submit
 * handlers. A text watcher silently pulls any count above the stock back down to it. showPop dims
 * the host activity. hidePop resets the count to 1 and restores the window, and the dismiss
 * listener runs it on any dismissal.
 */
package com.torvevik.android.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.torvevik.android.R;
import com.torvevik.android.tools.GlideUtils;

import java.text.DecimalFormat;

public class PigInfoPop extends PopupWindow {
    private View mView;
    /**
     * The shared quantity. The watcher caps it at mLastnum, and the subtract button keeps it at 1
     * or more.
     */
    private static int num = 1;
    private TextView tvMoney, tvInfo, tvLastnum, tvPigname, tvSubmit;
    private XiJuEditText editText;
    private ImageView btnAdd, btnSub, ivPig;
    private Activity context;
    /**
     * The unit price multiplied by num for the total shown.
     */
    private static double mPrice = 0;
    /**
     * The stock bound that the watcher checks after each edit.
     */
    private static int mLastnum = 1;
    /**
     * Pattern with two fixed decimals: 3 becomes 3.00.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");
    private IOnSharePopClickListener listener;
    private IOnHidePopClickListener hideKey;

    public PigInfoPop(final Activity context, String name, String info, String pigPic, int lastnum, double price, IOnSharePopClickListener listener, IOnHidePopClickListener hideKey) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.hideKey = hideKey;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_piginfo, null);

        initView( mView);
        tvInfo.setText(info);
        textChangeGrey(lastnum);
        mPrice = price;
        mLastnum = lastnum;
        GlideUtils.loadurl( context, pigPic, ivPig);
        tvMoney.setText("￥"+df.format(price));
        tvPigname.setText(name);
        // No watcher is attached yet, so this sets only the text; num keeps its static value.
        editText.setText("1");
        // Tapping the content root hands control to the host's hide callback.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            hideKey.click();
            }
        });
        // 设置按钮监听
        btnAdd.setOnClickListener(new addButton(tvMoney, editText));
        btnSub.setOnClickListener(new subButton(tvMoney, editText));
        tvSubmit.setOnClickListener(new SubmitClick(listener));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every setText on the field lands here: typed input, the button handlers, hidePop and
            // the clamp below.
            @Override
            public void afterTextChanged(Editable s) {

                String s1 = s.toString();

                // Empty text or a lone space keeps the previous count.
                if (!(s1.length() < 1 | s1.equals(" "))) {

                    Integer integer;


                    try {
                        integer = Integer.valueOf(s1);
                    } catch (NumberFormatException e) {
                        // Digits past int's range ask for more than any stock; other text is
                        // ignored like empty text.
                        integer = TextUtils.isDigitsOnly(s1) ? Integer.MAX_VALUE : null;
                    }

                    // Text that parsed, or that was all digits and too long, replaces the count
                    // and updates the total.
                    if (integer != null) {
                        num = integer;
                        fomatPrice();
                        tvMoney.setText(fomatPrice());
                    }


                }
                // 超过剩余数量时回退到剩余数量
                if (mLastnum < num) {
                    // Example with stock 2: pressing add at 2 sets num to 3. This setText("2")
                    // runs the watcher again, which sets num to 2 and shows twice the price. The
                    // nested call finds 2 not above 2 and stops. No message is shown.
                    String stockText=""+mLastnum;
                    editText.setText(stockText);
                    // Places the cursor after the stock digits.
                    editText.setSelection(stockText.length());
                    tvMoney.setText(fomatPrice());
                }
            }
        });

        // 设置PopupWindow的View
        this.setContentView( mView);
        // 设置窗口弹出后的宽度
        int width = ScreenUtils.getScreenWidth();
        // As wide as the screen, with the height following the layout's content.
        this.setWidth( width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        // Focusable so the quantity field gets the soft keyboard and key events reach the popup.
        this.setFocusable( true);
        this.setAnimationStyle( R.style.Animation);
        // Semi-opaque black ARGB fill behind the popup.
        ColorDrawable dw = new ColorDrawable( 0xb0000000);
        this.setBackgroundDrawable( dw);
        this.setSoftInputMode(1);
        // The resize mode overrides the value set on the previous line.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The back key dismisses the popup without hidePop; this runs it, so the host window is
        // no longer dimmed and the shared count starts again at 1.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                hidePop();
            }
        });

    }

    /**
     * Static, so it uses the shared count and price directly, while the views arrive through the
     * constructor.
     */
    private static class subButton implements View.OnClickListener {
        private TextView tvMoney;
        private EditText editText;

        subButton(TextView tvMoney, EditText tvNum) {
            this.tvMoney = tvMoney;
            this.editText = tvNum;
        }

        @Override
        public void onClick(View v) {
            num--;
            // An attempt to go under 1 restores 1 without a message. The setText runs the watcher,
            // which shows the total for 1.
            if (num < 1) {
                num = 1;
                editText.setText("" + num);
                String temp = String.valueOf(num);
                editText.setSelection(temp.length());
            } else {
                tvMoney.setText(fomatPrice());
                // The watcher fired by this setText reparses the same count and rewrites the
                // total.
                editText.setText("" + num);
                String temp = String.valueOf(num);
                editText.setSelection(temp.length());
            }
        }

    }

    /**
     * Does not check the stock itself; the watcher run by its setText pulls the count back down.
     */
    private class addButton implements View.OnClickListener {
        private TextView tvMoney;
        private EditText editText;

        addButton(TextView tvMoney, EditText tvNum) {
            this.tvMoney = tvMoney;
            this.editText = tvNum;
        }

        @Override
        public void onClick(View v) {
            num++;
            tvMoney.setText(fomatPrice());
            editText.setText("" + num);
            String temp = String.valueOf(num);
            editText.setSelection(temp.length());
        }

    }


    /**
     * Each id must exist in pop_piginfo with a matching view type, or the later calls on that
     * field fail.
     */
    private void initView(View view) {
        tvInfo = ((TextView) view.findViewById(R.id.tv_pigpop_info));
        tvLastnum = ((TextView) view.findViewById(R.id.tv_pigpop_lastnum));
        tvMoney = ((TextView) view.findViewById(R.id.tv_pigpop_money));
        tvPigname = ((TextView) view.findViewById(R.id.tv_pigpop_pigname));
        tvSubmit = ((TextView) view.findViewById(R.id.tv_pigpop_submit));
        btnAdd = ((ImageView) view.findViewById(R.id.btn_pigpop_add));
        btnSub = ((ImageView) view.findViewById(R.id.btn_pigpop_sub));
        editText = ((XiJuEditText) view.findViewById(R.id.et_pigpop));
        ivPig=((ImageView) view.findViewById(R.id.iv_pigpop));

    }

    /**
     * Sets the alpha of the whole host activity window: 0.5 when shown, 1 when hidden.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp =context.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Needs a view with id sv_piginfo in the host activity to anchor to; the popup sits
     * bottom-centre.
     */
    public void showPop() {
        this.showAtLocation((View) context.findViewById(R.id.sv_piginfo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * The setText runs the watcher with 1, so the total shown is the unit price again before the
     * popup closes.
     */
    public void hidePop() {
        num =1;
        editText.setText(""+num);
        tvMoney.setText(fomatPrice());
        this.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * Skips the call when the field is missing; otherwise it hides the keyboard tied to the
     * field's window.
     */
    public void hideKeyborad() {
        if (editText != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }

    /**
     * Gets the chosen quantity on submit.
     */
    public interface IOnSharePopClickListener {
        public void click(int quantity);
    }
    /**
     * Gets a call when the content root is tapped.
     */
    public interface IOnHidePopClickListener {
        public void click();
    }
    public class SubmitClick implements View.OnClickListener {
        IOnSharePopClickListener listener;

        public SubmitClick(IOnSharePopClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Sends the count as it is at click time, already capped by the watcher.
            listener.click(num);
        }
    }

    /**
     * Renders the stock label and number in two greys via HTML. It does not change mLastnum, so
     * the watcher still checks against the constructor's stock.
     */
    public void textChangeGrey(int tou) {
        String str = "<font color='#cccccc'>剩余数量:</font>" +
                "<font color='#888888'>" + tou + "</font>" +
                "<font color='#cccccc'></font>";
        tvLastnum.setText(Html.fromHtml(str));
    }

    /**
     * Price 9.99 and count 2 give 19.98, returned as ￥19.98.
     */
    private static String fomatPrice() {
        double total = mPrice * num;
        return "￥" + df.format(total);
    }

}
