/*
 * Holds a server reply whose data is a list of DataBean entries, each describing one item with
 * ids, names, prices, terms, counts, times, contract links and order details. Gson fills the
 * fields by their explicit @SerializedName keys. The outer class and DataBean both implement
 * Serializable, so a whole reply can be written with Java serialization; DataBean must stay
 * Serializable because data holds it. DataBean.objectFromData is a second entry point that pulls a
 * single entry out of a larger JSON object by key. Apart from that method, the classes only store
 * values and no getter derives or checks anything.
 */
package com.torvevik.android.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * read back with InvalidClassException.
 */
public class PigSpecies implements Serializable {

    /**
     * Unlike the int codes in ApplyCondition and CreditInfo, this code is a String, so callers
     * compare text; a missing key leaves null.
     */
    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("sysdate")
    private String sysdate;
    /**
     * Null when the reply has no data array and empty for an empty one; callers that iterate must
     * handle both.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Also has no serialVersionUID, so the same rule about changing fields applies here.
     */
    public static class DataBean implements Serializable{

        @SerializedName("id")
        private int id;
        @SerializedName("pigId")
        private int pigId;
        @SerializedName("pigName")
        private String pigName;
        /**
         * A boxed Integer, unlike the other int ids, so a missing or null goodsId stays null
         * instead of 0. getGoodsId can therefore return null, and unboxing that into an int throws
         * NullPointerException.
         */
        @SerializedName("goodsId")
        private Integer goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        /**
         * Several prices come as a double plus a Str text (price and priceStr, presentPrice and
         * presentPriceStr, totalPrice and totalPriceStr, endPrice and endPriceStr,
         * presentTotalPrice and presentTotalPriceStr). The class never formats one from the other,
         * so both come from the JSON as sent, and setting one does not update its partner.
         */
        @SerializedName("price")
        private double price;
        @SerializedName("totalPrice")
        private double totalPrice;
        @SerializedName("priceStr")
        private String priceStr;
        @SerializedName("presentPrice")
        private double presentPrice;
        @SerializedName("presentPriceStr")
        private String presentPriceStr;
        @SerializedName("totalPriceStr")
        private String totalPriceStr;
        /**
         * Only a text form exists for this value; there is no matching double field.
         */
        @SerializedName("totalPreCutPriceStr")
        private String totalPreCutPriceStr;
        @SerializedName("term")
        private int term;
        @SerializedName("presentTerm")
        private int presentTerm;
        @SerializedName("contractUrl")
        private String contractUrl;
        @SerializedName("normalContractUrl")
        private String normalContractUrl;
        @SerializedName("batch")
        private int batch;
        /**
         * time, endTime and payTime are stored as raw longs; nothing here converts them or fixes a
         * unit or time zone.
         */
        @SerializedName("time")
        private long time;
        /**
         * preCount, remainCount, count and saleLimit are independent ints; nothing here keeps
         * remainCount in step with the others, so any relation between them depends on what the
         * server sends.
         */
        @SerializedName("preCount")
        private int preCount;
        @SerializedName("remainCount")
        private int remainCount;
        @SerializedName("count")
        private int count;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("saleLimit")
        private int saleLimit;
        @SerializedName("proportion")
        private double proportion;
        /**
         * over and confirm are Strings, not booleans, so their meaning rests on comparing text; a
         * missing key leaves null.
         */
        @SerializedName("over")
        private String over;
        @SerializedName("presentTotalPrice")
        private double presentTotalPrice;
        @SerializedName("goodsImg")
        private String goodsImg;
        @SerializedName("confirm")
        private String confirm;
        @SerializedName("state")
        private int state;
        @SerializedName("buyContractUrl")
        private String buyContractUrl;
        @SerializedName("endPrice")
        private double endPrice;
        @SerializedName("endPriceStr")
        private String endPriceStr;
        @SerializedName("payTime")
        private long payTime;
        @SerializedName("orderNumber")
        private String orderNumber;

        /**
         * Declared apart from the other price texts but mapped the same way by its own key.
         */
        @SerializedName("presentTotalPriceStr")
        private String presentTotalPriceStr;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        // Parses the bean stored under the given key of a JSON object string; null on parse failure
        public static DataBean objectFromData(String str, String key) {
            // Starts as null so that a caught JSONException ends in a null return.
            DataBean bean = null;
            try {
                // Throws JSONException, caught below, when str does not parse as a JSON object,
                // for example the array text "[1]".
                JSONObject jsonObject = new JSONObject(str);
                // getString throws JSONException when key is absent, which is also caught; for
                // example, objectFromData("{\"a\":1}", "b") returns null. The text found is handed
                // to Gson and mapped by this class's @SerializedName keys. A Gson syntax error is
                // a RuntimeException, not a JSONException, so it is not caught here and reaches
                // the caller.
                bean = new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                // The failure is only printed, not rethrown, so callers see just a null result and
                // must check for it.
                e.printStackTrace();
            }
            return bean;
        }

        public int getBatch() {
            return batch;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public String getBuyContractUrl() {
            return buyContractUrl;
        }

        public void setBuyContractUrl(String buyContractUrl) {
            this.buyContractUrl = buyContractUrl;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(double endPrice) {
            this.endPrice = endPrice;
        }

        public String getEndPriceStr() {
            return endPriceStr;
        }

        public void setEndPriceStr(String endPriceStr) {
            this.endPriceStr = endPriceStr;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNormalContractUrl() {
            return normalContractUrl;
        }

        public void setNormalContractUrl(String normalContractUrl) {
            this.normalContractUrl = normalContractUrl;
        }

        public String getOver() {
            return over;
        }

        public void setOver(String over) {
            this.over = over;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public int getPigId() {
            return pigId;
        }

        public void setPigId(int pigId) {
            this.pigId = pigId;
        }

        public int getPreCount() {
            return preCount;
        }

        public void setPreCount(int preCount) {
            this.preCount = preCount;
        }

        public double getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(double presentPrice) {
            this.presentPrice = presentPrice;
        }

        public int getPresentTerm() {
            return presentTerm;
        }

        public void setPresentTerm(int presentTerm) {
            this.presentTerm = presentTerm;
        }

        public double getPresentTotalPrice() {
            return presentTotalPrice;
        }

        public void setPresentTotalPrice(double presentTotalPrice) {
            this.presentTotalPrice = presentTotalPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public int getSaleLimit() {
            return saleLimit;
        }

        public void setSaleLimit(int saleLimit) {
            this.saleLimit = saleLimit;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTerm() {
            return term;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTotalPreCutPriceStr() {
            return totalPreCutPriceStr;
        }

        public void setTotalPreCutPriceStr(String totalPreCutPriceStr) {
            this.totalPreCutPriceStr = totalPreCutPriceStr;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getPigName() {
            return pigName;
        }

        public void setPigName(String pigName) {
            this.pigName = pigName;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getPresentPriceStr() {
            return presentPriceStr;
        }

        public void setPresentPriceStr(String presentPriceStr) {
            this.presentPriceStr = presentPriceStr;
        }

        public String getTotalPriceStr() {
            return totalPriceStr;
        }

        public void setTotalPriceStr(String totalPriceStr) {
            this.totalPriceStr = totalPriceStr;
        }

        public String getPresentTotalPriceStr() {
            return presentTotalPriceStr;
        }

        public void setPresentTotalPriceStr(String presentTotalPriceStr) {
            this.presentTotalPriceStr = presentTotalPriceStr;
        }
    }
}
