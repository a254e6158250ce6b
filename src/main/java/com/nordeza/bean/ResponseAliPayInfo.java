/*
 * Response carrying a payment order string for the app payment call. The payload is wrapped one
 * level deep, so callers reach the string through data.data.
 */
package com.nordeza.bean;

public class ResponseAliPayInfo extends ResponseBase{

    /**
     * data : {"data":"app_id=YOUR_APP_ID&biz_content=...&charset=UTF-8&format=JSON&method=alipay.trade.app.pay&notify_url=https%3A%2F%2Fadmin.shop.example%2Fapi%2Fpayment%2Fnotify%2Fpayment%2Falipay%2Fmethod%2Fapp&sign=YOUR_SIGN&sign_type=RSA2&timestamp=...&version=1.0"}
     */

    public Data data;

    /**
     * The inner object whose data field holds a URL-encoded key=value&... string naming the
     * alipay.trade.app.pay method.
     */
    public static class Data {
        /**
         * data : app_id=YOUR_APP_ID&biz_content=...&charset=UTF-8&format=JSON&method=alipay.trade.app.pay&notify_url=https%3A%2F%2Fadmin.shop.example%2Fapi%2Fpayment%2Fnotify%2Fpayment%2Falipay%2Fmethod%2Fapp&sign=YOUR_SIGN&sign_type=RSA2&timestamp=...&version=1.0
         */

        public String data;
    }
}
