/*
 * Lets the user write one comment per line of an order, attach photos from the camera or the
 * gallery, and submit all comments at once. initData builds one CommentItem per order line and
 * shares that list with the adapter, which shows and edits the same objects. Adding a photo goes
 * through AddCommentActivityPermissionsDispatcher, then a bottom sheet, then onActivityResult,
 * which appends the photo to the chosen row. Submitting first fetches upload credentials, then
 * uploadImage uploads each row's photos in turn and posts the assembled JSON. Each server reply
 * reaches this activity as a Message in onHandleReceive.
 */
package com.torvevik.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.Interface.UploadImageInterface;
import com.torvevik.android.R;
import com.torvevik.android.adapter.AddCommentListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.entity.CommentItem;
import com.torvevik.android.entity.OSSInfo;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.Comment;
import com.torvevik.android.server.entity.CommentJson;
import com.torvevik.android.server.entity.ReceiptCommentInfo;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * AddCommentActivityPermissionsDispatcher calls the annotated permission methods below by name, so
 * renaming them or making them private breaks that class.
 */
@RuntimePermissions
public class AddCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order passed in under the "item" extra; its orders list sets how many comment rows exist and
     * their order.
     */
    private OrderGroupItem item;

    private LinearLayout backLayout;
    private TextView submitTextView;

    private ListView addCommentListView;
    private AddCommentListViewAdapter adapter;

    private AlertDialog dialog;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;

    /**
     * Index of the row whose add-photo button was last pressed; onActivityResult appends the
     * returned photo to this row, so it has to be set before the camera or gallery opens.
     */
    private int currentCommentPosition;

    /**
     * One entry per order line, in the same order as item.getOrders(). In each entry, photosUrl
     * and uploadUrl must stay the same length so that index i in one matches index i in the other.
     */
    private ArrayList<CommentItem> commentList;

    private static final int ADD_PHOTO = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int PICK_PHOTO = 3;

    private static final int SUBMIT_COMMENT_SUCCEED = 1;
    private static final int SUBMIT_COMMENT_FAILED = 2;

    /**
     * Local file the camera is told to write to; takePhoto sets it and the TAKE_PHOTO result reads
     * it back.
     */
    private String capturePath;

    /**
     * Existing comment records from the "info" extra; findCommentId looks up ids in this list.
     */
    private ArrayList<ReceiptCommentInfo> info;

    /**
     * Cleared the first time message 301 arrives, so the re-login below runs at most once for each
     * instance of this activity.
     */
    private boolean isLogin = true;

    /**
     * The loading dialog from submitComment stays open through GET_OSS_INFO_SUCCESSFUL, because
     * the uploads and the final post still follow; the comment result or a failure dismisses it.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.ADD_GOODS_COMMENT_SUCCEED:
                dismissLoadingDialog();
                Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                // The screen closes only on success, so after a failed submit the text and photos
                // stay in place for another try.
                finish();
                break;
            case HandlerConstant.ADD_GOODS_COMMENT_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
                break;
            // Raw codes 0, 1 and 2 share branches with the third-party login results; both failure
            // branches open the login screen with action "relogin".
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this,"重新登录成功",Toast.LENGTH_SHORT).show();
                break;
            case 1: {
                dismissLoadingDialog();
                Toast.makeText(this,"重新登录失败",Toast.LENGTH_SHORT).show();
                Intent relogin = new Intent(this,MyLoginActivity.class);
                relogin.setAction("relogin");
                startActivity(relogin);
                break;
            }
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
            case 2: {
                dismissLoadingDialog();
                Toast.makeText(this,"重新登录失败",Toast.LENGTH_SHORT).show();
                Intent relogin = new Intent(this,MyLoginActivity.class);
                relogin.setAction("relogin");
                startActivity(relogin);
                break;
            }
            case 301:
                dismissLoadingDialog();
                // A saved UID is tried first, then a saved phone number with a password; if
                // neither is saved, the login screen opens with action "login".
                if (isLogin){
                    isLogin = false;
                    if (!CacheUtil.getString(this,"UID","").equals("")) {
                        SyncHelper.authorizeLogin(this,CacheUtil.getString(this,"UID",""),handler);
                    } else {
                        if ((!CacheUtil.getString(this,"TELEPHONE","").equals("")) && (!CacheUtil.getString(this,"PASSWD","").equals(""))) {
                            Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                            showLoadingDialog("重新登录中...");
                            SyncHelper.login(this, CacheUtil.getString(this,"TELEPHONE", ""), CacheUtil.getString(this,"PASSWD", ""), handler);
                        } else {
                            Intent intent = new Intent(this,MyLoginActivity.class);
                            intent.setAction("login");
                            startActivity(intent);
                        }
                    }
                }
                break;
            // The loading dialog stays up here; uploading starts with comment row 0.
            case HandlerConstant.GET_OSS_INFO_SUCCESSFUL:
                OSSInfo data = (OSSInfo) msg.obj;
                uploadImage(0,data);
                break;
            case HandlerConstant.GET_OSS_INFO_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        initData();
        initView();
    }

    /**
     * Expects both extras to be present. Each CommentItem gets its own new photo and upload lists,
     * so no two rows share a list.
     */
    private void initData(){
        item = (OrderGroupItem) getIntent().getSerializableExtra("item");
        info = (ArrayList<ReceiptCommentInfo>) getIntent().getSerializableExtra("info");
        commentList = new ArrayList<>();
        for (int i=0;i<item.getOrders().size();i++){
            CommentItem temp = new CommentItem();
            temp.setCommodityId(item.getOrders().get(i).getCommodity().getCommodityId());
            temp.setPhotosUrl(new ArrayList<String>());
            temp.setUploadUrl(new ArrayList<String>());
            commentList.add(temp);
        }
    }

    private void initView(){
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        submitTextView = (TextView) findViewById(R.id.submit_textview);
        addCommentListView = (ListView) findViewById(R.id.add_comment_listview);
        // The adapter gets the same order list and commentList objects, so its edits are what
        // uploadImage later reads.
        adapter = new AddCommentListViewAdapter(this,R.layout.item_add_comment_listview,item.getOrders(),commentList);
        adapter.setOnPhotoClickListener(new AddCommentListViewAdapter.OnPhotoClickListener() {
            @Override
            public void onAddPhotoButtonClick(int commentPosition) {
                // Remember which row asked, because the photo only arrives later in
                // onActivityResult; the permission check may show a rationale or a system prompt
                // before the sheet appears.
                currentCommentPosition = commentPosition;
                AddCommentActivityPermissionsDispatcher.showTakePhotoDialogWithPermissionCheck(AddCommentActivity.this);

            }

            @Override
            public void onPhotoClick(int position, ArrayList<String> list) {
                turnToPhotoDetailActivity(position,list);
            }

            @Override
            public void onInput() {

            }

            @Override
            public void onDeleteClick(int commentPosition,int photoPosition, String url) {
                // Removing the same index from both lists keeps them aligned; at that index
                // uploadUrl may still hold the "" placeholder.
                commentList.get(commentPosition).getPhotosUrl().remove(photoPosition);
                commentList.get(commentPosition).getUploadUrl().remove(photoPosition);
                adapter.notifyDataSetChanged();
            }
        });
        addCommentListView.setAdapter(adapter);
        backLayout.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
    }

    private void takePhoto() {
        // 判断SD卡是否可用
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(AddCommentActivity.this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
            return;
        }
        // 创建目录
        File pathFile = new File(SPConstant.PHOTO_DIR);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // 生成照片文件名
        String nowTime = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
        String fileName = "min" + nowTime + ".jpg";
        // capturePath must be set before the camera starts, because the TAKE_PHOTO result appends
        // this same path.
        capturePath = SPConstant.PHOTO_DIR + fileName;
        // 启动照相
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void pickPhoto() {
        // The gallery returns a content Uri, which onActivityResult turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    private void turnToPhotoDetailActivity(int position,ArrayList<String> list){
        // Opens the viewer at the tapped index over that row's local photo paths.
        Intent intent = new Intent(this,PhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list",list);
        intent.putExtra("position",position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void submitComment(){
        // Only fetches upload credentials here; the upload and the post continue from
        // onHandleReceive through GET_OSS_INFO_SUCCESSFUL.
        showLoadingDialog("评论提交中...");
        SyncHelper.getOSSInfo(3,handler);
    }



    /**
     * Linear search that returns the id of the first info record whose comment type id equals id,
     * or -1 if none matches or the list is empty. With info [{typeId 7, id 40}], findCommentId(7)
     * gives 40 and findCommentId(8) gives -1.
     */
    private int findCommentId(int id){
        for (int i=0;i<info.size();i++){
            if (info.get(i).getCommentTypeId()==id){
                return info.get(i).getId();
            }
        }
        return -1;
    }

    /**
     * Reached only through the dispatcher, once both permissions are held. Builds an action sheet
     * at the bottom, lifted 10dp, whose buttons go to onClick; the content view is set after
     * show() because an AlertDialog builds its own layout when it is first shown.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showTakePhotoDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo,null);
        dialog = new AlertDialog.Builder(AddCommentActivity.this,R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(AddCommentActivity.this,10f);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        takePhotoButton = (Button)dialogView.findViewById(R.id.take_photo_button);
        pickPhotoButton = (Button)dialogView.findViewById(R.id.pick_photo_button);
        cancelButton = (Button)dialogView.findViewById(R.id.cancel_button);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
    }

    /**
     * dialog may hold the rationale prompt instead of the sheet, because both use this field; when
     * nothing is showing the call does nothing.
     */
    private void dismissTakePhotoDialog(){
        if ((dialog!=null)&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Uploads one row's photos, then from onFinish recurses to the next row, so rows run one after
     * another starting at 0. Each success writes the remote URL over the "" placeholder at that
     * photo's index, which needs uploadUrl to be as long as photosUrl.
     */
    private void uploadImage(final int commentPosition, final OSSInfo data){
        SyncHelper.UploadOSSImage(data, commentList.get(commentPosition).getPhotosUrl(),0, new UploadImageInterface() {
            @Override
            public void onFailure(String text) {
                Toast.makeText(AddCommentActivity.this,text,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int position, String text) {
                commentList.get(commentPosition).getUploadUrl().set(position,text);
            }

            @Override
            public void onFinish() {
                // After the last row, builds one Comment per row and joins its URLs with ';':
                // ["u1","u2"] gives "u1;u2", ["u1"] gives "u1", and an empty list gives "".
                if (commentPosition < (commentList.size()-1)) {
                    uploadImage(commentPosition + 1,data);
                } else {
                    CommentJson commentJson = new CommentJson();
                    commentJson.setCommentJson(new ArrayList<Comment>());
                    for (int i = 0; i < commentList.size(); i++) {
                        Comment comment = new Comment();
                        comment.setCommentContent(commentList.get(i).getCommentConstant());
                        String pic = "";
                        for (int j = 0; j < commentList.get(i).getUploadUrl().size(); j++) {
                            pic = pic + commentList.get(i).getUploadUrl().get(j);
                            if (j != commentList.get(i).getUploadUrl().size() - 1) {
                                pic = pic + ";";
                            }
                        }
                        comment.setCommentPic(pic);
                        // The commodity id serves both as the comment type id and as the key for
                        // the info lookup.
                        comment.setId(findCommentId(commentList.get(i).getCommodityId()));
                        comment.setCommentTypeId(commentList.get(i).getCommodityId());
                        commentJson.getCommentJson().add(comment);
                    }
                    // The whole batch is posted under the order's id as one JSON string.
                    SyncHelper.addGoodsComment(item.getId(), new Gson().toJson(commentJson), handler);
                }
            }

        });
    }

    /**
     * Both branches append the local path and a "" placeholder to the current row, keeping
     * photosUrl and uploadUrl aligned; a cancelled capture or pick adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    commentList.get(currentCommentPosition).getPhotosUrl().add(capturePath);
                    commentList.get(currentCommentPosition).getUploadUrl().add("");
                    adapter.notifyDataSetChanged();
                }
                // Cleared whether or not a photo was taken, so a later result can't reuse the
                // path.
                capturePath = "";
                break;
            case PICK_PHOTO:
                if (resultCode == RESULT_OK){
                    // Turns the picked content Uri into a file path, because the upload step reads
                    // paths from photosUrl.
                    capturePath = CacheUtil.getImageAbsolutePath(this,data.getData());
                    commentList.get(currentCommentPosition).getPhotosUrl().add(capturePath);
                    commentList.get(currentCommentPosition).getUploadUrl().add("");
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_textview:
                // Submission starts only when the adapter reports the input as submittable.
                if (adapter.isSubmitable()){
                    submitComment();
                } else {
                    Toast.makeText(this,"评论内容不能为空",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_button:
                dismissTakePhotoDialog();
                break;
            case R.id.take_photo_button:
                // Each sheet button closes the sheet before it starts the camera or the gallery.
                dismissTakePhotoDialog();
                takePhoto();
                break;
            case R.id.pick_photo_button:
                dismissTakePhotoDialog();
                pickPhoto();
                break;
            case R.id.add_photo_button:
                AddCommentActivityPermissionsDispatcher.showTakePhotoDialogWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves the adapter's edit mode and redraws the rows; the next
        // press closes the screen.
        if (adapter.isEdit()){
            adapter.setIsEdit(false);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The prompt is stored in dialog as well. Allow calls request.proceed(), which asks the
     * system, and Refuse calls request.cancel(), which ends in showDeniedForPermission.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForPermission(final PermissionRequest request) {
        dialog = new AlertDialog.Builder(this)
                .setMessage("需要获取一些权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Reached when the system prompt is refused or the rationale prompt is declined.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForPermission() {
        ToastUtils.showShort("获取权限失败");
    }

    /**
     * Reached when permission was refused and the system will no longer show its prompt.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForPermission() {
        ToastUtils.showShort("获取权限失败");
    }

    /**
     * Forwarding the result lets the dispatcher open the sheet once permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AddCommentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
