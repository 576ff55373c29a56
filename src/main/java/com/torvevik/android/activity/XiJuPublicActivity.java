/*
 * Shows a bundled QR code image; a long press opens a bottom sheet that offers to share the code
 * to WeChat Moments, save it to storage, or cancel. initData starts HttpsHelper.getShare with the
 * inherited handler. onHandleReceive stores the returned subject, body, image and link in the
 * share fields on success, or toasts the error text. The sheet's buttons report to the same
 * onClick as the back layout and are told apart by view id.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.Interface.SaveImageInterface;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.helper.ShareHelper;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.entity.GetShareBean;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.DisplayUtil;

public class XiJuPublicActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "XiJuPublicActivity";
    /***********************************UI***********************************/
    /**
     * 返回布局
     */
    private LinearLayout backLayout;
    /**
     * 二维码图片
     */
    private ImageView codeImageView;

    /**
     * 长按二维码
     * 二维码弹窗 分享朋友圈或保存图片
     */
    private Button shareCodeButton;
    private Button saveCodeButton;
    private Button cancelButton;
    private AlertDialog dialog;

    /***********************************Data***********************************/

    private String mUserInviteCode;
    private String mShareTitle;
    private String mShareBody;
    private String mSharePicImage;
    private String mShareShareUrl;


    /***********************************Override***********************************/
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case PigHandlerConstant.GET_SHARE_SUCCESS:
                // On success obj is a GetShareBean; its data block supplies the four share values,
                // which overwrite any stored earlier.
                GetShareBean shareBean = (GetShareBean) msg.obj;
                Log.e(TAG, "GetShareBean: " + shareBean.toString());
                GetShareBean.DataBean shareResult = shareBean.getData();
                mShareTitle = shareResult.getShareParamSubject();
                mShareBody = shareResult.getShareParamBody();
                mSharePicImage = shareResult.getShareParamImg();
                mShareShareUrl = shareResult.getShareParamUrl();
                break;
            case PigHandlerConstant.GET_SHARE_ERROR:
                // On error obj is read as the message text itself.
                String mess = (String) msg.obj;
                ToastUtils.showShort(mess);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiju_public);
        // initData runs before initView, so the share request is already in flight while views are
        // bound; its reply only writes fields, never views.
        initData();
        initView();
    }


    /***********************************Initialize***********************************/
    /**
     * 初始化数据
     */
    private void initData() {
        HttpsHelper.getShare(handler);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        codeImageView = (ImageView) findViewById(R.id.code_imageview);
        // The shown image is the bundled drawable, not anything fetched by the share request.
        codeImageView.setImageResource(R.drawable.ic_qrcode);
        backLayout.setOnClickListener(this);
        codeImageView.setOnLongClickListener(this);
    }

    /**
     * 显示分享二维码Dialog
     */
    private void showShareCodeDialog() {
        // 实例化分享二维码窗体
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        // 初始化
        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();

        // 设置弹窗布局大小
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Gravity puts the sheet at the bottom edge, and y then lifts it 10 dp off that edge.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(this, 10);
        dialog.getWindow().setAttributes(lp);

        // Shown before setContentView, because an AlertDialog builds its own content when first
        // shown and that would replace a view set earlier.
        dialog.show();
        // The sheet reuses the photo-picking layout: its take-photo button becomes share and its
        // pick-photo button becomes save, and onClick matches on these layout ids.
        shareCodeButton = view.findViewById(R.id.take_photo_button);
        saveCodeButton = view.findViewById(R.id.pick_photo_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        shareCodeButton.setText("发送给微信朋友圈");
        saveCodeButton.setText("保存图片");
        cancelButton.setText("取消");

        shareCodeButton.setOnClickListener(this);
        saveCodeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 可用返回按钮取消弹窗
        dialog.setCancelable(true);
        // 触摸弹窗外的界面可取消弹窗
        dialog.setCanceledOnTouchOutside(true);
        // 配置弹窗窗体
        dialog.setContentView(view);
    }

    /**
     * 隐藏分享二维码弹窗
     */
    private void dismissShareCodeDialog() {
        // Covers a sheet that was never opened and one already closed by back or an outside touch.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /***********************************Listener***********************************/

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.code_imageview:
                // 显示分享二维码Dialog
                showShareCodeDialog();
                break;
            default:
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Goes back through the inherited onBackPressed.
                XiJuPublicActivity.super.onBackPressed();
                break;
            case R.id.cancel_button:
                // 隐藏分享二维码弹窗
                dismissShareCodeDialog();
                break;
            case R.id.take_photo_button:
                // 分享到微信朋友圈
                dismissShareCodeDialog();
                // Decodes a fresh bitmap from the bundled drawable for sharing, independent of
                // what the image view shows.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode);
                shareFriendC(bitmap);
                break;
            // Saving converts the image view's current drawable and writes it under
            // SPConstant.IMAGE_DIR with a fixed file name. The callback toasts the saved path or
            // the error.
            case R.id.pick_photo_button:
                // 保存图片
                dismissShareCodeDialog();
                //把imageview中的图片转化为bitmap，并保存到手机
                BitmapUtil.saveBitmap(XiJuPublicActivity.this, BitmapUtil.drawableToBitmap(codeImageView.getDrawable()),
                        SPConstant.IMAGE_DIR, "min.jpg", new SaveImageInterface() {
                            @Override
                            public void onSaveImageSucceed(String path) {
                                Toast.makeText(XiJuPublicActivity.this, path, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSaveImageFailed(String error) {
                                Toast.makeText(XiJuPublicActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            default:
                break;
        }
    }

    public void shareFriendC(Bitmap bitmap) {
        // Shares only the bitmap: title, text and link are passed empty, and the platform is
        // chosen by WechatMoments.NAME.
        ShareHelper.showShareBitmap("", "", bitmap, "", WechatMoments.NAME);
    }
}
