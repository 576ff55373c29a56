/*
 * Shows a bottom PopupWindow where the user picks how many of an item to buy, showing its name,
 * details, picture, remaining stock and a running total. The add and subtract buttons or typing
 * change the static num. Each setText made after construction runs the TextWatcher, which parses
 * the text, caps num at the stock and refreshes the total. num, mPrice and mLastnum are static and
 * shared by every instance: the constructor sets price and stock, hidePop resets num to 1, and
 * Submit hands the current num to the caller. showPop and hidePop also dim and restore the
 * activity window.
 */
package com.torvevik.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 物品购买PopupWindow
 */

public class ChickInfoPop extends PopupWindow {
    private View mView;
    private Activity context;


    private TextView tvInfo;
    private TextView tvLastnum;
    private TextView tvMoney;
    private TextView tvPigname;
    private TextView tvSubmit;
    private ImageView btnAdd;
    private ImageView btnSub;
    private XiJuEditText editText;
    private ImageView ivPig;
    private IOnSharePopClickListener listener;
    private IOnHidePopClickListener hideKey;
    /**
     * Current quantity, shared by all instances and by the static subButton. The constructor does
     * not reset it, so a new popup starts from the previous value unless hidePop ran.
     */
    private static int num = 1;//默认数量
    /**
     * Unit price, overwritten by each new instance; fomatPrice multiplies it by num.
     */
    private static double mPrice=0;
    /**
     * Stock limit; the TextWatcher clamps num to it.
     */
    private static int mLastnum=1;
    /**
     * Always two decimals: 37.5 becomes 37.50 and 0.5 becomes 0.50.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * @param context       上下文
     * @param name          购买物品名称
     * @param info          购买物品详细信息
     * @param pigPic        购买物品图片信息
     * @param lastnum       剩余猪数量
     * @param price         物品单价
     * @param listener      提交点击跳转
     * @param hideKeyBorder 隐藏键盘
     */
    @SuppressLint("InflateParams")
    public ChickInfoPop(FragmentActivity context, String name, String info, String pigPic, int lastnum, double price, IOnSharePopClickListener listener, IOnHidePopClickListener hideKeyBorder) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.hideKey = hideKeyBorder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_piginfo, null);

        // Must run before the calls below, since it assigns every view field they use.
        initView(mView);
        tvInfo.setText(info);
        textChangeGrey(lastnum);
        mPrice = price;
        mLastnum = lastnum;

        GlideUtils.loadurl(context, pigPic, ivPig);

        tvMoney.setText("￥" + df.format(price));
        tvPigname.setText(name);
        // The TextWatcher is attached further down, so this text does not trigger it and num keeps
        // its current static value.
        editText.setText("1");
        // Taps on the popup's root view are forwarded to the hideKeyBorder callback.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKey.click();
            }

        });

        // Both buttons change num and set the edit text, so the TextWatcher below also runs after
        // each click.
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

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Empty text or a single space skips parsing and leaves num as it was; | evaluates
                // both sides, neither of which has side effects.
                if (s1.length() < 1 | s1.equals(" ")) ;
                else {
                    Integer integer;
                    try {
                        integer = Integer.valueOf(s1);
                    } catch (NumberFormatException e) {
                        // Digits past int's range ask for more than any stock; other text is
                        // ignored like empty text.
                        integer = TextUtils.isDigitsOnly(s1) ? Integer.MAX_VALUE : null;
                    }
                    if (integer != null) {
                        num = integer;
                        fomatPrice();
                        tvMoney.setText(fomatPrice());
                    }
                }
                // Example: with stock 5, typing 12 sets num to 12, then this branch sets the text
                // to 5. That setText runs this watcher again, which parses 5 into num, so num is 5
                // when the total is redrawn and the toast shows.
                if (mLastnum<num){
                    String stockText=""+mLastnum;
                    editText.setText(stockText);
                    // Puts the caret after the stock digits, taking the length from the same
                    // string that was set.
                    editText.setSelection(stockText.length());
                    tvMoney.setText(fomatPrice());
                    ToastUtils.showShort("没有更多数量了");
                }

            }
        });


        setContentView(mView);
        int screenWidth = ScreenUtils.getScreenWidth();
        setWidth(screenWidth);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // Focusable so the quantity field can take keyboard input; outside touches do not dismiss
        // the popup.
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
        // Semi-transparent black, ARGB alpha 0xb0, behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the whole mode, so only ADJUST_RESIZE from this
        // second call stays in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private void initView(View view) {
        tvInfo = (TextView) view.findViewById(R.id.tv_pigpop_info);
        tvLastnum = (TextView) view.findViewById(R.id.tv_pigpop_lastnum);
        tvMoney = (TextView) view.findViewById(R.id.tv_pigpop_money);
        tvPigname = (TextView) view.findViewById(R.id.tv_pigpop_pigname);
        tvSubmit = (TextView) view.findViewById(R.id.tv_pigpop_submit);
        btnAdd = (ImageView) view.findViewById(R.id.btn_pigpop_add);
        btnSub = (ImageView) view.findViewById(R.id.btn_pigpop_sub);
        editText = (XiJuEditText) view.findViewById(R.id.et_pigpop);
        ivPig = (ImageView) view.findViewById(R.id.iv_pigpop);
    }

    /****************************PopupWindow透明度变化****************************/
    public void backgroundAlpha(float bgAlpha) {
        // Sets alpha on the host activity's window, dimming what is behind the popup; 1.0f is
        // fully opaque.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPop(){
        // The activity's layout must contain sv_piginfo, whose window this popup is shown over, at
        // the bottom centre.
        showAtLocation((View) context.findViewById(R.id.sv_piginfo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }
    public void hidePop(){
        // Resetting to 1 before setText lets the watcher re-parse 1, so the total shows one unit's
        // price.
        ChickInfoPop.num=1;
        editText.setText(""+num);
        tvMoney.setText(fomatPrice());
        dismiss();
        backgroundAlpha(1.0f);
    }
    /****************************隐藏键盘****************************/
    public void hideKeyborad() {
        if (editText != null) {
            // Hides the keyboard attached to editText's window using its window token.
            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * 提交点击
     */
    public interface IOnSharePopClickListener {
        void click(int num);
    }
    /**
     * 键盘屏蔽
     */
    public interface IOnHidePopClickListener {
        void click();
    }

    /**
     * 提交点击事件
     */
    public class SubmitClick implements View.OnClickListener {
        IOnSharePopClickListener listener;

        public SubmitClick(IOnSharePopClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {

            // Passes the static num as it is at click time, already capped by the TextWatcher.
            listener.click(num);
        }
    }

    public void textChangeGrey(int tou) {
        // Label and count are shown in two greys through Html.fromHtml; the trailing font tag is
        // empty.
        String str = "<font color='#cccccc'>剩余数量:</font><font color='#888888'>" + tou + "</font><font color='#cccccc'></font>";
        tvLastnum.setText(Html.fromHtml(str));
    }

    private class addButton implements View.OnClickListener {
        private TextView tvMoney;
        private EditText editText;

        addButton(TextView tv, EditText et) {
            this.tvMoney = tv;
            this.editText = et;
        }


        @Override
        public void onClick(View v) {
            // No upper check here: setting the text below runs the TextWatcher, which caps num at
            // mLastnum. Example: stock 3 and num 3 gives 4, and the text 4 is clamped back to 3
            // with a toast.
            num++;

            tvMoney.setText(fomatPrice());
            editText.setText("" + num);
            // Read after setText, so it reflects any clamp the watcher applied and the selection
            // stays within the text.
            String temp = String.valueOf(ChickInfoPop.num);
            editText.setSelection(temp.length());

        }
    }

    /**
     * Static nested class, so it reaches only num, fomatPrice and the views passed in.
     */
    private static class subButton implements View.OnClickListener {

        private TextView tvMoney;
        private EditText editText;

        subButton(TextView tv, EditText et) {
            this.tvMoney = tv;
            this.editText = et;
        }

        @Override
        public void onClick(View v) {
            num--;

            // Below 1 it resets to 1 and shows a toast; the watcher refreshes the total when the
            // text is set.
            if (num < 1) {
                num = 1;

                editText.setText("" + num);
                String temp = String.valueOf(ChickInfoPop.num);
                editText.setSelection(temp.length());
                ToastUtils.showShort("没有更少数量了");
            } else {
                tvMoney.setText(fomatPrice());
                editText.setText("" + num);
                String temp = String.valueOf(ChickInfoPop.num);
                editText.setSelection(temp.length());
            }

        }
    }

    //格式化price
    private static String fomatPrice(){
        // Total is unit price times quantity, for example 12.5 × 3 = 37.5, returned as ￥37.50.
        double price = mPrice * num;
        return "￥" + df.format(price);
    }
}
