/*
 * WeChat Pay parameter set like WXPayParment but without appid. Every value is held as a String.
 */
package com.nordeza.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxParams implements Serializable {

    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * The JSON key "package" is a Java keyword, so Gson fills packageX instead.
     */
    @SerializedName("package")
    public String packageX;
    public String sign;

    /**
     * The signature is printed verbatim alongside the other fields.
     */
    @Override
    public String toString() {
        return "WxParams{" +
                "partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
