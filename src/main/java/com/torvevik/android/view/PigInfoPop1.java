/*
 * Bottom popup for choosing how many of one item to buy. It shows the item's name, picture,
 * description, remaining stock and a running total, and passes the chosen count to the caller's
 * listener on submit. The count, unit price and stock are static fields, so every instance and
 * every nested click handler reads and writes the same values. The plus and minus buttons and the
 * text watcher on the count field all update that shared count, and the watcher keeps it within
 * stock. showPop dims the host activity; hidePop, or any dismissal, undims it and resets the count
 * to 1.
 */
package com.torvevik.android.view;

import android.app.Activity;
import android.content.Context;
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

public class PigInfoPop1 extends PopupWindow {
    /**
     * Receives the current count when the submit text is tapped.
     */
    private IOnSharePopClickListener listener;//分享监听
    /**
     * Called when the popup's root view itself is tapped.
     */
    private IOnHidePopClickListener hideKey;

    private View mView;//布局
    private Activity context;//上下文
    //初始化控件
    private TextView tvInfo, tvLastnum, tvMoney, tvPigname, tvSubmit;//信息
    private XiJuEditText editText;//数量
    private ImageView ivPig, btnAdd, btnSub;//猪图片、加、减按钮
    /**
     * Static, so one value is shared by all popups, and the static subButton can change it without
     * an instance.
     */
    private static int num = 1;//购买数量
    private static double mPrice = 0.00;//单价
    /**
     * Upper bound that the text watcher clamps num to.
     */
    private static int mLastnum = 1; //剩余数量
    /**
     * Gives two decimals and at least one integer digit: 37.5 formats as 37.50 and 0.5 as 0.50.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");//格式化小数

    public PigInfoPop1(Activity context,String name,String info, String pigPic, int lastnum,double price, IOnSharePopClickListener listener, IOnHidePopClickListener hideKey) {
        super(context);//继承
        this.context = context;
        this.listener = listener;
        this.hideKey = hideKey;
        // Inflated with no parent, so the root's layout params are dropped; the popup's width and
        // height are set further down instead.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_piginfo, null);
        initView(mView);//初始化控件
        //设置
        tvInfo.setText(info);//设置信息
        // Shows only the stock figure; the mLastnum assignment two lines below is what limits the
        // count.
        textChangeGrey(lastnum);//设置数量 lastnum
        mPrice = price; //设置价格
        mLastnum = lastnum;

        GlideUtils.loadurl(context,pigPic,ivPig);
        tvMoney.setText("￥" + df.format(mPrice));
        tvPigname.setText(name);
        // The watcher is attached further down, so this first text does not touch num or the
        // total.
        editText.setText(1 + "");

        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKey.click();
            }
        });
        // Both handlers get the same total and count views; their edits to the field pass through
        // the watcher added below, which clamps to stock.
        btnAdd.setOnClickListener(new addButton(tvMoney, editText));
        btnSub.setOnClickListener(new subButton(tvMoney, editText));
        tvSubmit.setOnClickListener(new SubmitClick(listener));
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Empty text or a single space leaves num and the total unchanged. Any other text
                // goes to Integer.valueOf.
                if (s1.length() < 1 | s1.equals(" ")) {
                } else {
                    Integer integer = null;
                    try {
                        integer = Integer.valueOf(s1);
                    } catch (NumberFormatException e) {
                        // Digits past int's range ask for more than any stock; other text is
                        // ignored like empty text.
                        integer = TextUtils.isDigitsOnly(s1) ? Integer.MAX_VALUE : null;
                    }

                    if (integer != null) {
                        // num follows the typed value, and only the upper bound is checked below;
                        // with price 12.5, typing 3 shows ￥37.50.
                        num = integer.intValue();
                        fomatPrice();
                        tvMoney.setText(fomatPrice());
                    }
                }
                /**
                 * 超过剩余数量时改为剩余数量
                 */
                if (mLastnum < num) {
                    // Replacing the text runs this watcher again with num equal to the stock, so
                    // the check fails the second time and the recursion stops; stock 3 and typed 7
                    // leave 3 in the field and the total for 3.
                    String stockText = mLastnum+"";
                    editText.setText(stockText);
                    // Keeps the cursor after the last digit.
                    editText.setSelection(stockText.length());
                    tvMoney.setText(fomatPrice());
                }
            }
        });
        setContentView(mView);//设置主页面
        // Full screen width and content height; showPop anchors the popup at the bottom.
        int screenWidth = ScreenUtils.getScreenWidth();
        setWidth(screenWidth);//设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
        setOutsideTouchable(false);//设置外部不能触摸
        setFocusable(true);//设置获得焦点
        setAnimationStyle(R.style.Animation);//设置动画
        // Semi-transparent black behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xB0000000);//设置透明度
        setBackgroundDrawable(dw);//设置背景
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);//设置软键盘模式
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
     * 初始化
     *
     * @param view
     */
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

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not of the popup.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * 显示
     */
    public void showPop() {
        // The host activity's layout must contain sv_piginfo; the view only supplies the window,
        // and gravity puts the popup at its bottom centre.
        showAtLocation((View) context.findViewById(R.id.sv_piginfo),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f); // 显示Popupview时屏幕变暗
    }

    /**
     * 隐藏
     */
    public void hidePop() {
        // Setting the field to 1 runs the watcher, which also recomputes the total for one unit.
        num = 1;
        editText.setText(num + "");
        tvMoney.setText(fomatPrice() + "");
        dismiss();
        backgroundAlpha(1f); // 关闭Popupview时屏幕恢复透明度
    }
    /**
     * 隐藏键盘
     */
    public void hideKeyborad(){
        if (editText != null) {// 隐藏键盘
            // Closes the soft keyboard attached to the count field's window.
            InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * 设置剩余数量
     */
    public void textChangeGrey(int tou) {
        // Builds HTML with a light grey label and a darker grey number, so 5 renders as the label
        // followed by 5.
        String str = "<font color='#cccccc'>剩余数量:</font><font color='#888888'>";
        str += tou;
        str += "</font><font color='#cccccc'></font>";
        tvLastnum.setText(Html.fromHtml(str));
    }

    /**
     * 价格格式
     *
     * @return
     */
    private static String fomatPrice() {
        // The total is the unit price times the shared count, prefixed with ￥ and shown with two
        // decimals: price 12.5 and count 3 give ￥37.50.
        double v = mPrice * num;
        String mprice;
        mprice = "￥" + df.format(v);
        return mprice;
    }

    /**
     * 提交监听
     */
    public class SubmitClick implements View.OnClickListener {
        IOnSharePopClickListener listener;

        public SubmitClick(IOnSharePopClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Reads the shared count at tap time, after the watcher has clamped it.
            listener.click(num);
        }
    }
    /**
     * 购买数量监听接口
     */
    public interface IOnSharePopClickListener {
        void click(int quantity);
    }

    /**
     * 隐藏按钮事件
     */
    public interface IOnHidePopClickListener {
        void click();
    }

    /**
     * 增加按钮事件
     */
    private class addButton implements View.OnClickListener {
        private EditText editText;
        private TextView tvMoney;

        /**
         * editText 赋值于视图 tvMoney 金额
         *
         * @param tvMoney
         * @param tvNum
         */
        addButton(TextView tvMoney, EditText tvNum) {
            this.tvMoney = tvMoney;
            this.editText = tvNum;
        }

        @Override
        public void onClick(View v) {
            // The total for the raised count is shown first, then setting the text runs the
            // watcher, which may lower num to the stock; at stock 3 and count 3, num becomes 4,
            // the field returns to 3 and so does the total.
            num++;
            tvMoney.setText(fomatPrice());
            editText.setText(num + "");
            String temp = String.valueOf(num);
            editText.setSelection(temp.length());//将光标放在最后
        }
    }

    /**
     * 减少按钮事件
     */
    private static class subButton implements View.OnClickListener {
        private EditText editText;
        private TextView tvMoney;

        /**
         * editText 赋值于视图 tvMoney 金额
         *
         * @param tvMoney
         * @param tvNum
         */
        subButton(TextView tvMoney, EditText tvNum) {
            this.tvMoney = tvMoney;
            this.editText = tvNum;
        }

        @Override
        public void onClick(View v) {
            // This class is static and reaches num and fomatPrice only because both are static;
            // the count never goes below 1, and at 1 a tap rewrites 1 and the watcher redoes the
            // total.
            num--;
            if (num < 1) {
                num = 1;
                editText.setText(num + "");
                String temp = String.valueOf(num);
                editText.setSelection(temp.length());//将光标放在最后
            } else {
                tvMoney.setText(fomatPrice());
                editText.setText(num + "");
                String temp = String.valueOf(num);
                editText.setSelection(temp.length());//将光标放在最后
            }
        }
    }

}
