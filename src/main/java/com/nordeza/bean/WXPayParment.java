/*
 * WeChat Pay app parameters returned by the server, kept as strings. The toString method prints
 * every field for logging.
 */
package com.nordeza.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXPayParment implements Serializable {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packageStr.
     */
    @SerializedName("package")
    public String packageStr;
    public String noncestr;
    public String timestamp;
    public String sign;

    /**
     * The output includes sign and prepayid verbatim.
     */
    @Override
    public String toString() {
        return "WXPayParment{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageStr='" + packageStr + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
