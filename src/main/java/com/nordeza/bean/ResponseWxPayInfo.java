/*
 * Response whose data payload holds WeChat Pay parameters as a WXPayParment.
 */
package com.nordeza.bean;

public class ResponseWxPayInfo extends ResponseBase {

    public WXPayParment data;
}
