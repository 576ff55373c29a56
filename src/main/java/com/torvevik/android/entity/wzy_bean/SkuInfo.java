/*
 * Maps a JSON reply onto a tree of Gson-bound beans. The top level holds status strings and a data
 * object. That DataBean holds two parent codes with their names, two lists of code strings and a
 * list of RuleLsitBean entries, each carrying codes, counts, ids, an image path and a price. Each
 * level has its own objectFromData, which pulls one key's value out of an outer JSON text and
 * hands it to Gson for that class. All three types implement Serializable, since default
 * serialization needs every nested field value to be serializable as well.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuInfo implements Serializable {

    /**
     * Stays null when the key is missing or JSON null, so getData callers must expect null.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    /**
     * Kept as the raw string from the payload; nothing here parses it.
     */
    @SerializedName("sysdate")
    private String sysdate;

    /**
     * 将字符串写入到对象中
     * @param str 字符串类型数据
     * @param key 对象名
     * @return 实体类
     */
    public static SkuInfo objectFromData(String str, String key) {
        // The result stays null unless parsing and extraction both succeed. A JSONException from a
        // malformed str or a missing key is printed and swallowed, so null is the only failure
        // signal.
        SkuInfo jsonBean = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString returns the value under key as text, and for a nested object org.json
            // gives its JSON text. For example, str {"result":{"returnCode":"0"}} with key
            // "result" yields a SkuInfo whose returnCode is "0" and whose other fields are null.
            // Errors Gson raises itself are not JSONException and reach the caller.
            jsonBean = new Gson().fromJson(jsonObject.getString(key), SkuInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBean;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Payload under data. It can also be parsed alone through its own objectFromData, with the
     * same null-on-JSONException rule.
     */
    public static class DataBean implements Serializable {
        /**
         * An int, so a missing key leaves 0 and cannot be told apart from a real 0.
         */
        @SerializedName("showId")
        private int showId;

        public int getShowId() {
            return showId;
        }

        public void setShowId(int showId) {
            this.showId = showId;
        }

        /**
         * 将字符串写入到对象中
         * @param str 字符串类型数据
         * @param key 对象名
         * @return 实体类
         */
        public static DataBean objectFromData(String str, String key) {
            DataBean jsonBean = null;
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Same single-key extraction as the outer class, but bound to DataBean directly.
                jsonBean = new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonBean;
        }

        @SerializedName("firstParentCode")
        private String firstParentCode;
        @SerializedName("firstParentCodeName")
        private String firstParentCodeName;
        @SerializedName("secondParentCode")
        private String secondParentCode;
        @SerializedName("secondParentCodeName")
        private String secondParentCodeName;
        /**
         * Null rather than empty when the key is absent, like the other two lists.
         */
        @SerializedName("firstCodeSet")
        private List<String> firstCodeSet;
        /**
         * Gson binds this list only under the key spelt exactly ruleLsit. Any other spelling in
         * the annotation leaves the list null for such payloads.
         */
        @SerializedName("ruleLsit")
        private List<RuleLsitBean> ruleLsit;
        @SerializedName("secondCodeSet")
        private List<String> secondCodeSet;

        public String getFirstParentCode() {
            return firstParentCode;
        }

        public void setFirstParentCode(String firstParentCode) {
            this.firstParentCode = firstParentCode;
        }

        public String getFirstParentCodeName() {
            return firstParentCodeName;
        }

        public void setFirstParentCodeName(String firstParentCodeName) {
            this.firstParentCodeName = firstParentCodeName;
        }

        public String getSecondParentCode() {
            return secondParentCode;
        }

        public void setSecondParentCode(String secondParentCode) {
            this.secondParentCode = secondParentCode;
        }

        public String getSecondParentCodeName() {
            return secondParentCodeName;
        }

        public void setSecondParentCodeName(String secondParentCodeName) {
            this.secondParentCodeName = secondParentCodeName;
        }

        public List<String> getFirstCodeSet() {
            return firstCodeSet;
        }

        public void setFirstCodeSet(List<String> firstCodeSet) {
            this.firstCodeSet = firstCodeSet;
        }

        public List<RuleLsitBean> getRuleLsit() {
            return ruleLsit;
        }

        public void setRuleLsit(List<RuleLsitBean> ruleLsit) {
            this.ruleLsit = ruleLsit;
        }

        public List<String> getSecondCodeSet() {
            return secondCodeSet;
        }

        public void setSecondCodeSet(List<String> secondCodeSet) {
            this.secondCodeSet = secondCodeSet;
        }

        /**
         * One entry of the rule list. It carries its own firstParentCode and secondParentCode
         * copies instead of referring back to DataBean.
         */
        public static class RuleLsitBean implements Serializable {

            @SerializedName("count")
            private int count;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("firstCode")
            private String firstCode;
            @SerializedName("firstParentCode")
            private String firstParentCode;
            /**
             * The int ids make Gson throw if the JSON number falls outside the int range.
             */
            @SerializedName("goodsId")
            private int goodsId;
            @SerializedName("id")
            private int id;
            @SerializedName("img")
            private String img;
            /**
             * Parsed into a double, so a JSON number like 19.9 is held as its nearest binary
             * value.
             */
            @SerializedName("price")
            private double price;
            @SerializedName("saleCount")
            private int saleCount;
            @SerializedName("secondCode")
            private String secondCode;
            @SerializedName("secondParentCode")
            private String secondParentCode;
            @SerializedName("version")
            private int version;

            /**
             * 将字符串写入到对象中
             * @param str 字符串类型数据
             * @param key 对象名
             * @return 实体类
             */
            public static RuleLsitBean objectFromData(String str, String key) {
                // Extracts one entry under key. A JSON array under key does not bind to this
                // single bean, and Gson raises that error rather than this method returning null.
                RuleLsitBean jsonBean = null;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    jsonBean = new Gson().fromJson(jsonObject.getString(key),RuleLsitBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonBean;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFirstCode() {
                return firstCode;
            }

            public void setFirstCode(String firstCode) {
                this.firstCode = firstCode;
            }

            public String getFirstParentCode() {
                return firstParentCode;
            }

            public void setFirstParentCode(String firstParentCode) {
                this.firstParentCode = firstParentCode;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }

            public String getSecondCode() {
                return secondCode;
            }

            public void setSecondCode(String secondCode) {
                this.secondCode = secondCode;
            }

            public String getSecondParentCode() {
                return secondParentCode;
            }

            public void setSecondParentCode(String secondParentCode) {
                this.secondParentCode = secondParentCode;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}
