/*
 * Shows an invite card with a code, a nickname, a QR image of a URL and a user avatar, all taken
 * from intent extras, and lets the user send or save a picture of the card. A bottom sheet with
 * three buttons opens on every onResume and on taps on the QR image, and closes on onStop and
 * onDestroy. Its send and save buttons hide the title's close icon, render fl_bg into a bitmap
 * through convertViewToBitmap, pass that bitmap to ShareHelper or BitmapUtil.saveBitmap, and then
 * show the icon again.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.Interface.SaveImageInterface;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.helper.ShareHelper;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.tools.QRCodeUtil;

public class ShareCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_code, tv_code1;
    private ImageView iv_code, iv_code1;
    ImageView iv_user;
    private ImageView iv_user1;
    private TextView tv_nick, tv_nick1;
    private FrameLayout fl_bg, fl_bg1;


    private Button saveCodeButton;
    private Button cancelButton;

    private AlertDialog dialogShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_code);
        initView();
    }


    private void initView() {

        tv_code = (TextView) findViewById(R.id.tv_code);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        iv_user = (ImageView) findViewById(R.id.iv_user);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        fl_bg = (FrameLayout) findViewById(R.id.fl_bg);

        Intent intent = getIntent();
        if (intent != null) {
            // The extras read are code, img, url and nick, and all of this view setup depends on
            // the intent being present.
            String code = intent.getStringExtra("code");
            String img = intent.getStringExtra("img");
            String url = intent.getStringExtra("url");
            String nick = intent.getStringExtra("nick");


            tv_code.setText(code);
            // The nickname is shown between hash signs, so "abc" becomes "#abc#".
            tv_nick.setText("#" + nick + "#");
            // Builds the QR image of the url extra at 252 dp square, converted through
            // ConvertUtils.
            Bitmap bitmap = QRCodeUtil.createQRImage(this, url, ConvertUtils.dp2px(252), ConvertUtils.dp2px(252), null);
            iv_code.setImageBitmap(bitmap);


            HttpUtil.LoadImageByUrl(this, iv_user,
                    img.contains("http://") ? img : "http://images.example/" + img
                    , DisplayUtil.dp2px(this, 50), DisplayUtil.dp2px(this, 50)
                    , R.drawable.ic_header_default, ImageView.ScaleType.FIT_XY);
            iv_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareCodeDialog();
                }
            });
        }
        findViewById(R.id.separator_line).setVisibility(View.GONE);
        initTitle("", ContextCompat.getColor(this,R.color.share), ContextCompat.getColor(this,R.color.white));
        mTitle.setIv_left(R.drawable.ic_close , new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }

    private void showShareCodeDialog() {
        // The sheet reuses the take-photo dialog layout and relabels its buttons, which is why
        // onClick matches take_photo_button for sending and pick_photo_button for saving.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        dialogShare = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();

        // With bottom gravity, lp.y lifts the sheet 10 units above the bottom edge.
        dialogShare.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogShare.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(this, 10); // 新位置Y坐标
        dialogShare.getWindow().setAttributes(lp);

        // The content view is set after show() because AlertDialog installs its own layout on
        // first show.
        dialogShare.show();

        Button shareCodeButton = (Button) view.findViewById(R.id.take_photo_button);
        saveCodeButton = (Button) view.findViewById(R.id.pick_photo_button);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);

        shareCodeButton.setText("发送给微信好友");
        saveCodeButton.setText("保存图片");
        cancelButton.setText("取消");

        shareCodeButton.setOnClickListener(this);
        saveCodeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialogShare.setCancelable(true);
        dialogShare.setCanceledOnTouchOutside(true);

        dialogShare.setContentView(view);
    }

    private void dismissShareCodeDialog() {
        if (dialogShare != null && dialogShare.isShowing())
            dialogShare.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismissShareCodeDialog();
                break;

            case R.id.take_photo_button:
                dismissShareCodeDialog();
                // The close icon is hidden while the card is captured and made visible again right
                // after.
                ImageView ivLeft = mTitle.getIvLeft();
                if (ivLeft!=null){
                    ivLeft.setVisibility(View.GONE);
                }

                // The bitmap covers the full size of fl_bg, and the share call gets an empty
                // title, text and URL, so only the image is sent.
                Bitmap bmp = convertViewToBitmap(fl_bg);
                ShareHelper.showShareBitmap("","",bmp,"",Wechat.NAME);
                ivLeft.setVisibility(View.VISIBLE);

                ToastUtils.showShort("发送给微信好友");
                break;

            case R.id.pick_photo_button:
                dismissShareCodeDialog();

                ImageView ivLeft1 = mTitle.getIvLeft();
                if (ivLeft1!=null){
                    ivLeft1.setVisibility(View.GONE);
                }
                // At 4 bytes per pixel, a 900 × 1200 px card takes 4,320,000 bytes, which is the
                // count logged below.
                Bitmap bitmap = convertViewToBitmap(fl_bg);
                Log.e("获取图片", String.valueOf(bitmap.getByteCount()));
                // Saved as code.jpg in SPConstant.IMAGE_DIR; on success and on failure, the
                // message passed back by the callback is shown as a short toast.
                BitmapUtil.saveBitmap(this, bitmap, SPConstant.IMAGE_DIR, "code.jpg", new SaveImageInterface() {
                    @Override
                    public void onSaveImageSucceed(String msg) {
                        Toast.makeText(ShareCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSaveImageFailed(String msg) {
                        Toast.makeText(ShareCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                ivLeft1.setVisibility(View.VISIBLE);
                break;
        }
    }

    //获取当前屏幕截图
    private Bitmap getBitmap() {
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        return bmp;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sheet opens each time the activity resumes, so it appears again when the user
        // returns from another screen.
        showShareCodeDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the sheet on stop and on destroy keeps the dialog from staying attached to a
        // window that is going away.
        dismissShareCodeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissShareCodeDialog();
    }

    public Bitmap convertViewToBitmap(View view){
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap; a view that has
        // not been measured has zero width or height, and createBitmap throws
        // IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
