/*
 * Shows a full-width popup at the bottom of the screen where the user picks a quantity of one
 * item, sees the total price and submits it. The constructor fills the views, stores the price and
 * stock in static fields, and wires the add, subtract and submit handlers. It also attaches a text
 * watcher that holds the count at or below the stock. The count, price and stock are static, so
 * all instances and both button handlers share one copy, and the newest constructor call sets them
 * for every instance. Callers open it with showPop, which dims the host activity, and close it
 * with hidePop, which resets the count to 1 and undims.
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
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.tools.GlideUtils;

import java.text.DecimalFormat;

public class ChickInfoPop1 extends PopupWindow {
    private View mView;
    /**
     * The quantity currently chosen. The text watcher pulls it down to mLastnum, and the subtract
     * button does not let it fall below 1.
     */
    private static int num = 1;
    private TextView tvMoney, tvInfo, tvLastnum, tvPigname, tvSubmit;
    private XiJuEditText editText;
    private ImageView btnAdd, btnSub, ivPig;
    private Activity context;
    /**
     * The unit price; the total shown is mPrice times num.
     */
    private static double mPrice = 0;
    /**
     * The stock left, which is the upper bound the text watcher enforces.
     */
    private static int mLastnum = 1;
    /**
     * Always gives two decimals and at least one integer digit, so 0.5 becomes 0.50.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");
    private IOnSharePopClickListener listener;
    private IOnHidePopClickListener hideKey;

    public ChickInfoPop1(final Activity context, String name, String info, String pigPic, int lastnum, double price, IOnSharePopClickListener listener, IOnHidePopClickListener hideKey) {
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
        // The watcher is attached further down, so this text does not change num. num keeps its
        // static value, which hidePop resets to 1.
        editText.setText("1");
        // A tap on the content root is handed to the host's hide callback.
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

            // Runs after every edit, including the setText calls made by both buttons, by hidePop
            // and by this method itself. That makes it the one place where typed and clicked
            // counts are both checked against the stock.
            @Override
            public void afterTextChanged(Editable s) {

                String s1 = s.toString();

                // Empty text or a single space leaves num as it was; any other text is parsed.
                if (!(s1.length() < 1 | s1.equals(" "))) {

                    Integer integer;


                    try {
                        integer = Integer.valueOf(s1);
                    } catch (NumberFormatException e) {
                        // Digits past int's range ask for more than any stock; other text is
                        // ignored like empty text.
                        integer = TextUtils.isDigitsOnly(s1) ? Integer.MAX_VALUE : null;
                    }

                    // Any parsed value, 0 included, becomes the new count, and the total for it is
                    // shown.
                    if (integer != null) {
                        num = integer;
                        fomatPrice();
                        tvMoney.setText(fomatPrice());
                    }


                }
                // 超过剩余数量时回退到剩余数量
                if (mLastnum < num) {
                    // Example with stock 5: typing 12 sets num to 12. The setText("5") below
                    // re-enters this watcher, which sets num to 5 and shows five times the price.
                    // That nested call sees 5, which is not above 5, so it stops. Back here the
                    // total is set again and the toast appears. The add button reaches this branch
                    // the same way: from count 3 with stock 3 it asks for 4 and is pulled back to
                    // 3.
                    String stockText=""+mLastnum;
                    editText.setText(stockText);
                    // Puts the cursor after the last digit of the replaced text.
                    editText.setSelection(stockText.length());
                    tvMoney.setText(fomatPrice());
                    ToastUtils.showShort("没有更多数量了");
                }
            }
        });

        // 设置PopupWindow的View
        this.setContentView( mView);
        // 设置窗口弹出后的宽度
        int width = ScreenUtils.getScreenWidth();
        // Full screen width, with the height wrapping the layout.
        this.setWidth( width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        // Focusable, so the quantity field can take keyboard input and key events reach the popup.
        this.setFocusable( true);
        this.setAnimationStyle( R.style.Animation);
        // Semi-opaque black ARGB behind the content.
        ColorDrawable dw = new ColorDrawable( 0xb0000000);
        this.setBackgroundDrawable( dw);
        this.setSoftInputMode(1);
        // Only this later mode takes effect, because it replaces the one set on the line above.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    /**
     * A static nested class, so it reaches the shared count and price directly and needs the views
     * passed in.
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
            // Below 1 the count goes back to 1 with a toast. The setText that follows runs the
            // watcher, which shows the total for 1.
            if (num < 1) {
                num = 1;
                editText.setText("" + num);
                String temp = String.valueOf(num);
                editText.setSelection(temp.length());
                ToastUtils.showShort("没有更少数量了");
            } else {
                tvMoney.setText(fomatPrice());
                // This setText also runs the text watcher, which parses the same number again and
                // sets the total once more.
                editText.setText("" + num);
                String temp = String.valueOf(num);
                editText.setSelection(temp.length());
            }
        }

    }

    /**
     * Has no upper check of its own; the watcher triggered by its setText enforces the stock and
     * shows the toast.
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
     * Looks up every child by id. The layout must contain each one with a matching view type, or
     * the later calls on it fail.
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
     * Changes the alpha of the host activity's whole window: showPop passes 0.5 to dim it and
     * hidePop passes 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp =context.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Anchors to the window of the view with id sv_piginfo, so the host activity's layout must
     * contain that view. The popup appears at the bottom, centred horizontally.
     */
    public void showPop() {
        this.showAtLocation((View) context.findViewById(R.id.sv_piginfo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Resets the count first. The setText runs the watcher with 1, so the next showing starts at
     * one item.
     */
    public void hidePop() {
        num =1;
        editText.setText(""+num);
        tvMoney.setText(fomatPrice());
        this.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * Does nothing if the field was never found; otherwise it hides the soft keyboard attached to
     * the quantity field's window.
     */
    public void hideKeyborad() {
        if (editText != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }

    /**
     * Receives the chosen quantity when the submit view is clicked.
     */
    public interface IOnSharePopClickListener {
        public void click(int quantity);
    }
    /**
     * Called when the popup's content root is tapped.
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
            // Passes the count as it stands at click time, after the watcher has already brought
            // it down to the stock.
            listener.click(num);
        }
    }

    /**
     * Shows the stock label and its number in two greys using HTML font tags. It changes only the
     * text; the watcher's bound stays the mLastnum set in the constructor.
     */
    public void textChangeGrey(int tou) {
        String str = "<font color='#cccccc'>剩余数量:</font>" +
                "<font color='#888888'>" + tou + "</font>" +
                "<font color='#cccccc'></font>";
        tvLastnum.setText(Html.fromHtml(str));
    }

    /**
     * Total for the current count: price 12.5 and count 3 give 37.5, shown as ￥37.50.
     */
    private static String fomatPrice() {
        double total = mPrice * num;
        return "￥" + df.format(total);
    }

}
