/*
 * Shows the user's bank cards in a list, lets them add, edit or delete a card, and returns a
 * chosen card to the screen that opened it. Card data arrives from SyncHelper.getBankCard as
 * handler messages in onHandleReceive, which refills the shared list, moves the default card to
 * the top and refreshes the adapter. Adapter callbacks start deletion, editing or selection. Edits
 * and additions happen in AddCardActivity, and a successful result triggers the same fetch again.
 * Leaving the screen by back, by the back bar or by tapping a card always returns a card with
 * CHOOSE_CARD_OK when one is available.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.CardListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CardItem;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理界面
 */

public class CardActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView addCardTextView;
    private ListView listView;


    private CardListViewAdapter adapter;

    /**
     * The adapter is built over this same list, and the code only ever changes it in place (clear,
     * addAll, remove, set) followed by notifyDataSetChanged.
     */
    private ArrayList<GetBankCardBean.DataBean.RecordListBean> list;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // clear runs before the null check, so a null payload empties the list without any
            // reordering or adapter refresh.
            case HandlerConstant.GET_BANK_CARD_SUCCEED:
                Log.e("传递过来的数据----》", String.valueOf((List<GetBankCardBean.DataBean.RecordListBean>) msg.obj));
                list.clear();
                if (msg.obj != null) {
                    list.addAll((List<GetBankCardBean.DataBean.RecordListBean>) msg.obj);
                    setDefault(list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case HandlerConstant.GET_BANK_CARD_FAILED:
                Toast.makeText(this,"获取数据失败",Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DELETE_BANK_CARD_SUCCEED:
                dismissLoadingDialog();
                // msg.arg1 is used as the list index to remove, so it must match the position
                // given to SyncHelper.deleteBankCard in onDeleteClick.
                list.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DELETE_BANK_CARD_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // initData must run before initView because the adapter is constructed over the list it
        // creates.
        initData();
        initView();
        requestData();
    }

    /**
     * 初始化银行卡列表
     */
    private void initData(){
        list = new ArrayList<>();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        addCardTextView = (TextView) findViewById(R.id.add_card_textview);
        listView = (ListView) findViewById(R.id.card_listview);

        adapter = new CardListViewAdapter(this, R.layout.item_card_listview, list);

        adapter.setOnItemClickListener(new CardListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GetBankCardBean.DataBean.RecordListBean item) {
                back(item);
            }

            @Override
            public void onEditClick(int position, GetBankCardBean.DataBean.RecordListBean item) {
                turnToAddCardActivity(AddCardActivity.EDIT,item);
            }

            @Override
            public void onDeleteClick(int position, GetBankCardBean.DataBean.RecordListBean item) {
                // A card whose isDefault is 1 is refused locally with a toast and no request is
                // sent.
                if(item.getIsDefault()==1){
                    Toast.makeText(CardActivity.this,"默认银行卡无法删除",Toast.LENGTH_SHORT).show();
                }else {
                    showLoadingDialog("删除中...");
                    SyncHelper.deleteBankCard(item.getId(),position,handler);
                }
            }
        });
        listView.setAdapter(adapter);

        backLayout.setOnClickListener(this);
        addCardTextView.setOnClickListener(this);
    }

    /**
     * 请求数据
     */
    private void  requestData() {
        // -1 is sent as the user id when no USER_ID is cached.
        SyncHelper.getBankCard(CacheUtil.getInt(CardActivity.this,"USER_ID",-1),handler);
    }

    /**
     * 将列表选中状态全部重置为默认
     */
    private void resetList(ArrayList<CardItem> list){
        for(int i=0;i<list.size();i++){
            list.get(i).setIsDefault(false);
        }
    }

    /**
     * 将默认的银行卡显示为第一项
     */
    private void setDefault(ArrayList<GetBankCardBean.DataBean.RecordListBean> list){
        // Swaps the first card flagged isDefault==1 into index 0. For example, [A, B, C*] becomes
        // [C*, B, A]. When no card is flagged, position stays 0 and the swap changes nothing.
        if(list.size()!=0){

            int position = 0;
            for(int i=0;i<list.size();i++){
                if(list.get(i).getIsDefault()==1){
                    position=i;
                    break;
                }
            }
            GetBankCardBean.DataBean.RecordListBean item=list.get(0);
            list.set(0, list.get(position));
            list.set(position,item);
        }

    }

    /**
     * 获取默认选中的银行卡
     */
    private GetBankCardBean.DataBean.RecordListBean getDefault(ArrayList<GetBankCardBean.DataBean.RecordListBean> list){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getIsDefault()==1){
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 跳转至到添加银行卡页面
     */
    private void turnToAddCardActivity(int action, GetBankCardBean.DataBean.RecordListBean item){
        // action serves both as the "action" extra and as the request code, which is how
        // onActivityResult tells ADD from EDIT. item is null for ADD.
        Intent intent=new Intent(this,AddCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item",item);
        intent.putExtra("action",action);
        intent.putExtras(bundle);
        startActivityForResult(intent,action);
    }

    /**
     * 带着所选银行卡返回上一页
     */
    private void back(GetBankCardBean.DataBean.RecordListBean item){
        Intent intent=new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item",item);
        intent.putExtras(bundle);
        // The caller reads the chosen card from the "item" extra under result code
        // WithdrawAsureActivity.CHOOSE_CARD_OK.
        setResult(WithdrawAsureActivity.CHOOSE_CARD_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both ADD and EDIT refetch the whole list on SUCCEED. Any other result code leaves the
        // list unchanged.
        if(requestCode==AddCardActivity.ADD){
            if(resultCode==AddCardActivity.SUCCEED){
                SyncHelper.getBankCard(CacheUtil.getInt(this,"USER_ID",-1),handler);
            }
        }else if(requestCode==AddCardActivity.EDIT){
            if(resultCode==AddCardActivity.SUCCEED){
                SyncHelper.getBankCard(CacheUtil.getInt(this,"USER_ID",-1),handler);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no default card the screen finishes without setting a result.
        GetBankCardBean.DataBean.RecordListBean item=getDefault(list);
        if(item!=null){
            back(item);
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                GetBankCardBean.DataBean.RecordListBean item=getDefault(list);
                if(item!=null){
                    back(item);
                }else {
                    finish();
                }
                break;
            case R.id.add_card_textview:
                turnToAddCardActivity(AddCardActivity.ADD,null);
                break;
        }
    }
}
