/*
 * Turns the server's response entities and request results into the app's own display items
 * (addresses, commodities, orders, coupons, designers, withdrawals, comments and users), each by
 * copying fields into a newly built object. Most list overloads just loop and call the single-item
 * overload of the same name, so rules kept by one apply to the other. Shared conventions run
 * through all of them: money values go through getPrice, which divides by 100 and rounds to two
 * decimals; most server times are multiplied by 1000L; integer flags equal to 1 become booleans.
 * Pay JSON strings are parsed with Gson into PayMsgList to rebuild order lines. The class keeps no
 * fields, so the methods can be called in any order.
 */
package com.torvevik.android.server;

import android.util.Log;

import com.google.gson.Gson;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.CardItem;
import com.torvevik.android.entity.ColorItem;
import com.torvevik.android.entity.CommentItem;
import com.torvevik.android.entity.CommodityDescriptionItem;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.CommodityParameterItem;
import com.torvevik.android.entity.DesignerItem;
import com.torvevik.android.entity.DiscountCodeItem;
import com.torvevik.android.entity.DiscountCouponItem;
import com.torvevik.android.entity.FindItem;
import com.torvevik.android.entity.InformationItem;
import com.torvevik.android.entity.MainItem;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.OrderItem;
import com.torvevik.android.entity.OrderRecordItem;
import com.torvevik.android.entity.OriginalityItem;
import com.torvevik.android.entity.SceneItem;
import com.torvevik.android.entity.TypeItem;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.entity.wzy_bean.GetAddressInfos;
import com.torvevik.android.entity.wzy_bean.MyInfoDetailBean;
import com.torvevik.android.entity.wzy_bean.RecommendInfo;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.server.entity.Address;
import com.torvevik.android.server.entity.BankCard;
import com.torvevik.android.server.entity.CartInfo;
import com.torvevik.android.server.entity.Collection;
import com.torvevik.android.server.entity.Color;
import com.torvevik.android.server.entity.ColorAndStyle;
import com.torvevik.android.server.entity.Comment;
import com.torvevik.android.server.entity.Content;
import com.torvevik.android.server.entity.DesignerInfo;
import com.torvevik.android.server.entity.FaXianInfo;
import com.torvevik.android.server.entity.GoodsListShow;
import com.torvevik.android.server.entity.Information;
import com.torvevik.android.server.entity.Main;
import com.torvevik.android.server.entity.MyInfo;
import com.torvevik.android.server.entity.OrderRecord;
import com.torvevik.android.server.entity.Params;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.server.entity.PayMsgList;
import com.torvevik.android.server.entity.PromotionCode;
import com.torvevik.android.server.entity.Receipt;
import com.torvevik.android.server.entity.Scene;
import com.torvevik.android.server.entity.TuiJian;
import com.torvevik.android.server.entity.Type;
import com.torvevik.android.server.entity.Voucher;
import com.torvevik.android.server.entity.Withdraw;
import com.torvevik.android.server.entity.WithdrawRecord;
import com.torvevik.android.server.request.GetChuangYiRequest;
import com.torvevik.android.server.request.GetGoodsRequest;
import com.torvevik.android.server.request.GetReceiptInfoRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every method is static and builds new result objects on each call. Nothing is cached between
 * calls, so callers own what they get back.
 */
public class EntityHelper
{
    /**
     * Converts one address. The default flag is true only when getIsDefault() is exactly 1, so 0,
     * 2 or any other value all map to false. The argument is dereferenced at once, so it must not
     * be null.
     */
    public static AddressItem Address2AddressItem(Address address)
    {
        AddressItem temp = new AddressItem();
        temp.setAddressId(address.getId());
        temp.setUserId(address.getUserId());
        temp.setAddressDetail(address.getAddress());
        temp.setAddressArea(address.getLocal());
        temp.setPhoneNumber(address.getMobile());
        temp.setName(address.getName());
        temp.setIsDefault(address.getIsDefault() == 1);
        return temp;
    }

    /**
     * Array form of the address conversion. A null array yields an empty list rather than null.
     * Default addresses are moved to the front of the list while the other addresses keep their
     * input order.
     */
    public static ArrayList<AddressItem> Address2AddressItem(Address[] address)
    {
        ArrayList<AddressItem> list = new ArrayList<>();
        AddressItem temp;
        if (address != null)
        {
            for (int i = 0; i < address.length; i++)
            {
                temp = new AddressItem();
                temp.setAddressId(address[i].getId());
                temp.setUserId(address[i].getUserId());
                temp.setAddressDetail(address[i].getAddress());
                temp.setAddressArea(address[i].getLocal());
                temp.setPhoneNumber(address[i].getMobile());
                temp.setName(address[i].getName());
                temp.setIsDefault(address[i].getIsDefault() == 1);
                // Default entries are inserted at index 0, so with several defaults the last one
                // seen ends up first. For example, input [A, B(default), C(default)] grows as [A],
                // then [B, A], then [C, B, A].
                if (temp.isDefault())
                {
                    list.add(0, temp);
                }
                else
                {
                    list.add(temp);
                }
            }
        }
        return list;
    }
    /**
     * Applies the same mapping and default-first ordering to the bean list from GetAddressInfos. A
     * null list gives an empty result.
     */
    public static ArrayList<AddressItem> Address2AddressItem1(List<GetAddressInfos.DataBean> data)
    {
        ArrayList<AddressItem> list = new ArrayList<>();
        AddressItem temp ;
        if (data != null)
        {
            for (int i = 0; i < data.size(); i++)
            {
                GetAddressInfos.DataBean dataBean1 = data.get(i);
                temp = new AddressItem();
                temp.setAddressId(dataBean1.getId());
                temp.setUserId(dataBean1.getUserId());
                temp.setAddressDetail(dataBean1.getAddress());
                temp.setAddressArea(dataBean1.getLocal());
                temp.setPhoneNumber(dataBean1.getMobile());
                temp.setName(dataBean1.getName());
                temp.setIsDefault(dataBean1.getIsDefault() == 1);
                if (temp.isDefault())
                {
                    list.add(0, temp);
                }
                else
                {
                    list.add(temp);
                }
            }
        }
        return list;
    }

    /**
     * Builds home-page entries from activities and dispatches on getActivityType(). Activity 1
     * becomes MainItem type 1 holding a CommodityItem, activity 2 becomes type 3 holding an
     * OriginalityItem, and activity 3 becomes type 2 holding a FindItem. The activity code and the
     * MainItem type are therefore not the same number for 2 and 3. The items list must not be
     * null.
     */
    public static ArrayList<MainItem> Main2MainItem(List<Main> items)
    {
        ArrayList<MainItem> list = new ArrayList<>();
        MainItem mainItem;
        for (int i = 0; i < items.size(); i++)
        {
            mainItem = new MainItem();
            mainItem.setId(items.get(i).getId());
            if (items.get(i).getActivityType() == 1)
            {
                mainItem.setType(1);
                CommodityItem temp = new CommodityItem();
                // The 1000L factor turns the begin and end times into millisecond values for the
                // date setters. If the getters return int, the long literal also keeps a product
                // such as 1500000000 * 1000 from overflowing int.
                temp.setStartDate(items.get(i).getBeginTime() * 1000L);
                temp.setEndDate(items.get(i).getEndTime() * 1000L);
                temp.setDescription(items.get(i).getDetail());

                List<String> color;
                // A null colour string yields no colour items. Otherwise String.split drops
                // trailing empty tokens, so "red;blue;" gives two entries, while ";red" still
                // gives a leading empty token.
                if(items.get(i).getGoodsColor() != null)
                    color = Arrays.asList(items.get(i).getGoodsColor().split(";"));
                else
                    color = new ArrayList<>();
                ArrayList<ColorItem> colorItem = new ArrayList<>();
                // Each colour token becomes a ColorItem with only its colour value set. Its name
                // stays unset because the activity carries no colour names.
                for (int j = 0; j < color.size(); j++)
                {
                    ColorItem item = new ColorItem();
                    item.setColor(color.get(j));
                    colorItem.add(item);
                }
                temp.setColorItems(colorItem);

                ArrayList<String> smallUrlItems = new ArrayList<>();
                // The small image URLs are split on the same separator as the colours but with no
                // null test, so this field must be present for activity type 1.
                smallUrlItems.addAll(Arrays.asList(items.get(i).getXuangouSmallUrl().split(";")));
                temp.setSmallUrlItems(smallUrlItems);

                // Both prices pass through getPrice; for example, a raw 12900 becomes 129.0.
                temp.setPrice(EntityHelper.getPrice(items.get(i).getPrice()));
                temp.setGoodsSalePrice(EntityHelper.getPrice(items.get(i).getGoodsSalePrice()));
                temp.setCommodityId(items.get(i).getXuangouGoodsId());
                temp.setName(items.get(i).getTitle());
                temp.setImageUrl(items.get(i).getXuangouPic());
                mainItem.setCommodity(temp);
                list.add(mainItem);
            }
            else if (items.get(i).getActivityType() == 2)
            {
                // Activity type 2 is stored as MainItem type 3. Its id comes from the activity's
                // creative id rather than from its own id.
                mainItem.setType(3);
                OriginalityItem temp = new OriginalityItem();
                temp.setId(items.get(i).getChuanyiId());
                temp.setStartDate(items.get(i).getBeginTime() * 1000L);
                temp.setEndDate(items.get(i).getEndTime() * 1000L);
                temp.setTitle(items.get(i).getTitle());
                temp.setImageUrl(items.get(i).getChuanyiPic());
                temp.setDescription(items.get(i).getDetail());
                mainItem.setOriginalityItem(temp);
                list.add(mainItem);
            }
            else if (items.get(i).getActivityType() == 3)
            {
                // Activity type 3 is stored as MainItem type 2. Unlike the creative branch, it
                // carries a converted price.
                mainItem.setType(2);
                FindItem temp = new FindItem();
                temp.setPrice(EntityHelper.getPrice(items.get(i).getPrice()));
                temp.setId(items.get(i).getFaxianId());
                temp.setStartDate(items.get(i).getBeginTime() * 1000L);
                temp.setEndDate(items.get(i).getEndTime() * 1000L);
                temp.setTitle(items.get(i).getTitle());
                temp.setImageUrl(items.get(i).getFaxianPic());
                temp.setDescription(items.get(i).getDetail());
                mainItem.setFindItem(temp);
                list.add(mainItem);
            }

        }
        // Activities with any other type code add nothing, so the result can be shorter than the
        // input.
        return list;
    }
    public static ArrayList<RecommendInfo.DataBean.RecordListBean>  Main2MainItem1(List<RecommendInfo.DataBean.RecordListBean> recordList)
    {
        ArrayList<RecommendInfo.DataBean.RecordListBean> list = new ArrayList<>();
        return null;
    }

    /**
     * Assembles a full commodity detail from one goods response. It builds style and colour
     * selection indexes, the recommendations, comments, non-empty parameters and the alternating
     * text/image description blocks. Every list the request returns (colour-and-style, tuijian,
     * comment, params, content) and getGoodsInfo() must be non-null because each is used without a
     * check.
     */
    public static CommodityItem Goods2CommodityItem(GetGoodsRequest request)
    {
        CommodityItem temp = new CommodityItem();
        temp.setColorItems(new ArrayList<ColorItem>());
        temp.setTypeItems(new ArrayList<TypeItem>());
        temp.setColorAndStyles(request.getColorAndstyle());
        temp.setIsCollection(request.getIsCollect() == 1);
        // Each colour-and-style row updates two cross indexes: styles to their colours, and
        // colours to their styles, both without duplicates. For example, rows (A, red), (A, blue),
        // (B, red) give types A[red, blue] and B[red], and colours red[A, B] and blue[A].
        for (int i = 0; i < request.getColorAndstyle().size(); i++)
        {
            // Styles are matched by exact, case-sensitive name through a linear search, so the
            // loop costs about rows times distinct styles comparisons.
            int typePosition = findTypePosition(request.getColorAndstyle().get(i).getStyleName(), temp.getTypeItems());
            if (typePosition == -1)
            {
                TypeItem typeItem = new TypeItem();
                typeItem.setIsCheckable(true);
                typeItem.setType(request.getColorAndstyle().get(i).getStyleName());
                typeItem.setUrl(request.getColorAndstyle().get(i).getUrl());
                // The URL, price and sale price of a style come only from the first row that names
                // it. Later rows with the same style can add colours but never change these
                // values.
                typeItem.setPrice(EntityHelper.getPrice(request.getColorAndstyle().get(i).getPrice()));
                typeItem.setSalePrice(EntityHelper.getPrice(request.getColorAndstyle().get(i).getSalePrice()));
                typeItem.setColorItems(new ArrayList<ColorItem>());
                ColorItem colorItem = new ColorItem();
                colorItem.setName(request.getColorAndstyle().get(i).getColorName());
                colorItem.setColor(request.getColorAndstyle().get(i).getColorContent());
                typeItem.getColorItems().add(colorItem);
                temp.getTypeItems().add(typeItem);
            }
            else
            {
                // Inside an existing style, colours are deduplicated by colour content, not by
                // colour name. Two rows with the same content but different names therefore keep
                // only the first name.
                int colorPosition = findColorPosition(request.getColorAndstyle().get(i).getColorContent(), temp.getTypeItems().get(typePosition).getColorItems());
                if (colorPosition == -1)
                {
                    ColorItem colorItem = new ColorItem();
                    colorItem.setName(request.getColorAndstyle().get(i).getColorName());
                    colorItem.setColor(request.getColorAndstyle().get(i).getColorContent());
                    temp.getTypeItems().get(typePosition).getColorItems().add(colorItem);
                }
            }
            // The colour-side index is checked for every row, whether or not the style was new, so
            // both indexes always see all rows.
            int colorPosition = findColorPosition(request.getColorAndstyle().get(i).getColorContent(), temp.getColorItems());
            if (colorPosition == -1)
            {
                ColorItem colorItem = new ColorItem();
                colorItem.setIsCheckable(true);
                colorItem.setColor(request.getColorAndstyle().get(i).getColorContent());
                colorItem.setName(request.getColorAndstyle().get(i).getColorName());
                // Type items in the colour-side index hold only the style name, so style prices
                // have to be read from the style-side index.
                colorItem.setTypeItems(new ArrayList<TypeItem>());
                TypeItem typeItem = new TypeItem();
                typeItem.setType(request.getColorAndstyle().get(i).getStyleName());
                colorItem.getTypeItems().add(typeItem);
                temp.getColorItems().add(colorItem);
            }
            else
            {
                int stylePosition = findTypePosition(request.getColorAndstyle().get(i).getStyleName(), temp.getColorItems().get(colorPosition).getTypeItems());
                if (stylePosition == -1)
                {
                    TypeItem typeItem = new TypeItem();
                    typeItem.setType(request.getColorAndstyle().get(i).getStyleName());
                    temp.getColorItems().get(colorPosition).getTypeItems().add(typeItem);
                }
            }
        }
        // Recommendation entries come across with their own collection flag (1 means collected)
        // and prices converted by getPrice.
        temp.setRecommendItems(new ArrayList<CommodityItem>());
        for (int i = 0; i < request.getTuijian().size(); i++)
        {
            CommodityItem commodityItem = new CommodityItem();
            commodityItem.setCommodityId(request.getTuijian().get(i).getId());
            commodityItem.setDescription(request.getTuijian().get(i).getDetail());
            commodityItem.setPrice(EntityHelper.getPrice(request.getTuijian().get(i).getPrice()));
            commodityItem.setSmallUrl(request.getTuijian().get(i).getSmallUrl());
            commodityItem.setName(request.getTuijian().get(i).getTitle());
            commodityItem.setIsCollection(request.getTuijian().get(i).getIsCollect() == 1);
            commodityItem.setSellCommodity(request.getTuijian().get(i).getSellCommodity());
            temp.getRecommendItems().add(commodityItem);
        }
        // Comments go through the private converters below, which also turn comment and reply
        // times into milliseconds.
        temp.setCommentItems(EntityHelper.Comment2CommentItem(request.getComment()));
        temp.setParameterItems(new ArrayList<CommodityParameterItem>());
        for (int i = 0; i < request.getParams().size(); i++)
        {
            // Parameters whose content is exactly "" or "0" are skipped, so a content of "0" never
            // shows up in the list. The content must not be null because equals is called on it.
            if (!request.getParams().get(i).getContent().equals("") && !request.getParams().get(i).getContent().equals("0"))
            {
                CommodityParameterItem parameterItem = new CommodityParameterItem();
                parameterItem.setIconUrl(request.getParams().get(i).getIcon());
                parameterItem.setName(request.getParams().get(i).getName());
                parameterItem.setValue(request.getParams().get(i).getContent());
                temp.getParameterItems().add(parameterItem);
            }
        }
        // In the detail view the displayed price is the goods sale price and the original price is
        // the goods list price.
        temp.setDescription(request.getGoodsInfo().getDetail());
        temp.setPrice(EntityHelper.getPrice(request.getGoodsInfo().getGoodsSalePrice()));
        temp.setOriginalPrice(EntityHelper.getPrice(request.getGoodsInfo().getGoodsPrice()));
        temp.setCommodityId(request.getGoodsInfo().getId());
        temp.setImageUrl(request.getGoodsInfo().getPoster());
        temp.setImageType(request.getGoodsInfo().getPosterType());
        temp.setSizeUrl(request.getGoodsInfo().getSizePic());
        temp.setSmallUrl(request.getGoodsInfo().getSmallUrl());
        temp.setName(request.getGoodsInfo().getTitle());
        temp.setDescriptionItems(new ArrayList<CommodityDescriptionItem>());
        temp.setSellCommodity(request.getGoodsInfo().getSellCommodity());
        // Each content block adds two description items, a type 1 text item followed by a type 2
        // image item. Three blocks therefore give six items in text, image, text, image order.
        for (int i = 0; i < request.getContent().size(); i++)
        {
            CommodityDescriptionItem item1 = new CommodityDescriptionItem();
            item1.setType(1);
            item1.setText(request.getContent().get(i).getIntro());
            CommodityDescriptionItem item2 = new CommodityDescriptionItem();
            item2.setType(2);
            item2.setImageUrl(request.getContent().get(i).getPicUrl());
            temp.getDescriptionItems().add(item1);
            temp.getDescriptionItems().add(item2);
        }
        return temp;
    }

    /**
     * Converts a discovery activity and its goods into a FindItem. The activity, content list and
     * goods list must all be non-null.
     */
    public static FindItem FaXianInfo2FindItem(FaXianInfo info)
    {
        FindItem temp = new FindItem();
        temp.setPrice(EntityHelper.getPrice(info.getFaxianActivity().getPrice()));
        temp.setDescription(info.getFaxianActivity().getDetail());
        temp.setName(info.getFaxianActivity().getFaxianName());
        temp.setId(info.getFaxianActivity().getId());
        // The poster type is stored as the FindItem's type; it is not the MainItem type used on
        // the home page.
        temp.setType(info.getFaxianActivity().getPosterType());
        temp.setImageUrl(info.getFaxianActivity().getPosterUrl());
        temp.setTitle(info.getFaxianActivity().getTitle());
        temp.setDescriptionItems(new ArrayList<CommodityDescriptionItem>());
        // Description blocks are paired as text then image, in the same way as in the commodity
        // detail.
        for (int i = 0; i < info.getContent().size(); i++)
        {
            CommodityDescriptionItem item1 = new CommodityDescriptionItem();
            item1.setType(1);
            item1.setText(info.getContent().get(i).getIntro());
            CommodityDescriptionItem item2 = new CommodityDescriptionItem();
            item2.setType(2);
            item2.setImageUrl(info.getContent().get(i).getPicUrl());
            temp.getDescriptionItems().add(item1);
            temp.getDescriptionItems().add(item2);
        }
        temp.setCommodityItems(new ArrayList<CommodityItem>());
        // In the goods list, the sale price becomes the displayed price and the plain price
        // becomes the original price.
        for (int i = 0; i < info.getGoodsListShow().size(); i++)
        {
            CommodityItem item = new CommodityItem();
            item.setIsCollection(info.getGoodsListShow().get(i).getIsCollect() == 1);
            item.setDescription(info.getGoodsListShow().get(i).getDetail());
            item.setCommodityId(info.getGoodsListShow().get(i).getId());
            item.setPrice(EntityHelper.getPrice(info.getGoodsListShow().get(i).getSaleprice()));
            item.setOriginalPrice(EntityHelper.getPrice(info.getGoodsListShow().get(i).getPrice()));
            item.setSmallUrl(info.getGoodsListShow().get(i).getSmallUrl());
            item.setName(info.getGoodsListShow().get(i).getTitle());
            temp.getCommodityItems().add(item);
        }
        return temp;
    }

    /**
     * Only the creative's name, content URL, id and comments are copied; no dates or images are
     * set.
     */
    public static OriginalityItem ChuangYiInfo2OriginalityItem(GetChuangYiRequest request)
    {
        OriginalityItem temp = new OriginalityItem();
        temp.setTitle(request.getInfo().getChuanyiName());
        temp.setUrl(request.getInfo().getChuanyiContent());
        temp.setId(request.getInfo().getId());
        temp.setCommentItems(Comment2CommentItem(request.getCon()));
        return temp;
    }

    /**
     * Keeps the input order, one order item per cart entry. A null list is not accepted.
     */
    public static ArrayList<OrderItem> Cart2OrderItem(ArrayList<CartInfo> info)
    {
        ArrayList<OrderItem> list = new ArrayList<>();
        for (int i = 0; i < info.size(); i++)
        {
            list.add(Cart2OrderItem(info.get(i)));
        }
        return list;
    }

    /**
     * Turns a cart row into an order item. The selection details come from the row's pay JSON,
     * while the id, user, goods id and price come from the cart itself.
     */
    public static OrderItem Cart2OrderItem(CartInfo info)
    {
        OrderItem temp = new OrderItem();
        temp.setUser(new User());
        temp.setCommodity(new CommodityItem());
        temp.setOrderId(info.getCart().getId());
        temp.setDate(info.getCart().getCreateTime() * 1000L);
        temp.setOrderId(info.getCart().getId());
        // A fresh Gson instance parses the pay JSON on each call. JSON that does not match
        // PayMsgList makes fromJson throw, and nothing here catches that.
        PayMsgList payMsg = new Gson().fromJson(info.getCart().getPayJson(), PayMsgList.class);
        // Only the first pay message is used. When there is none, the number, colour, style and
        // commodity name fields stay unset.
        if(payMsg != null&&payMsg.getPayMsg()!=null&&payMsg.getPayMsg().size()!=0)
        {
            temp.setNumber(payMsg.getPayMsg().get(0).getGoodsAmount());
            temp.setColor(payMsg.getPayMsg().get(0).getGoodsColor());
            temp.setColorName(payMsg.getPayMsg().get(0).getColorName());
            temp.setType(payMsg.getPayMsg().get(0).getGoodsStyle());
            temp.getCommodity().setCommodityId(payMsg.getPayMsg().get(0).getGoodsId());
            temp.getCommodity().setName(payMsg.getPayMsg().get(0).getGoodsName());
            temp.getCommodity().setSmallUrl(payMsg.getPayMsg().get(0).getGoodsSmallUrl());
            temp.setColorAndStyleId(payMsg.getPayMsg().get(0).getGoodsColorStyleId());
        }
        temp.getUser().setId(info.getCart().getUserId());
        // This line runs after the pay-message block, so the cart's goods id replaces any
        // commodity id taken from the pay JSON.
        temp.getCommodity().setCommodityId(info.getCart().getGoodsId());
        // The price comes from CartInfo, not from the pay message, and the stock flag from
        // isLeftEnough().
        temp.setPrice(EntityHelper.getPrice(info.getPrice()));
        temp.setIsEnough(info.isLeftEnough());
        return temp;
    }

    public static ArrayList<CommodityItem> Collection2CommodityItem(ArrayList<Collection> collections)
    {
        ArrayList<CommodityItem> list = new ArrayList<>();
        for (int i = 0; i < collections.size(); i++)
        {
            list.add(Collection2CommodityItem(collections.get(i)));
        }
        return list;
    }

    /**
     * Maps a collected goods entry. The sale price becomes the price, and the plain price becomes
     * the original price.
     */
    public static CommodityItem Collection2CommodityItem(Collection collection)
    {
        CommodityItem temp = new CommodityItem();
        temp.setDescription(collection.getDetail());
        temp.setCommodityId(collection.getId());
        temp.setIsCollection(collection.getIsCollect() == 1);
        temp.setPrice(EntityHelper.getPrice(collection.getSalePrice()));
        temp.setOriginalPrice(EntityHelper.getPrice(collection.getPrice()));
        temp.setSmallUrl(collection.getSmallUrl());
        temp.setName(collection.getTitle());
        return temp;
    }

    /**
     * Copies the profile fields one to one. Money is passed through as is, without the division by
     * 100 that getPrice applies elsewhere.
     */
    public static User MyInfo2User(MyInfo info)
    {
        User user = new User();
        user.setPortraitUrl(info.getHeadUrl());
        user.setPhoneNumber(info.getMobile());
        user.setNickname(info.getUsername());
        user.setUserCode(info.getUserCode());
        user.setMoney(info.getMoney());
        user.setUserId(info.getUserId());
        user.setState(info.getState());
        user.setUseInvitationCode(info.getUseInvitationCode());
        return user;
    }

    public static ArrayList<SceneItem> Scene2SceneItem(ArrayList<Scene> scene)
    {
        ArrayList<SceneItem> list = new ArrayList<>();
        for (int i = 0; i < scene.size(); i++)
        {
            list.add(Scene2SceneItem(scene.get(i)));
        }
        return list;
    }

    /**
     * Only the id and scene name are copied.
     */
    public static SceneItem Scene2SceneItem(Scene scene)
    {
        SceneItem temp = new SceneItem();
        temp.setId(scene.getId());
        temp.setName(scene.getScene());
        return temp;
    }

    public static ArrayList<TypeItem> Type2TypeItem(ArrayList<Type> type)
    {
        ArrayList<TypeItem> list = new ArrayList<>();
        for (int i = 0; i < type.size(); i++)
        {
            list.add(Type2TypeItem(type.get(i)));
        }
        return list;
    }

    /**
     * Only the id and type name are copied; the other TypeItem fields stay unset.
     */
    public static TypeItem Type2TypeItem(Type type)
    {
        TypeItem temp = new TypeItem();
        temp.setId(type.getId());
        temp.setType(type.getTypeName());
        return temp;
    }

    public static ArrayList<ColorItem> Color2ColorItem(ArrayList<Color> color)
    {
        ArrayList<ColorItem> list = new ArrayList<>();
        for (int i = 0; i < color.size(); i++)
        {
            list.add(Color2ColorItem(color.get(i)));
        }
        return list;
    }

    /**
     * The colour name and colour content map to the name and the colour value.
     */
    public static ColorItem Color2ColorItem(Color color)
    {
        ColorItem temp = new ColorItem();
        temp.setId(color.getId());
        temp.setName(color.getColorName());
        temp.setColor(color.getColorContent());
        return temp;
    }

    public static ArrayList<CommodityItem> Search2CommodityItem(ArrayList<GoodsListShow> search)
    {
        ArrayList<CommodityItem> list = new ArrayList<>();
        for (int i = 0; i < search.size(); i++)
        {
            list.add(Search2CommodityItem(search.get(i)));
        }
        return list;
    }

    /**
     * Same mapping as Collection2CommodityItem, but it reads GoodsListShow's saleprice and price
     * getters.
     */
    public static CommodityItem Search2CommodityItem(GoodsListShow search)
    {
        CommodityItem temp = new CommodityItem();
        temp.setCommodityId(search.getId());
        temp.setIsCollection(search.getIsCollect() == 1);
        temp.setPrice(EntityHelper.getPrice(search.getSaleprice()));
        temp.setOriginalPrice(EntityHelper.getPrice(search.getPrice()));
        temp.setName(search.getTitle());
        temp.setDescription(search.getDetail());
        temp.setSmallUrl(search.getSmallUrl());
        return temp;
    }

    public static ArrayList<DiscountCouponItem> Voucher2DiscountCouponItem(ArrayList<Voucher> vouchers)
    {
        ArrayList<DiscountCouponItem> list = new ArrayList<>();
        for (int i = 0; i < vouchers.size(); i++)
        {
            list.add(Voucher2DiscountCouponItem(vouchers.get(i)));
        }
        return list;
    }

    /**
     * Builds a coupon from a voucher. Start and end dates become milliseconds, and the spending
     * limit and amount are divided by 100.
     */
    public static DiscountCouponItem Voucher2DiscountCouponItem(Voucher voucher)
    {
        DiscountCouponItem temp = new DiscountCouponItem();
        temp.setId(voucher.getId());
        temp.setUserId(voucher.getUserId());
        temp.setStartDate(voucher.getVoucherBeginTime() * 1000L);
        temp.setEndDate(voucher.getVoucherEndTime() * 1000L);
        // The limit is divided directly instead of through getPrice; for example, 5000 becomes
        // 50.0.
        temp.setLimit(voucher.getVoucherLimit() / (double) 100);
        // The note wraps the converted limit in fixed Chinese text. Concatenating a double gives
        // "50.0" for a limit of 5000, not "50".
        temp.setDiscountNote("满" + EntityHelper.getPrice(voucher.getVoucherLimit()) + "可用");
        temp.setDiscountTitle(voucher.getVoucherName());
        temp.setDiscountMoney(EntityHelper.getPrice(voucher.getVoucherAmount()));
        // Every coupon built here gets the same fixed category label.
        temp.setDiscountClassify("全品类");
        return temp;
    }

    public static ArrayList<OrderGroupItem> Receipt2OrderGroupItem(ArrayList<Receipt> receipts)
    {
        ArrayList<OrderGroupItem> list = new ArrayList<>();
        for (int i = 0; i < receipts.size(); i++)
        {
            list.add(Receipt2OrderGroupItem(receipts.get(i)));
        }
        return list;
    }

    /**
     * Builds an order group from a receipt. The total is the amount and the discounted price is
     * the net amount. Each pay-JSON line becomes an order item stamped with the receipt's creation
     * time.
     */
    public static OrderGroupItem Receipt2OrderGroupItem(Receipt receipt)
    {
        OrderGroupItem temp = new OrderGroupItem();
        temp.setUser(new User());
        temp.setAddress(new AddressItem());
        temp.setOrders(new ArrayList<OrderItem>());
        // The receipt's user id goes into User.setId, while ReceiptInfo2OrderGroupItem uses
        // setUserId for the same value.
        temp.getUser().setId(receipt.getUserId());
        // Only the address text is copied here. The name and address id are filled only by
        // ReceiptInfo2OrderGroupItem.
        temp.getAddress().setAddressDetail(receipt.getAddress());
        temp.setTotalPrice(EntityHelper.getPrice(receipt.getAmount()));
        temp.setDiscountPrice(EntityHelper.getPrice(receipt.getNetAmount()));
        temp.setCreateDate(receipt.getCreateTime() * 1000L);
        temp.setPayDate(receipt.getPayTime() * 1000L);
        temp.setId(receipt.getId());
        temp.setPayMethod(receipt.getPayMethod());
        temp.setPayState(receipt.getStatus());
        temp.setShowState(receipt.getShowStatus());
        // A null or empty pay JSON makes Gson return null, so the guard below checks the result
        // itself before reading its list.
        PayMsgList payMsg = new Gson().fromJson(receipt.getPayJson(), PayMsgList.class);
        temp.setOrders(new ArrayList<OrderItem>());
        if (payMsg != null && payMsg.getPayMsg() != null)
        {
            for (int i = 0; i < payMsg.getPayMsg().size(); i++)
            {
                OrderItem order = new OrderItem();
                order.setCommodity(new CommodityItem());
                order.setPrice(EntityHelper.getPrice(payMsg.getPayMsg().get(i).getPrice()));
                order.setNumber(payMsg.getPayMsg().get(i).getGoodsAmount());
                order.setColor(payMsg.getPayMsg().get(i).getGoodsColor());
                order.setColorName(payMsg.getPayMsg().get(i).getColorName());
                order.setType(payMsg.getPayMsg().get(i).getGoodsStyle());
                // Every order line gets the receipt's creation time, since pay messages carry no
                // date of their own.
                order.setDate(receipt.getCreateTime() * 1000L);
                order.getCommodity().setCommodityId(payMsg.getPayMsg().get(i).getGoodsId());
                order.getCommodity().setName(payMsg.getPayMsg().get(i).getGoodsName());
                order.getCommodity().setSmallUrl(payMsg.getPayMsg().get(i).getGoodsSmallUrl());
                order.setColorAndStyleId(payMsg.getPayMsg().get(i).getGoodsColorStyleId());
                temp.getOrders().add(order);
            }
        }
        temp.setCompanyNo(receipt.getCompanyNo());
        temp.setWaybillNumber(receipt.getWaybillNumber());
        return temp;
    }

    /**
     * Builds the detailed order view. Unlike Receipt2OrderGroupItem, it adds the voucher,
     * recipient name, address id, invoice title, remark and the raw pay JSON.
     */
    public static OrderGroupItem ReceiptInfo2OrderGroupItem(GetReceiptInfoRequest request)
    {
        OrderGroupItem temp = new OrderGroupItem();
        temp.setId(request.getReceipt().getId());
        temp.setPayState(request.getReceipt().getStatus());
        temp.setShowState(request.getReceipt().getShowStatus());
        temp.setCreateDate(request.getReceipt().getCreateTime() * 1000L);
        temp.setPayDate(request.getReceipt().getPayTime() * 1000L);
        temp.setTotalPrice(EntityHelper.getPrice(request.getReceipt().getAmount()));
        temp.setDiscountPrice(EntityHelper.getPrice(request.getReceipt().getNetAmount()));
        temp.setUser(new User());
        temp.setAddress(new AddressItem());
        temp.setOrders(new ArrayList<OrderItem>());
        // A discount object exists only when the response includes a voucher; otherwise it is left
        // unset, so readers must check for null.
        if (request.getVoucher() != null)
        {
            temp.setDiscount(new DiscountCouponItem());
            temp.getDiscount().setId(request.getVoucher().getId());
            temp.getDiscount().setUserId(request.getVoucher().getUserId());
            temp.getDiscount().setDiscountMoney(EntityHelper.getPrice(request.getVoucher().getVoucherAmount()));
            temp.getDiscount().setStartDate(request.getVoucher().getVoucherBeginTime() * 1000L);
            temp.getDiscount().setEndDate(request.getVoucher().getVoucherEndTime() * 1000L);
            temp.getDiscount().setDiscountClassify("全品类");
            temp.getDiscount().setLimit(request.getVoucher().getVoucherLimit() / (double) 100);
            // This note divides the limit directly; for example, 1999 gives "满19.99可用". It does
            // not call getPrice as Voucher2DiscountCouponItem does.
            temp.getDiscount().setDiscountNote("满" + request.getVoucher().getVoucherLimit() / (double) 100 + "可用");
            temp.getDiscount().setDiscountTitle(request.getVoucher().getVoucherName());
            // The voucher status is copied only in this path; Voucher2DiscountCouponItem leaves it
            // unset.
            temp.getDiscount().setState(request.getVoucher().getVoucherStatus());
        }
        temp.getAddress().setAddressDetail(request.getReceipt().getAddress());
        temp.getAddress().setName(request.getReceipt().getName());
        temp.getAddress().setAddressId(request.getReceipt().getReceiptAddressId());
        temp.getUser().setUserId(request.getReceipt().getUserId());
        temp.setInvoiceTitle(request.getReceipt().getFapiao());
        temp.setRemark(request.getReceipt().getMemo());
        // The raw pay JSON is kept next to the parsed orders so it can be used again later.
        temp.setPayJson(request.getReceipt().getPayJson());
        PayMsgList payMsg = new Gson().fromJson(request.getReceipt().getPayJson(), PayMsgList.class);
        // The null checks sit in the loop condition, so a null parse result or a missing list
        // simply runs zero times.
        for (int i = 0; payMsg != null && payMsg.getPayMsg() != null && i < payMsg.getPayMsg().size(); i++)
        {

            OrderItem order = new OrderItem();
            order.setCommodity(new CommodityItem());
            order.setPrice(EntityHelper.getPrice(payMsg.getPayMsg().get(i).getPrice()));
            order.setNumber(payMsg.getPayMsg().get(i).getGoodsAmount());
            order.setColor(payMsg.getPayMsg().get(i).getGoodsColor());
            order.setColorName(payMsg.getPayMsg().get(i).getColorName());
            order.setType(payMsg.getPayMsg().get(i).getGoodsStyle());
            order.getCommodity().setCommodityId(payMsg.getPayMsg().get(i).getGoodsId());
            order.getCommodity().setName(payMsg.getPayMsg().get(i).getGoodsName());
            order.getCommodity().setSmallUrl(payMsg.getPayMsg().get(i).getGoodsSmallUrl());
            order.setColorAndStyleId(payMsg.getPayMsg().get(i).getGoodsColorStyleId());
            temp.getOrders().add(order);
        }
        temp.setCompanyNo(request.getReceipt().getCompanyNo());
        temp.setWaybillNumber(request.getReceipt().getWaybillNumber());
        return temp;
    }

    public static ArrayList<InformationItem> Information2Information(ArrayList<Information> infos)
    {
        ArrayList<InformationItem> list = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++)
        {
            list.add(Information2Information(infos.get(i)));
        }
        return list;
    }

    /**
     * Copies a message one to one and turns only the creation time into milliseconds.
     */
    public static InformationItem Information2Information(Information info)
    {
        InformationItem temp = new InformationItem();
        temp.setId(info.getId());
        temp.setUserId(info.getUserId());
        temp.setMsgId(info.getMsgId());
        temp.setStatus(info.getStatus());
        temp.setTurnId(info.getTurnId());
        temp.setType(info.getType());
        temp.setCreateTime(info.getCreateTime() * 1000L);
        temp.setTitle(info.getTitle());
        temp.setContent(info.getContent());
        return temp;
    }

    /**
     * Builds designer info. When stylist data is present it maps the certification status and
     * turns the three document paths into full URLs. The two money totals are set whether or not
     * stylist data exists.
     */
    public static DesignerItem DesignerInfo2DesignerItem(DesignerInfo info)
    {
        DesignerItem temp = new DesignerItem();
        if (info.getStylist() != null)
        {
            temp.setId(info.getStylist().getId());
            temp.setUserId(info.getStylist().getUserId());
            // Certification codes 0, 1, 2 and 3 map to statuses 1, 2, 3 and 4. Any other code
            // leaves the status unset.
            if (info.getStylist().getCertificationStatus() == 0)
            {
                temp.setStatus(1);
            }
            else if (info.getStylist().getCertificationStatus() == 1)
            {
                temp.setStatus(2);
            }
            else if (info.getStylist().getCertificationStatus() == 2)
            {
                temp.setStatus(3);
            }
            else if (info.getStylist().getCertificationStatus() == 3)
            {
                temp.setStatus(4);
            }
            // The creation time is copied unchanged, without the multiplication by 1000 used for
            // most other dates.
            temp.setCreateDate(info.getStylist().getCtime());
            // Each document path is appended to a fixed base address, so the server must send a
            // relative path; a null path would yield a URL ending in "null".
            temp.setCard("http://shop-api.example/" + info.getStylist().getStylistCardUrl());
            temp.setCertification("http://shop-api.example/" + info.getStylist().getStylistCertificateUrl());
            temp.setLicense("http://shop-api.example/" + info.getStylist().getBusinessLicenseUrl());
        }
        else
        {
            // A missing stylist gets status 1, the same status as certification code 0.
            temp.setStatus(1);
        }
        temp.setTotalMoney(EntityHelper.getPrice(info.getTotalMoney()));
        temp.setWithdrawMoney(EntityHelper.getPrice(info.getWithdrawMoney()));
        return temp;
    }

    public static ArrayList<OrderRecordItem> OrderRecord2OrderRecordItem(ArrayList<OrderRecord> records)
    {
        ArrayList<OrderRecordItem> list = new ArrayList<>();
        for (int i = 0; i < records.size(); i++)
        {
            list.add(OrderRecord2OrderRecordItem(records.get(i)));
        }
        return list;
    }

    /**
     * Only statuses 2, 4 and 5 are copied; any other status leaves the item's status unset.
     */
    public static OrderRecordItem OrderRecord2OrderRecordItem(OrderRecord record)
    {
        OrderRecordItem temp = new OrderRecordItem();
        temp.setId(record.getId());
        if (record.getStatus() == 2)
        {
            temp.setStatus(2);
        }
        else if (record.getStatus() == 4)
        {
            temp.setStatus(4);
        }
        else if (record.getStatus() == 5)
        {
            temp.setStatus(5);
        }
        temp.setDate(record.getCreateTime() * 1000L);
        temp.setTotalMoney(EntityHelper.getPrice(record.getTotalMoney()));
        temp.setWithdrawMoney(EntityHelper.getPrice(record.getWithdrawMoney()));
        return temp;
    }

    /**
     * Builds a commission record from a receipt. The status filter is the same as in
     * OrderRecord2OrderRecordItem, and the optional withdrawal and promotion-code data are added
     * when present.
     */
    public static OrderRecordItem Receipt2OrderRecordItem(Receipt receipt)
    {
        OrderRecordItem temp = new OrderRecordItem();
        temp.setId(receipt.getId());
        if (receipt.getStatus() == 2)
        {
            temp.setStatus(2);
        }
        else if (receipt.getStatus() == 4)
        {
            temp.setStatus(4);
        }
        else if (receipt.getStatus() == 5)
        {
            temp.setStatus(5);
        }
        // The addition runs before the string concatenation, because the left operand is numeric.
        // An id of 42 therefore gives "10000042", not "4210000000".
        temp.setCode(receipt.getId() + 10000000 + "");
        temp.setDate(receipt.getCreateTime() * 1000L);
        temp.setTotalMoney(EntityHelper.getPrice(receipt.getAmount()));
        temp.setName(receipt.getName());
        if (receipt.getWithdrawMoney() != null)
        {
            temp.setWithdrawMoney(EntityHelper.getPrice(receipt.getWithdrawMoney().getTotalMoney()));
            // The withdrawal flag is reversed: server 0 becomes 2 and server 1 becomes 1. Other
            // values leave it unset.
            if (receipt.getWithdrawMoney().getWithdrawStatus() == 0)
            {
                temp.setWithdrawStatus(2);
            }
            else if (receipt.getWithdrawMoney().getWithdrawStatus() == 1)
            {
                temp.setWithdrawStatus(1);
            }
        }
        if (receipt.getPromotionCode() != null)
        {
            // The promotion code and its phone number are copied only when the receipt has a code
            // attached.
            temp.setDiscountCode(receipt.getPromotionCode().getPromotionCode());
            temp.setTelephone(receipt.getPromotionCode().getCellphone());
        }
        return temp;
    }

    public static ArrayList<WithdrawItem> Withdraw2WithdrawItem(ArrayList<Withdraw> withdraws)
    {
        ArrayList<WithdrawItem> list = new ArrayList<>();
        for (int i = 0; i < withdraws.size(); i++)
        {
            list.add(Withdraw2WithdrawItem(withdraws.get(i)));
        }
        return list;
    }

    /**
     * Maps a withdrawal. The order total and the withdrawn amount are both converted by getPrice,
     * and only statuses 2, 4 and 5 are copied.
     */
    public static WithdrawItem Withdraw2WithdrawItem(Withdraw withdraw)
    {
        WithdrawItem temp = new WithdrawItem();
        temp.setOrderMoney(EntityHelper.getPrice(withdraw.getTotalMoney()));
        temp.setMoney(EntityHelper.getPrice(withdraw.getWithdrawMoney()));
        temp.setDate(withdraw.getCreateTime() * 1000L);
        temp.setId(withdraw.getId());
        if (withdraw.getStatus() == 2)
        {
            temp.setStatus(2);
        }
        else if (withdraw.getStatus() == 4)
        {
            temp.setStatus(4);
        }
        else if (withdraw.getStatus() == 5)
        {
            temp.setStatus(5);
        }
        return temp;
    }

    public static ArrayList<WithdrawItem> WithdrawRecord2WithdrawItem(ArrayList<WithdrawRecord> records)
    {
        ArrayList<WithdrawItem> list = new ArrayList<>();
        for (int i = 0; i < records.size(); i++)
        {
            list.add(WithdrawRecord2WithdrawItem(records.get(i)));
        }
        return list;
    }

    /**
     * Builds a withdrawal entry from a record. The order total is the summed net amount of all its
     * receipts, and the order status comes from the first receipt.
     */
    public static WithdrawItem WithdrawRecord2WithdrawItem(WithdrawRecord record)
    {
        WithdrawItem temp = new WithdrawItem();
        temp.setId(record.getId());
        if (record.getReceipt() != null && record.getReceipt().size() != 0)
        {
            // getTotalMoney adds the raw net amounts before rounding once, so receipts of 150 and
            // 250 give 4.0.
            temp.setOrderMoney(EntityHelper.getTotalMoney(record.getReceipt()));
            // Only the first receipt's status is read, even when the record covers several
            // receipts.
            if (record.getReceipt().get(0).getStatus() == 2)
            {
                temp.setOrderStatus(2);
            }
            else if (record.getReceipt().get(0).getStatus() == 4)
            {
                temp.setOrderStatus(4);
            }
            else if (record.getReceipt().get(0).getStatus() == 5)
            {
                temp.setOrderStatus(5);
            }
        }
        // The same reversed mapping as in Receipt2OrderRecordItem: 0 becomes 2 and 1 becomes 1.
        if (record.getWithdrawStatus() == 0)
        {
            temp.setStatus(2);
        }
        else if (record.getWithdrawStatus() == 1)
        {
            temp.setStatus(1);
        }
        temp.setMoney(EntityHelper.getPrice(record.getTotalMoney()));
        // The record time is copied unchanged, not multiplied by 1000.
        temp.setDate(record.getCtime());
        // The bank card is read without a null check, so every record passed in must carry one.
        temp.setName(record.getBankCard().getOwner());
        temp.setCardCode(record.getBankCard().getOpenNumber());
        temp.setCardBank(record.getBankCard().getOpenBank());
        temp.setTelephone(record.getBankCard().getCellphone());
        return temp;
    }

    public static ArrayList<CardItem> BankCard2CardItem(ArrayList<BankCard> cards)
    {
        ArrayList<CardItem> list = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++)
        {
            list.add(BankCard2CardItem(cards.get(i)));
        }
        return list;
    }

    /**
     * Copies the card fields. The default flag is true only for exactly 1.
     */
    public static CardItem BankCard2CardItem(BankCard card)
    {
        CardItem temp = new CardItem();
        temp.setId(card.getId());
        temp.setUserId(card.getUserId());
        temp.setName(card.getOwner());
        temp.setCode(card.getOpenNumber());
        temp.setBank(card.getOpenBank());
        temp.setTelephone(card.getCellphone());
        temp.setIsDefault(card.getIsDefault() == 1);
        return temp;
    }

    public static ArrayList<DiscountCodeItem> PromotionCode2DiscountCodeItem(ArrayList<PromotionCode> codes)
    {
        ArrayList<DiscountCodeItem> list = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++)
        {
            list.add(PromotionCode2DiscountCodeItem(codes.get(i)));
        }
        return list;
    }

    /**
     * Copies a promotion code. Start and end times are passed through unchanged, and only statuses
     * 1, 2 and 3 are copied.
     */
    public static DiscountCodeItem PromotionCode2DiscountCodeItem(PromotionCode code)
    {
        DiscountCodeItem temp = new DiscountCodeItem();
        temp.setId(code.getId());
        temp.setCode(code.getPromotionCode());
        temp.setName(code.getName());
        temp.setTelephone(code.getCellphone());
        temp.setAddress(code.getAddress());
        temp.setCommunity(code.getCommunity());
        temp.setStartDate(code.getStartTime());
        temp.setEndDate(code.getEndTime());
        if (code.getStatus() == 1)
        {
            temp.setStatus(1);
        }
        else if (code.getStatus() == 2)
        {
            temp.setStatus(2);
        }
        else if (code.getStatus() == 3)
        {
            temp.setStatus(3);
        }
        // The used flag is read back from the status set just above, so it is true only when the
        // server status was 2.
        temp.setIsUsed(temp.getStatus() == 2);
        return temp;
    }

    /**
     * The input list must not be null; an empty list gives an empty result.
     */
    private static ArrayList<CommentItem> Comment2CommentItem(ArrayList<Comment> comments)
    {
        ArrayList<CommentItem> list = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++)
        {
            list.add(Comment2CommentItem(comments.get(i)));
        }
        return list;
    }

    /**
     * Maps one comment. Comment and reply times become milliseconds, the reply flag depends on the
     * reply text, and the photo URLs are split from one string.
     */
    private static CommentItem Comment2CommentItem(Comment comment)
    {
        CommentItem temp = new CommentItem();
        temp.setId(comment.getId());
        temp.setUserId(comment.getUserId());
        temp.setUserName(comment.getUsername());
        temp.setCommentType(comment.getCommentTypeId());
        temp.setCommentConstant(comment.getCommentContent());
        temp.setCommentDate(comment.getCommentTime() * 1000L);
        temp.setReplyDate(comment.getReplyTime() * 1000L);
        // This second setCommentType call replaces the value set from getCommentTypeId a few lines
        // above, so the type kept is getCommentType().
        temp.setCommentType(comment.getCommentType());
        temp.setCommentTypeId(comment.getCommentTypeId());
        temp.setUserPortraitUrl(comment.getHeadUrl());
        // A null or zero-length reply counts as no reply, so the reply text and service name are
        // set only when a reply exists.
        if (comment.getCommentReply() == null || comment.getCommentReply().length() == 0)
        {
            temp.setIsReply(false);
        }
        else
        {
            temp.setIsReply(true);
            temp.setRelpyConstant(comment.getCommentReply());
            // Replies are always shown under the same fixed service name.
            temp.setServiceName("示例商城");
        }
        temp.setPhotosUrl(new ArrayList<String>());
        if (comment.getCommentPic() != null)
        {
            // Photo URLs are split on ";", so "a.jpg;b.jpg" gives two entries. A null string
            // leaves an empty list, never null.
            temp.getPhotosUrl().addAll(Arrays.asList(comment.getCommentPic().split(";")));
        }
        return temp;
    }

    /**
     * Linear search that returns the index of the first item whose colour equals the given value,
     * or -1 if none does. Each stored item must have a non-null colour because equals is called on
     * it.
     */
    private static int findColorPosition(String color, ArrayList<ColorItem> items)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getColor().equals(color))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Works like findColorPosition but compares style names, returning the first match or -1.
     */
    private static int findTypePosition(String type, ArrayList<TypeItem> items)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getType().equals(type))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Divides by 100, formats to exactly two decimals and parses the text back; for example, 12345
     * gives "123.45" and then 123.45. Locale.US keeps the decimal point a dot, so
     * Double.parseDouble can still read the text on devices whose locale uses a comma.
     */
    private static double getPrice(double money)
    {
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(df.format(money / 100));
    }

    /**
     * Adds up the raw net amounts and converts once, so rounding happens a single time. An empty
     * list gives 0.0.
     */
    private static double getTotalMoney(ArrayList<Receipt> list)
    {
        double money = 0;
        for (int i = 0; i < list.size(); i++)
        {
            money += list.get(i).getNetAmount();
        }
        return EntityHelper.getPrice(money);
    }

    /**
     * 从新封装人员对象
     */
    public static UserDetail MyInfoDetail2User(MyInfoDetailBean.DataBean data)
    {
        // Copies the detail bean field by field, including the has-password flag, and logs the
        // result before returning it.
        UserDetail userDetail = new UserDetail();
        userDetail.setImg(data.getImg());
        userDetail.setLoginName(data.getLoginName());
        userDetail.setNickName(data.getNickName());
        userDetail.setOwnCode(data.getOwnCode());
        userDetail.setState(data.getState());
        userDetail.setUserId(data.getUserId());
        userDetail.setUserMoneyStr(data.getUserMoneyStr());
        userDetail.setUseCode(data.getUseCode());
        userDetail.setHasPwd(data.isHasPwd());
        // The result is logged at error level through its toString, so everything that toString
        // includes ends up in the device log.
        Log.e("userDetail  ",userDetail.toString());
        return userDetail;
    }
}
