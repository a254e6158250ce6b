/*
 * Serializable user profile parsed by Gson, holding account, contact, location, category,
 * commission and role data. OrderCount breaks the user's orders down by numeric status key, and
 * roles holds RolesBean entries. Most values stay Strings as received, including amounts such as
 * balance. A few timestamps and counters are ints, and those need numeric JSON values.
 */
package com.nordeza.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {


    public int id;
    public String username;
    public String nickname;
    public String password;
    public String wxNick;
    public String wxAvatar;
    public String status;
    public String salt;
    public String category1;
    public String category2;
    public String miniqr;
    public String payPassword;
    public String name;
    public String openid;
    public String tel;
    public String appOpenid;
    public String gzhOpenid;
    /**
     * Amounts such as balance and the commission totals are kept as the raw JSON strings, so
     * callers must parse them before doing arithmetic.
     */
    public String balance;
    public String postIds;
    public String roleIds;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public String createBy;
    public String roleId;
    public String searchValue;
    /**
     * These lower-case time fields are ints and differ from the String createTime and updateTime
     * fields, because Gson matches names case-sensitively.
     */
    public int loginfailure;
    public int logintime;
    public int createtime;
    public int updatetime;
    public String token;
    public String avatar;
    public String email;
    public boolean admin;
    public ParamsBean params;
    public String aliUserId;
    public String aliNick;
    public String aliAvatar;
    public String flage;
    public String totalCommission;
    public String yesterdayCommission;
    public String userType;
    public String categoryId1;
    public String categorySecondId;
    /**
     * The value stays null when the response has no orderCount object.
     */
    public OrderCount orderCount;
    public int totalOrder;

    public String cityId;
    public String provinceName;
    public String cityName;
    public String license;
    public String vipTime;
    public String expiryDate;
    public String mailingAddress;
    public String service;
    public String technology;
    public String urgent;
    public String title;
    public String countryId;
    public String provinceId;
    public String address;
    public String city;
    public String level;
    /**
     * The value stays null when the JSON omits roles. Gson fills each element as a RolesBean.
     */
    public List<RolesBean> roles;

    /**
     * Gson maps each numeric JSON key to a field. For example, {"20": 3, "140": 1} sets dbjNum to
     * 3 and tkjj to 1, and every key missing from the JSON leaves its field at 0.
     */
    public static class OrderCount implements Serializable {
        /**
         * 按订单状态码统计的订单数量
         */

        @SerializedName("10")
        public int dzfNum;
        @SerializedName("20")
        public int dbjNum;
        @SerializedName("30")
        public int dgyNum;
        @SerializedName("40")
        public int dpdNum;
        @SerializedName("45")
        public int ypdNum;
        @SerializedName("50")
        public int dyyNum;
        @SerializedName("55")
        public int dsmNum;
        @SerializedName("60")
        public int szgNum;
        @SerializedName("70")
        public int dysNum;
        @SerializedName("80")
        public int dpjNum;
        @SerializedName("90")
        public int ypjNum;
        @SerializedName("95")
        public int djsNum;
        @SerializedName("100")
        public int ywjNum;
        @SerializedName("110")
        public int ygbNum;
        @SerializedName("120")
        public int tkz;
        @SerializedName("130")
        public int ytk;
        @SerializedName("140")
        public int tkjj;
    }

    public static class ParamsBean implements Serializable {
    }
}
