/*
 * Fills an Intent with the extras a screen expects, chosen by the screen's class name; a name with
 * no case leaves the Intent unchanged. Beans with setters are built and filled field by field,
 * while beans without setters are parsed by Gson from JSON written in the server's field names.
 * Shared helpers build an order group with one goods line, a creative article with one comment and
 * a set of pig data, and every dated bean takes the same fixed timestamp, so each run shows the
 * same values.
 */
package com.torvevik.android;

import android.content.Intent;

import com.google.gson.Gson;
import com.torvevik.android.activity.AdvanceDeliverActivity;
import com.torvevik.android.activity.AgreementActivity;
import com.torvevik.android.activity.ReturnApplyActivity;
import com.torvevik.android.activity.SecondInviteActivity;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.CommentItem;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.DesignerItem;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.OrderItem;
import com.torvevik.android.entity.OrderRecordItem;
import com.torvevik.android.entity.OriginalityItem;
import com.torvevik.android.entity.PigSpecies;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.server.entity.ReceiptCommentInfo;

import java.util.ArrayList;
import java.util.Arrays;

/** The extras each screen's callers put in its Intent (beans without setters come from server-style JSON). */
final class Extras {
    /**
     * Fixed millisecond timestamp given to every dated bean, so screens show the same date on each
     * run.
     */
    private static final long DATE = 1500000000000L;

    private Extras() {
    }

    static void forScreen(String name, Intent intent) {
        // Both a full and a simple class name work: lastIndexOf gives -1 when there is no dot, so
        // the substring starts at 0; "a.b.RemarkActivity" gives "RemarkActivity".
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "AddCommentActivity": // OrderDetailActivity.turnToAddCommentActivity
                intent.putExtra("item", orderGroup());
                // The comment info goes as a one-item list parsed from JSON, next to the order
                // group that the same screen receives.
                intent.putExtra("info", list(json("{\"id\":7,\"commentTypeId\":101}", ReceiptCommentInfo.class)));
                break;
            // Falls through, so the comment list and the add-comment screen get the same article
            // item.
            case "AddOriginalityCommentActivity": // OriginalityCommentActivity
            case "OriginalityCommentActivity": // OriginalityDetailActivity.turnToOriginalityCommentActivity
                intent.putExtra("item", originality());
                break;
            case "AdvanceDeliverActivity": // AgreementActivity (ADVANCE_DELIVER) relays FirstMarketFragment's pig data
                intent.putExtra(AdvanceDeliverActivity.PIG_DATA, pig());
                intent.putExtra("type", 1);
                intent.putExtra("bizTypeInfo", "猪");
                break;
            case "AgreementActivity": // RegisterActivity
                intent.putExtra(AgreementActivity.FROM, AgreementActivity.REGISTER);
                intent.putExtra(AgreementActivity.TITLE, "用户注册协议");
                intent.putExtra(AgreementActivity.URL, MyApplication.register_url);
                break;
            // Braces give the case its own scope for the local bean; later cases do the same.
            case "DesignerRewardActivity": { // SelfCenterActivity, designer status 4
                DesignerItem designer = new DesignerItem();
                designer.setStatus(4);
                designer.setTotalMoney(1280.5);
                designer.setWithdrawMoney(300);
                intent.putExtra("item", designer);
                break;
            }
            case "EditAddressActivity": // AddressManageActivity
                intent.putExtra("position", 0);
                intent.putExtra("item", new AddressItem("张三", "13800000000", "浙江省杭州市西湖区", "文三路1号", true));
                break;
            case "EditNickNameActivity": // SettingActivity
                intent.putExtra("nick_name", "小明");
                break;
            case "RemarkActivity": // PlaceOrderActivity ("未填写" is sent as "")
                intent.putExtra("remark", "");
                break;
            case "InformationDetailActivity": // InformationCenterActivity
                intent.putExtra("item", json("{\"id\":5,\"title\":\"系统通知\",\"content\":\"您的订单已发货\",\"status\":1}",
                        InfoCenterBean.DataBean.RecordListBean.class));
                break;
            case "OrderRecordDetailActivity": { // OrderRecordActivity
                OrderRecordItem record = new OrderRecordItem();
                record.setId(21);
                record.setCode("R20170714001");
                record.setName("李四");
                record.setTelephone("13900000000");
                record.setDiscountCode("DC8888");
                record.setDate(DATE);
                record.setStatus(4);
                record.setTotalMoney(199);
                record.setWithdrawMoney(19.9);
                record.setWithdrawStatus(1);
                intent.putExtra("item", record);
                break;
            }
            case "PhotoDetailActivity": // AddCommentActivity / CommodityCommentFragment
                intent.putExtra("list", new ArrayList<>(Arrays.asList("comment/1.jpg", "comment/2.jpg")));
                intent.putExtra("position", 0);
                break;
            case "PlaceOrderActivity": { // ShoppingCartActivity
                NewOrderItem order = new NewOrderItem();
                order.setCartId(9);
                order.setGoodsId(101);
                order.setGoodsName("纯棉T恤");
                order.setGoodsImg("goods/101.jpg");
                order.setRuleid(3);
                order.setRuleInfo("白色|L");
                order.setCount(2);
                order.setPrice(59);
                order.setAmount(118);
                intent.putExtra("newOrderList", list(order));
                break;
            }
            case "ReturnApplyActivity": { // DialogHelper.showReturnDialog
                OrderGroupItem group = orderGroup();
                intent.putExtra(ReturnApplyActivity.ORDER_GROUP_TYPE, group);
                // The goods line passed is the first order of the same group, so the two extras
                // describe the same purchase.
                intent.putExtra(ReturnApplyActivity.ITEM, group.getOrders().get(0));
                intent.putExtra(ReturnApplyActivity.TYPE, ReturnApplyActivity.RETURN_MONEY);
                break;
            }
            case "ReturnInfoActivity": // OrderListViewAdapter (one entry of the order's payJson)
                intent.putExtra("return_data", json("{\"goodsId\":101,\"goodsName\":\"纯棉T恤\",\"goodsSmallUrl\":\"goods/101.jpg\","
                        + "\"colorName\":\"白色\",\"goodsStyle\":\"L\",\"goodsAmount\":1,\"price\":5900,\"returnType\":\"1\","
                        + "\"returnStatus\":\"2\"}", PayMsg.class));
                break;
            case "SecondInviteActivity": // no caller in the sources; the screen reads MyInviterBean.DataBean
                intent.putExtra(SecondInviteActivity.SECOND_INFO, json("{\"otherInviterList\":[{\"nickName\":\"小红\","
                        + "\"img\":\"head/1.jpg\",\"btime\":" + DATE + "}]}", MyInviterBean.DataBean.class));
                break;
            case "ShareCodeActivity": // no caller in the sources; the screen reads these four strings
                intent.putExtra("code", "A1B2C3");
                intent.putExtra("img", "head/1.jpg");
                intent.putExtra("url", "http://shop-api.example/invite?code=A1B2C3");
                intent.putExtra("nick", "小明");
                break;
            case "WithdrawDetailActivity": { // WithdrawRecordActivity
                WithdrawItem withdraw = new WithdrawItem();
                withdraw.setId(8);
                withdraw.setStatus(1);
                withdraw.setMoney(100);
                withdraw.setDate(DATE);
                withdraw.setName("王五");
                withdraw.setCardCode("6222000011112222");
                withdraw.setCardBank("工商银行");
                withdraw.setTelephone("13700000000");
                intent.putExtra("item", withdraw);
                break;
            }
            // Screens that need no extras are opened with the Intent as it came.
            default:
                break;
        }
    }

    /** An order as EntityHelper.ReceiptInfo2OrderGroupItem builds it, with one goods line. */
    private static OrderGroupItem orderGroup() {
        // The commodity is set on the order first, because its fields are then filled through
        // getCommodity on that same object.
        OrderItem order = new OrderItem();
        order.setCommodity(new CommodityItem());
        order.getCommodity().setCommodityId(101);
        order.getCommodity().setName("纯棉T恤");
        order.getCommodity().setSmallUrl("goods/101.jpg");
        order.setColorName("白色");
        order.setType("L");
        order.setNumber(1);
        order.setPrice(59);
        order.setDate(DATE);
        OrderGroupItem group = new OrderGroupItem();
        group.setId(3001);
        group.setShowState(4);
        group.setOrders(list(order));
        return group;
    }

    /**
     * One comment with an empty photo list rather than none is set, and the article's comment list
     * holds just that comment.
     */
    private static OriginalityItem originality() {
        CommentItem comment = new CommentItem();
        comment.setUserName("小明");
        comment.setCommentConstant("很有创意");
        comment.setCommentDate(DATE);
        comment.setPhotosUrl(new ArrayList<String>());
        OriginalityItem item = new OriginalityItem();
        item.setId(12);
        item.setTitle("夏日新品创意");
        item.setCommentItems(list(comment));
        return item;
    }

    /**
     * Pig data relayed to the delivery screen, with prices set as preformatted strings next to
     * number fields.
     */
    private static PigSpecies.DataBean pig() {
        PigSpecies.DataBean pig = new PigSpecies.DataBean();
        pig.setPigName("长白猪");
        pig.setPayTime(DATE);
        pig.setRemainCount(5);
        pig.setEndPriceStr("1200.00");
        pig.setTotalPreCutPriceStr("6000.00");
        pig.setProportion(0.3);
        pig.setTerm(12);
        pig.setPresentTerm(3);
        return pig;
    }

    /**
     * Parses with a default Gson, which fills fields by their JSON names and needs no setters.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Copies into an ArrayList so the result can grow and is an ArrayList; Arrays.asList alone
     * gives a fixed-size list.
     */
    private static <T> ArrayList<T> list(T item) {
        return new ArrayList<>(Arrays.asList(item));
    }
}
