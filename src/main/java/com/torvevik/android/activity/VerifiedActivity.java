/*
 * Collects an ID number and a name, checks the number's length, and sends both with the purchase
 * type to HttpsHelper.getIdCard behind a loading dialog. Replies come back as ID_CARD_* messages
 * in onHandleReceive, where each error case dismisses the dialog. On success the FROM extra picks
 * the next step: the trusteeship agreement, a toast and then finish for settings or fund callers,
 * or PigAgreementActivity with the result stored in SPUtils. getIntentData fills from and type
 * from the launching intent, and initTitle and onHandleReceive both depend on from.
 */
package com.torvevik.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.IdCardBean;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.view.XiJuEditText;
import com.torvevik.android.view.XiJuTextView;

public class VerifiedActivity extends BaseActivity {
    private static final String TAG = "VerifiedActivity";
    /**
     * Held in static fields, so the last values entered are shared by every instance of this
     * screen and outlive it; verifiIdCard overwrites both on each submit.
     */
    private static String idCard;
    private static String name;
    /**
     * Key of the string extra that picks the title and the success route;
     * FROM_APPLY_CONDITION_ACTIVITY, FROM_SETTING_ACTIVITY and the literal "FundActivity" are the
     * values tested for.
     */
    public static String FROM = "FROM";
    public static String FROM_APPLY_CONDITION_ACTIVITY = "FROM_APPLY_CONDITION_ACTIVITY";
    public static String FROM_SETTING_ACTIVITY = "FROM_SETTING_ACTIVITY";

    private String from;
    private int type; //1为购买小猪时实名认证
        //      2为购买小鸡时实名认证
    private TextView tvMessage;
    private LinearLayout llMessage;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.xjtv_title_text)
    XiJuTextView tvTitle;
    @BindView(R.id.et_verifi_num)
    XiJuEditText etVerifiNum;
    @BindView(R.id.et_verifi_name)
    XiJuEditText etVerifiName;

    @BindView(R.id.tv_verifi_submit)
    XiJuTextView tvVerifiSubmit;
    @BindView(R.id.rl_verifi)
    RelativeLayout rlVerifi;

    Activity activity;

    @Override
    public void getIntentData() {
        super.getIntentData();
        from = getIntent().getStringExtra(FROM);
        // A missing extra gives type 0, which the request still receives and which stores nothing
        // on success.
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initTitle() {
        ivTitleRight.setVisibility(View.INVISIBLE);
        // A non-null from other than FROM_APPLY_CONDITION_ACTIVITY sets no text, so the title
        // keeps whatever the layout supplies; only a missing FROM gets the generic title.
        if (from != null) {
            if (from.equals(FROM_APPLY_CONDITION_ACTIVITY)) {
                tvTitle.setText("托管养殖师实名认证");
            }
        }else {
            tvTitle.setText("实名认证");
        }

        // Kept as a field so the anonymous click listener in addItemView and the success branch
        // can use this activity as the Context.
        activity = this;
    }

    private void initView() {

    }

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // Each of the first three branches dismisses the dialog itself; a FROM value that none
            // of them matches falls through to the last branch.
            case PigHandlerConstant.ID_CARD_SUCCESS:
                // This route leaves the verification screen open beneath the agreement screen,
                // while the other routes finish it.
                if (from != null && from.equals(FROM_APPLY_CONDITION_ACTIVITY)) {
                    dismissLoadingDialog();
                    Intent intent = new Intent(this, AgreementActivity.class);
                    intent.putExtra(AgreementActivity.FROM, AgreementActivity.TRUSTEESHIP);
                    intent.putExtra(AgreementActivity.TITLE, "托管养殖师协议");
                    startActivity(intent);
                } else if (from != null && from.equals(FROM_SETTING_ACTIVITY)) {
                    dismissLoadingDialog();
                    ToastUtils.showShort("认证成功");
                    // finish runs on the handler 500 ms later, so the screen stays visible briefly
                    // after the toast.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }else if(from != null && from.equals("FundActivity")){
                    dismissLoadingDialog();
                    ToastUtils.showShort("认证成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
                else {
                    // finish only marks this screen to close after the handler returns, so the
                    // intent below can still be built from getIntent and started from here.
                    finish();
                    IdCardBean cardResult = (IdCardBean) msg.obj;
                    Log.e(TAG, "IdCardBean: "+cardResult.getData() );
                    Intent intent = new Intent(activity, PigAgreementActivity.class);
                    // Copies every extra of the launching intent, so FROM, type and anything else
                    // given to this screen reach PigAgreementActivity.
                    intent.putExtras(getIntent());
                    // Types 1 and 2 store the image under CHICK_CONTRACTIMG, which
                    // PigAgreementActivity reads. Any other type stores nothing.
                    if (type == 1) {
                        SPUtils.getInstance().put("CHICK_CONTRACTIMG",cardResult.getData());
                    } else if (type == 2) {
                        SPUtils.getInstance().put("CHICK_CONTRACTIMG",cardResult.getData());
                    }
                   startActivity(intent);
                    dismissLoadingDialog();
                }

                break;

            case PigHandlerConstant.ID_CARD_ERROR:
                // Both rejection cases show the server's returnMsg; the empty-string prefix makes
                // a null message print as "null" instead of failing.
                IdCardBean cardError = (IdCardBean) msg.obj;
                ToastUtils.showShort(""+cardError.getReturnMsg());
                dismissLoadingDialog();
                break;
            case PigHandlerConstant.ID_CARD_VERIFIED:
                IdCardBean cardFail = (IdCardBean) msg.obj;
                ToastUtils.showShort(""+cardFail.getReturnMsg());
                dismissLoadingDialog();
                break;
            // A system error closes the dialog without any message to the user.
            case PigHandlerConstant.ID_CARD_SYSTEM_ERROR:
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    @OnClick({2131690152, 2131690339, 2131690337, 2131690131})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the submit and back views have cases here; any other bound view falls through
            // to default.
            case R.id.tv_verifi_submit:
                verifiIdCard();

                break;

            case R.id.ll_left:
                finish();
                break;
                default:
                break;
        }
    }

    /**
     * Reads both fields into the static copies, and only when verifiInfo passes does it show the
     * loading dialog that the ID_CARD_* cases of onHandleReceive later dismiss.
     */
    private void verifiIdCard() {
        idCard = etVerifiNum.getEditableText().toString();
        name = etVerifiName.getEditableText().toString();

        if (verifiInfo(idCard, name)) {
            showLoadingDialog("加载中");
            HttpsHelper.getIdCard(handler, idCard, name,type);
        }
    }

    /**
     * Only the number's length is tested: 15 characters fails with a toast, while 16 or 18 pass.
     * The name parameter is not examined, so an empty name still passes.
     */
    private boolean verifiInfo(String idcard, String name) {
        boolean valid = true;
        if (idcard.length() < 16) {
            ToastUtils.showShort("请输入有效的号码");
            valid = false;
        }
        return valid;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isOnTouchEvent;
        // While any view holds focus, a touch that reaches the activity only hides the keyboard
        // and returns whether it was hidden; super gets the touch only when nothing has focus.
        if (getCurrentFocus() != null) {
            //将软键盘隐藏
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            isOnTouchEvent = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            isOnTouchEvent = super.onTouchEvent(event);
        }
        return isOnTouchEvent;
    }

    /**
     * Inflates a failure banner, stretches it to fill rlVerifi and adds it there; tapping it opens
     * PigAgreementActivity without the launching extras and removes the banner.
     */
    public void addItemView() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.item_verifi_message, null);
        tvMessage = (TextView) mView.findViewById(R.id.tv_verifi_message);
        llMessage = (LinearLayout) mView.findViewById(R.id.ll_verifi_message);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        llMessage.setLayoutParams(params);
        tvMessage.setText("认证失败，请重新认证");
        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity,PigAgreementActivity.class));
                removeItemView();
            }
        });

        rlVerifi.addView(llMessage);
    }

    public void removeItemView() {
        rlVerifi.removeView(llMessage);
    }
}
