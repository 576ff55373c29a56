/*
 * Static helpers that recompute the states field of Content lists after a selection, plus lookups
 * against SkuInfo rule entries. The state methods change the Content objects in place and hand
 * them back, so caller and result share the same items. setAdapterStates marks matches "0" and the
 * rest "1", while the other two state methods also use "2".
 */
package com.torvevik.android.sku;

import android.text.TextUtils;

import com.torvevik.android.entity.wzy_bean.SkuInfo;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * Resets every item to "1" and returns the same list object.
     */
    public static List<Content> clearAdapterStates(List<Content> mList){
        int size = mList.size();
        for (int i = 0;i<size;i++){
            Content bean = mList.get(i);
            bean.setStates("1");
            mList.set(i,bean);
        }
        return mList;
    }

    /**
     * 根据之前规格选择的内容改变适配器状态
     * @param mList
     * @param states
     * @param postion
     * @return
     */
    public static ArrayList<Content> updateAdapterStates(ArrayList<Content> mList,String states,int postion){
        // Example: states "2", "0", "1" with postion 2 and states "0" become "2", "1", "0"; the
        // "2" survives because only other values are reset to "1", and every item except the one
        // at postion needs a non-null state.
        int size = mList.size();
        for (int i = 0;i<size;i++){
            Content bean = mList.get(i);
            if (i==postion){
                bean.setStates(states);
            }else {
                /**
                 * 如果之前没有选择过的
                 */
                if (!bean.getStates().equals("2")) {
                    bean.setStates("1");
                }
            }
            mList.set(i,bean);
        }
        return mList;
    }

    //根据打开类型查询对应商品类型列表
    public static List<String> getGoodsTypeListByGoodsContent(List<SkuInfo.DataBean.RuleLsitBean> ruleLsit, Content item1) {
            // Returns null, not an empty list, when the item's value is empty; otherwise one copy
            // of that value for each rule whose first code equals the item's key, so two matching
            // rules give a two-element list.
            List<String> list=null;
        String goodsContentValue = item1.getGoodsContentValue();
        String goodsContentkey = item1.getGoodsContentkey();
        if (TextUtils.isEmpty(goodsContentValue)){
            return list;
        }else {
            list=new ArrayList<>();
        }
        for (SkuInfo.DataBean.RuleLsitBean item:ruleLsit) {
            String firstCode = item.getFirstCode();
            String secondCode = item.getSecondCode();
            if (firstCode.equals(goodsContentkey)){
                list.add(goodsContentValue);
            }
        }
        return list;
    }

    //根据已选对应商品类型列表和对应的化妆颜色的选项和已选中的商品规格设置对应化妆颜色列表的状态
    public  static ArrayList<Content> setTypeOrColorListStates(ArrayList<Content> typeArrayList, List<String> list, String goodsTypeValue) {
        int size = typeArrayList.size();
        // A new list is built, but it holds the same Content objects, so typeArrayList sees the
        // new states too.
        ArrayList<Content> list2 = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Content bean = typeArrayList.get(i);

            /**
             * 商品类型和化妆颜色的选项
             */
            String goodsContentValue=bean.getGoodsContentValue();

            // The first matching string decides: each earlier mismatch writes "2", a match writes
            // "1", raised to "0" when it also equals goodsTypeValue, and the break keeps later
            // strings from overwriting it. With list "A", "B", values "B" and "C" and
            // goodsTypeValue "B", the results are "0" and "2"; an empty list leaves the state as
            // it was.
            for (String str:list) {
                if (!goodsContentValue.equals(str)) {
                    bean.setStates("2");
                } else {
                    bean.setStates("1");
                    if (goodsTypeValue.equals(str)) {
                        bean.setStates("0");
                    }
                    break;
                }
            }

            list2.add( bean);
        }
        return list2;
    }

    //根据点击设置对应商品规格类列表的状态
    public static ArrayList<Content> setAdapterStates(ArrayList<Content> contentArrayList, String goodsContentValue) {
        int size = contentArrayList.size();
        for (int i = 0; i < size; i++) {
            Content bean = contentArrayList.get(i);
            String str = bean.getGoodsContentValue();
            // Matching is on the value string, so every item carrying that value gets "0", not
            // only the clicked one.
            if (str.equals(goodsContentValue)) {
                bean.setStates("0");
            } else {
                bean.setStates("1");
            }
            contentArrayList.set(i, bean);
        }
        return contentArrayList;
    }


    /**
     * Runs the same steps as getGoodsTypeListByGoodsContent: null for an empty value, else the
     * item's value once per rule whose first code equals its key.
     */
    public static List<String> getGoodsContentListByGoodsType(List<SkuInfo.DataBean.RuleLsitBean> ruleLsit, Content item1) {
                List<String> list=null;
        String goodsContentValue = item1.getGoodsContentValue();
        String goodsContentkey = item1.getGoodsContentkey();
        if (TextUtils.isEmpty(goodsContentValue)){
            return list;
        }else {
            list=new ArrayList<>();
        }
        for (SkuInfo.DataBean.RuleLsitBean item:ruleLsit) {
            String firstCode = item.getFirstCode();
            String secondCode = item.getSecondCode();
            if (firstCode.equals(goodsContentkey)){
                list.add(goodsContentValue);
            }
        }
        return list;
    }
}
