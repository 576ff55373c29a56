/*
 * Static factory methods that build and show the app's modal popups: an info box, an invoice
 * viewer, return and after-sales choosers, generic and update confirm boxes, a card action menu, a
 * dial prompt, a withdraw confirm and an invite-code confirm. All except the invoice viewer create
 * a ProgressDialog with a light dialog theme, call show() before setContentView(), and then set
 * the window size in dp. Button listeners dismiss the dialog and then hand off to
 * ReturnApplyActivity, a supplied listener, the activity's submit, a phone call or SyncHelper. The
 * after-sales chooser keeps its selection in one static field shared by all calls.
 */
package com.torvevik.android.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.activity.ReturnApplyActivity;
import com.torvevik.android.activity.WithdrawAsureActivity;
import com.torvevik.android.adapter.CardListViewAdapter;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.entity.FaPiao;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.OrderItem;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.DisplayUtil;

import java.util.ArrayList;

public class DialogHelper {
    /**
     * Shows a dismissable title-and-message box of 280 by 128 dp and returns it already showing,
     * so the caller can keep the Dialog and dismiss it later.
     */
    public static Dialog showInfoDialog(Context context, String title, String info) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_dialog_info, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // show() has to come before setContentView(), because the dialog builds its own default
        // content when first shown, and that would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // ConvertUtils.dp2px scales by screen density, so on a density-3 screen 280 dp becomes 840
        // px and 128 dp becomes 384 px.
        lp.width = ConvertUtils.dp2px(280);
        lp.height = ConvertUtils.dp2px(128);
        dialogWindow.setAttributes(lp);

        TextView tvTitle = (TextView) view.findViewById(R.id.inflate_dialog_info_tv_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.inflate_dialog_info_tv_info);
        tvTitle.setText(title);
        tvInfo.setText(info);
        return dialog;
    }

    /**
     * Shows a read-only invoice title parsed from a JSON string. invoiceTitle must hold JSON for
     * FaPiao, because Gson returns null for null or empty input and getType() would then throw.
     */
    public static Dialog showFaPiaoInfo(Context context,String invoiceTitle){
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_invoice_info_dialog, null);
        Dialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // As with the ProgressDialog variants, the AlertDialog is shown first so that the custom
        // view set next is not replaced by the dialog's own layout.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The flags field is assigned rather than OR-ed, so FLAG_DIM_BEHIND becomes the only flag
        // held in these attributes.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Width is the screen width minus a 30 dp margin on each side. On a 1080 px screen at
        // density 3 that is 1080 - 2*90 = 900 px, and the height follows the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()-2* DisplayUtil.dp2px(context,30), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout llPersonal = (LinearLayout) view.findViewById(R.id.personal_invoice_layout);
        View placeView = view.findViewById(R.id.inflate_invoice_info_dialog_place_holder);
        LinearLayout llCompany = (LinearLayout) view.findViewById(R.id.enterprise_invoice_layout);
        EditText etTaxCode = (EditText) view.findViewById(R.id.tax_code_edittext);
        EditText etInvoiceTitle = (EditText) view.findViewById(R.id.invoice_title_edittext);
        FaPiao faPiao = new Gson().fromJson(invoiceTitle,FaPiao.class);
        // Type 0 shows the personal layout with only the title field. Any other type shows the
        // company layout plus the tax code. The fields are disabled in both cases, so the dialog
        // only displays them.
        if(faPiao.getType() == 0){
            llPersonal.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
            placeView.setVisibility(View.GONE);
            etTaxCode.setVisibility(View.GONE);
            etInvoiceTitle.setText(faPiao.getOrderCheck());
            etInvoiceTitle.setEnabled(false);
        }else{
            llCompany.setVisibility(View.VISIBLE);
            llPersonal.setVisibility(View.GONE);
            placeView.setVisibility(View.GONE);
            etTaxCode.setVisibility(View.VISIBLE);
            etTaxCode.setText(faPiao.getCode());
            etInvoiceTitle.setText(faPiao.getOrderCheck());
            etTaxCode.setEnabled(false);
            etInvoiceTitle.setEnabled(false);
        }
        return dialog;
    }

    /**
     * Confirms a refund-only request. Confirming opens ReturnApplyActivity with the order group,
     * the item and the RETURN_MONEY type. context must be an Activity, because the confirm handler
     * casts it to apply the expand transition.
     */
    public static Dialog showReturnDialog(final Context context, final OrderItem item, final OrderGroupItem orderGroupItem){
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_two_btn_dialog, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = ConvertUtils.dp2px(180);
        dialogWindow.setAttributes(lp);
        // This reuses the generic two-button layout without setting its title or message, so the
        // layout's own text is shown.
        TextView tvCancel = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity starts, so it is no longer on screen
                // when the user comes back.
                dialog.dismiss();
                Intent intent = new Intent(context, ReturnApplyActivity.class);
                intent.putExtra(ReturnApplyActivity.ORDER_GROUP_TYPE, orderGroupItem);
                intent.putExtra(ReturnApplyActivity.ITEM, item);
                intent.putExtra(ReturnApplyActivity.TYPE, ReturnApplyActivity.RETURN_MONEY);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.expand_in, R.anim.expand_out);
            }
        });
        return dialog;
    }

    /**
     * Holds the after-sales choice between clicks: 0 for none, 1 for the return row, 2 for the
     * change row. Because it is static, every open after-sales dialog shares it, and each new call
     * resets it to 0.
     */
    static int type;
    /**
     * Shows a 279 by 234 dp chooser where the user taps the return or change row and then
     * confirms. Confirming opens ReturnApplyActivity with the matching type. context must be an
     * Activity for the transition cast.
     */
    public static Dialog showAfterSellServiceDialog(final Context context, final OrderItem item, final OrderGroupItem orderGroupItem){
        type = 0;
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_after_sell_service_dialog, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(279);
        lp.height = ConvertUtils.dp2px(234);
        dialogWindow.setAttributes(lp);

        LinearLayout llReturn = (LinearLayout) view.findViewById(R.id.inflate_after_sell_service_dialog_ll_return);
        LinearLayout llChange = (LinearLayout) view.findViewById(R.id.inflate_after_sell_service_dialog_ll_change);
        TextView tvReturn = (TextView) view.findViewById(R.id.inflate_after_sell_service_dialog_tv_return);
        TextView tvChange = (TextView) view.findViewById(R.id.inflate_after_sell_service_dialog_tv_change);
        TextView tvCancel = (TextView) view.findViewById(R.id.inflate_after_sell_service_dialog_tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.inflate_after_sell_service_dialog_tv_confirm);
        // Tapping a row first resets both labels to color_8 and then highlights the tapped one in
        // main_color, so only one label ever looks selected.
        llReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                tvReturn.setTextColor(ContextCompat.getColor(context, R.color.color_8));
                tvChange.setTextColor(ContextCompat.getColor(context, R.color.color_8));
                tvReturn.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                type = 1;
            }
        });
        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                tvReturn.setTextColor(ContextCompat.getColor(context, R.color.color_8));
                tvChange.setTextColor(ContextCompat.getColor(context, R.color.color_8));
                tvChange.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                type = 2;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, ReturnApplyActivity.class);
                intent.putExtra(ReturnApplyActivity.ORDER_GROUP_TYPE, orderGroupItem);
                intent.putExtra(ReturnApplyActivity.ITEM, item);
                // If no row was tapped, type is still 0 and the intent carries no TYPE extra at
                // all.
                if(type == 1){
                    intent.putExtra(ReturnApplyActivity.TYPE, ReturnApplyActivity.RETURN);
                } else if(type == 2){
                    intent.putExtra(ReturnApplyActivity.TYPE, ReturnApplyActivity.CHANGE);
                }
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.expand_in, R.anim.expand_out);
            }
        });

        return dialog;
    }

    /**
     * Generic confirm box with a fixed title. Cancel only dismisses; confirm dismisses and then
     * calls listener with the tapped view and -1. It returns nothing, so callers cannot dismiss it
     * themselves, and listener must be non-null or confirm throws.
     */
    public static void showTwoBtnDialog(Context context,String info,String confirm,OnCustomListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_two_btn_dialog, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = ConvertUtils.dp2px(180);
        dialogWindow.setAttributes(lp);
        TextView tvTitle = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_title);
        // This view is found through the dialog rather than the view, which works only because
        // setContentView above has already attached the view.
        TextView tvInfo = (TextView) dialog.findViewById(R.id.inflate_two_btn_dialog_tv_info);
        TextView tvCancel = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_confirm);
        tvTitle.setText("温馨提示");
        tvInfo.setText(info);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener runs after dismiss, so it can open another dialog without this one
                // still showing.
                listener.onCustomerListener(v,-1);
            }
        });
    }

    /**
     * Update prompt. isUp must be non-null because equals is called on it. "N" makes the prompt
     * fully dismissable. "Y" ignores outside taps and disables cancel, but the back key can still
     * cancel it because setCancelable stays true. Any other value keeps the dialog's default
     * cancel settings and gives cancel no handler.
     */
    public static void showAppUpdate(Context context,String isUp,String info,String confirm,OnCustomListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pig_update, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        if(isUp.equals("N")){
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }else if(isUp.equals("Y")){
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = ConvertUtils.dp2px(180);
        dialogWindow.setAttributes(lp);
        // The update layout uses the same view ids as the two-button layout.
        TextView tvTitle = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_title);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.inflate_two_btn_dialog_tv_info);
        TextView tvCancel = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_confirm);
        TextView tvPlaceholder = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_Placeholder);
        tvTitle.setText("温馨提示");
        tvInfo.setText(info);
        if(isUp.equals("N")){
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else if(isUp.equals("Y")){
            // Disabling cancel blocks its clicks and no handler is attached, so confirm and the
            // back key are the only ways out.
            tvCancel.setEnabled(false);

        }
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCustomerListener(v,-1);
            }
        });
    }

    /**
     * Small action menu for a bank card, 170 by 105 dp. Tapping del calls listener.onDeleteClick
     * with position and its list entry, then dismisses. position must be a valid index into list,
     * or the click throws IndexOutOfBoundsException.
     */
    public static void showAppEdit(Context context, final int position, final CardListViewAdapter.OnItemClickListener listener, ArrayList<GetBankCardBean.DataBean.RecordListBean> list){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_card, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Log.e("weizhi---",String.valueOf(position));
        lp.width = ConvertUtils.dp2px(170);
        lp.height = ConvertUtils.dp2px(105);
        dialogWindow.setAttributes(lp);

        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so an exception thrown there leaves the menu
                // open.
                listener.onDeleteClick(position,list.get(position));
                dialog.dismiss();
            }
        });

    }

    /**
     * Dial prompt that shows babrriPhone. Confirm places a direct call with ACTION_CALL, which
     * needs the CALL_PHONE runtime permission; the dialog stays open after confirm in both cases.
     */
    public static void showDial(Activity context,String babrriPhone){

        View view = LayoutInflater.from(context).inflate(R.layout.inflate_dail_item, null);
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = ConvertUtils.dp2px(180);
        dialogWindow.setAttributes(lp);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_phone.setText(babrriPhone);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setText("取消");
        tv_confirm.setText("拨打");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, this tap only requests it with request code 1 and no
                // call is placed, so the user has to tap again after granting it.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // The number is put unchanged after the tel: scheme to form the call URI.
                    context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + babrriPhone)));
                }
            }
        });

    }

    /**
     * Withdrawal confirm tied to WithdrawAsureActivity. Cancel only dismisses; confirm dismisses
     * and then calls activity.submit(). It uses the inflate_two_btn_dialog1 layout with the usual
     * two-button ids.
     */
    public static void showWithdrawDialog(final WithdrawAsureActivity activity){

        View view = LayoutInflater.from(activity).inflate(R.layout.inflate_two_btn_dialog1, null);
        final ProgressDialog dialog = new ProgressDialog(activity, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = ConvertUtils.dp2px(180);
        dialogWindow.setAttributes(lp);
        TextView tvTitle = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_title);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.inflate_two_btn_dialog_tv_info);
        TextView tvCancel = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_confirm);
        tvTitle.setText("温馨提示");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setText("确认");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.submit();
            }
        });
    }

    /**
     * Confirms an invite code. Confirm dismisses and calls SyncHelper.editInviteCode with code and
     * handler, so any result comes back through that handler. It reuses the dial layout and writes
     * its prompt into the phone text view.
     */
    public static void showInviteDialog(final Activity context, final String code, final Handler handler){

        View view = LayoutInflater.from(context).inflate(R.layout.inflate_dail_item, null);
        // This runs before the dialog exists, which is fine because it only touches the inflated
        // view.
        TextView tv_title = (TextView) view.findViewById(R.id.inflate_two_btn_dialog_tv_info);
        tv_title.setText("提示");
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_Light_Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = ConvertUtils.dp2px(180);
        dialogWindow.setAttributes(lp);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_phone.setText("确定填写该邀请码");
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setText("取消");
        tv_confirm.setText("确定");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SyncHelper.editInviteCode(code,handler);
            }
        });

    }

}
