/*
 * Turns every backend call the app makes into one static method, plus two helpers that load images
 * into a NetworkImageView through the shared image loader. Each call method builds either a
 * query-string URL for a GET or a map of form fields for a POST. It wraps that in a GsonRequest
 * typed to the response bean the caller expects, and queues it on the HttpUtils instance obtained
 * from the context, under the caller's tag. No method returns a value. Results reach the caller
 * only through the ResponseCallback, which is passed in both listener positions of every request.
 * The class keeps no fields, so calls share no state here and need no set order.
 */
package com.nordeza.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;
import com.nordeza.bean.LoginResult;
import com.nordeza.bean.PublishOrder;
import com.nordeza.bean.ResponseAliCode;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseAppMessage;
import com.nordeza.bean.ResponseAppVersion;
import com.nordeza.bean.ResponseAttribute;
import com.nordeza.bean.ResponseAutoAddress;
import com.nordeza.bean.ResponseBalance;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseBrandTemplate;
import com.nordeza.bean.ResponseCategory;
import com.nordeza.bean.ResponseCheckAndAccept;
import com.nordeza.bean.ResponseFee;
import com.nordeza.bean.ResponseGoodsTemplate;
import com.nordeza.bean.ResponseHistoryImg;
import com.nordeza.bean.ResponseMessageNum;
import com.nordeza.bean.ResponseNum;
import com.nordeza.bean.ResponseOrder;
import com.nordeza.bean.ResponseOrderMessage;
import com.nordeza.bean.ResponseRefund;
import com.nordeza.bean.ResponseRegionList;
import com.nordeza.bean.ResponseRemarkTemplate;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseVipContent;
import com.nordeza.bean.ResponseWorkers;
import com.nordeza.bean.ResponseWxPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members. The nested classes are abstract and contain nothing but static
 * methods, so they group the calls by area (payment and orders, messages, publishing, user) and
 * are never instantiated.
 */
public class HttpLoad {

    /**
     * Passes the caller's placeholder through getDefaultImage, so -1 picks the stock head-portrait
     * image and any other id is kept. It installs that image as both the default and the error
     * image, then binds the URL through the shared loader. When the URL is null or empty, it also
     * sets the placeholder resource on the view directly, so the view shows it at once.
     */
    public static void getImage(Context context, final String imaUrl, final int defaultImage, NetworkImageView networkImageView) {
        // The default and error ids are set before any URL is bound, so the first load attempt
        // already sees them.
        networkImageView.setDefaultImageResId(getDefaultImage(defaultImage));
        networkImageView.setErrorImageResId(getDefaultImage(defaultImage));
        networkImageView.setImageUrl(imaUrl, HttpUtils.getInstance(context).getImageLoader());
        // TextUtils.isEmpty is true for both null and "", so both cases take this placeholder
        // branch.
        if(TextUtils.isEmpty(imaUrl)){
            networkImageView.setImageResource(getDefaultImage(defaultImage));
        } else {
            // A non-empty URL is bound a second time through the same loader obtained from the
            // HttpUtils singleton.
            networkImageView.setImageUrl(imaUrl, HttpUtils.getInstance(context).getImageLoader());
        }
    }

    /**
     * Unlike the overload above, this one sets no default or error image, so the view keeps
     * whatever ids were set on it earlier. A URL that is non-empty and does not start with "http"
     * is rewritten by the prefixing step below. Anything else is used unchanged.
     */
    public static void getImage(Context context, final String imaUrl, NetworkImageView networkImageView) {

        String url = imaUrl;
        if (!TextUtils.isEmpty(imaUrl) && !imaUrl.startsWith("http")) {
            url = "" + imaUrl;
        }

        // Binds the possibly rewritten URL to the view through the image loader held by the
        // HttpUtils singleton for this context.
        networkImageView.setImageUrl(url, HttpUtils.getInstance(context).getImageLoader());

        networkImageView.setImageUrl(url, HttpUtils.getInstance(context).getImageLoader());

    }

    /**
     * Treats -1 as "no placeholder chosen" and maps it to R.mipmap.icon_head_portrait_default.
     * Every other value, 0 included, is returned untouched. So getDefaultImage(-1) yields the
     * head-portrait id, and getDefaultImage(R.mipmap.x) yields R.mipmap.x.
     */
    public static int getDefaultImage(int defaultImage) {
        if (defaultImage == -1) {
            return R.mipmap.icon_head_portrait_default;
        }
        return defaultImage;
    }

    /**支付*/
    public static abstract class OrderModule{
        /**
         * POSTs payLogId and tradetype as form fields to the order pay-init path and parses the
         * reply as ResponseAliPayInfo. getWxpayInfo sends the same two fields to the same path and
         * differs only in the bean it parses. banlancePay adds payPassword and uses https.
         */
        public static void getAlipayInfo(Context context, String tag, String payLogId, String tradetype, ResponseCallback<ResponseAliPayInfo> listener) {

            // A new map is built on each call, so fields from one request never carry over into
            // another.
            Map<String, String> param = new HashMap<>();
            param.put("payLogId",payLogId);
            param.put("tradetype",tradetype);

            String url = "http://www.backend.example/service/api/order/payInit";
            // Arguments in order: HTTP method, URL, the class Gson fills from the reply, null in
            // the fourth position, the form fields, then the same callback twice, once for each
            // listener position.
            GsonRequest<ResponseAliPayInfo> gsonRequest = new GsonRequest<ResponseAliPayInfo>(Request.Method.POST, url, ResponseAliPayInfo.class, null, param, listener, listener);
            // The request is handed to the HttpUtils singleton under the caller's tag. This method
            // itself returns nothing, so the caller learns the outcome only through listener.
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Sends the same payLogId and tradetype body to the same path as getAlipayInfo, but
         * decodes the reply as ResponseWxPayInfo. The bean a caller gets therefore depends on
         * which of the two methods it calls, not on the fields sent.
         */
        public static void getWxpayInfo(Context context, String tag, String payLogId, String tradetype, ResponseCallback<ResponseWxPayInfo> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("payLogId",payLogId);
            param.put("tradetype",tradetype);

            String url = "http://www.backend.example/service/api/order/payInit";
            GsonRequest<ResponseWxPayInfo> gsonRequest = new GsonRequest<ResponseWxPayInfo>(Request.Method.POST, url, ResponseWxPayInfo.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Adds payPassword to the payLogId and tradetype fields and expects only a ResponseBase
         * back. No payment-channel bean is decoded here.
         */
        public static void banlancePay(Context context, String tag, String payLogId, String tradetype,String payPassword, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("payLogId",payLogId);
            param.put("tradetype",tradetype);
            param.put("payPassword",payPassword);

            // This pay-init call uses an https URL, while the two calls above use http.
            String url = "https://www.backend.example/service/api/order/payInit";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Sends a single GET whose query carries all ten filters, inserted by position into the
         * first URL. The filters are page number and size, keywords, refund status, status, flage,
         * and two begin/end time ranges. The reply is parsed as ResponseOrder.
         */
        public static void getOrderList(Context context, String tag,String pageNum, String pageSize,String keywords,String refundStatus,String status,String flage,String beginTime,String endTime,String beginCompleteTime,String endCompleteTime, ResponseCallback<ResponseOrder> listener) {
            // %1$s through %10$s take the arguments in order, so pageNum "1" and pageSize "10"
            // give "?pageNum=1&pageSize=10&keywords=...". A null argument is written as the text
            // "null", and an empty one leaves "keywords=&". Values are inserted as given, so
            // callers must encode spaces, '&' and non-ASCII text themselves.
            String url = String.format("http://www.backend.example/service/api/order/orders?pageNum=%1$s&pageSize=%2$s&keywords=%3$s&refundStatus=%4$s&status=%5$s&flage=%6$s&beginTime=%7$s&endTime=%8$s&beginCompleteTime=%9$s&endCompleteTime=%10$s", pageNum, pageSize,keywords,refundStatus,status,flage,beginTime,endTime,beginCompleteTime,endCompleteTime);
            String url1 = String.format("http://www.backend.example/service/api/order/orders?pageNum=%1$s&pageSize=%2$s&keywords=%3$s&refundStatus=%4$s", pageNum, pageSize,keywords,refundStatus);
            String url2 = String.format("http://www.backend.example/service/api/order/orders?pageNum=%1$s&pageSize=%2$s&keywords=%3$s&status=%4$s", pageNum, pageSize,keywords,status);
            String url3 = String.format("http://www.backend.example/service/api/order/orders?pageNum=%1$s&pageSize=%2$s&keywords=%3$s&status=%4$s", pageNum, pageSize,keywords,status,flage);

            if (!TextUtils.isEmpty(status) && !refundStatus.equals("0")){
            }
            // The params argument is null here, so every filter travels only in the query string
            // built above.
            GsonRequest<ResponseOrder> gsonRequest = new GsonRequest<ResponseOrder>(Request.Method.GET, url, ResponseOrder.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * GETs one order by id, carried in the query string, and decodes the reply as
         * ResponseRefund. The same bean type is used for the order detail and for refund data.
         */
        public static void getOrderDetail(Context context, String tag, String id, ResponseCallback<ResponseRefund> listener) {
            String url = String.format("http://www.backend.example/service/api/order/orderDetail?id=%1$s", id);

            GsonRequest<ResponseRefund> gsonRequest = new GsonRequest<ResponseRefund>(Request.Method.GET, url, ResponseRefund.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Builds exactly the same GET as getOrderDetail: same URL pattern, same ResponseRefund
         * bean, same listener handling. Only the method name differs.
         */
        public static void getOrderDetail1(Context context, String tag, String id, ResponseCallback<ResponseRefund> listener) {
            String url = String.format("http://www.backend.example/service/api/order/orderDetail?id=%1$s", id);

            GsonRequest<ResponseRefund> gsonRequest = new GsonRequest<ResponseRefund>(Request.Method.GET, url, ResponseRefund.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Cancels with just the order id as a form field. The overload below posts to the same
         * path with four more fields.
         */
        public static void cancelOrder(Context context, String tag, String id, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            String url = "http://www.backend.example/service/api/order/cancle";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Same path as the one-argument cancelOrder, with remark, reason, type and amount added.
         * Java picks between the two overloads by argument count. Each field is put into the map
         * even when its value is null.
         */
        public static void cancelOrder(Context context, String tag, String id,String remark,String reason,String type,String amount, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("remark",remark);
            param.put("reason",reason);
            param.put("type",type);
            param.put("amount",amount);
            String url = "http://www.backend.example/service/api/order/cancle";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);

        }

        /**
         * POSTs only the order id to the order jr path and expects a plain ResponseBase.
         */
        public static void applyCustomerService(Context context, String tag, String id, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            String url = "http://www.backend.example/service/api/order/jr";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * POSTs the order id to the cancle_cancle path of the order service. As with the other
         * id-only calls, the caller reads success from ResponseBase.
         */
        public static void cancelApplyRefund(Context context, String tag, String id, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            String url = "http://www.backend.example/service/api/order/cancle_cancle";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Updates hasDeposit and urgent on an existing order through the order edit path. All
         * three values are strings chosen by the caller and are sent exactly as passed.
         */
        public static void jiaJiOrder(Context context, String tag, String id,String hasDeposit,String urgent, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("hasDeposit",hasDeposit);
            param.put("urgent",urgent);
            String url = "http://www.backend.example/service/api/order/edit";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Pages through the quotes of one order. pageNum, pageSize and the order id go into the
         * query by position. The reply uses ResponseWorkers, the same bean as queryWokerList.
         */
        public static void getQuotesList(Context context, String tag,String pageNum, String pageSize,String id, ResponseCallback<ResponseWorkers> listener) {
            String url = String.format("http://www.backend.example/service/api/order/quotes?pageNum=%1$s&pageSize=%2$s&id=%3$s", pageNum, pageSize,id);
            GsonRequest<ResponseWorkers> gsonRequest = new GsonRequest<ResponseWorkers>(Request.Method.GET, url, ResponseWorkers.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Lists workers from the user service, filtered by cityId and categorySecondId, paged by
         * pageNum and pageSize. All four go into the query in that order.
         */
        public static void queryWokerList(Context context,String tag, String pageNum, String pageSize, String cityId,
                                           String categorySecondId, ResponseCallback<ResponseWorkers> listener) {
            String url = String.format("http://www.backend.example/service/api/user/workers?pageNum=%1$s&pageSize=%2$s&cityId=%3$s&categorySecondId=%4$s", pageNum, pageSize,cityId,categorySecondId);

            GsonRequest<ResponseWorkers> gsonRequest = new GsonRequest<ResponseWorkers>(Request.Method.GET, url, ResponseWorkers.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }


        /**
         * POSTs the id to the order employ path. The id is whatever the caller picked, for example
         * a quote entry from getQuotesList.
         */
        public static void employ(Context context,String tag,  String id, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            String url = "http://www.backend.example/service/api/order/employ";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Completes an order by id and decodes the reply as ResponseCheckAndAccept rather than
         * ResponseBase, so the caller gets that bean's extra fields.
         */
        public static void checkAndAccept(Context context,String tag,  String id, ResponseCallback<ResponseCheckAndAccept> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            String url = "http://www.backend.example/service/api/order/complete";
            GsonRequest<ResponseCheckAndAccept> gsonRequest = new GsonRequest<ResponseCheckAndAccept>(Request.Method.POST, url, ResponseCheckAndAccept.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Buys a VIP level with a caller-chosen tradetype and type, and reads only ResponseBase.
         * The three getVip/banlanceVip methods below post to the same path with the tradetype
         * fixed.
         */
        public static void buyVip(Context context,String tag, String tradetype, String type, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("tradetype",tradetype);
            param.put("type",type);

            String url = "http://www.backend.example/service/api/user/buy_vip";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }


        /**
         * Same VIP purchase path as buyVip, with tradetype fixed to "alipay" and the reply decoded
         * as ResponseAliPayInfo.
         */
        public static void getVipAlipayInfo(Context context, String tag, String type, ResponseCallback<ResponseAliPayInfo> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("tradetype","alipay");
            param.put("type",type);

            String url = "http://www.backend.example/service/api/user/buy_vip";
            GsonRequest<ResponseAliPayInfo> gsonRequest = new GsonRequest<ResponseAliPayInfo>(Request.Method.POST, url, ResponseAliPayInfo.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Same path again, with tradetype fixed to "APP" and the reply decoded as
         * ResponseWxPayInfo. Only type comes from the caller.
         */
        public static void getVipWxpayInfo(Context context, String tag,  String type, ResponseCallback<ResponseWxPayInfo> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("tradetype","APP");
            param.put("type",type);

            String url = "http://www.backend.example/service/api/user/buy_vip";
            GsonRequest<ResponseWxPayInfo> gsonRequest = new GsonRequest<ResponseWxPayInfo>(Request.Method.POST, url, ResponseWxPayInfo.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * VIP purchase paid from balance: tradetype is fixed to "money", and payLogId and
         * payPassword are added. This call uses https.
         */
        public static void banlanceVipPay(Context context, String tag, String payLogId, String payPassword, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("tradetype","money");
            param.put("payLogId",payLogId);
            param.put("payPassword",payPassword);

            String url = "https://www.backend.example/service/api/user/buy_vip";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Like banlanceVipPay, but it sends the VIP type in place of a payLogId. tradetype stays
         * "money" and the URL is https.
         */
        public static void banlanceVipPay1(Context context, String tag, String type, String payPassword, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("tradetype","money");
            param.put("type",type);
            param.put("payPassword",payPassword);

            String url = "https://www.backend.example/service/api/user/buy_vip";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Paging values travel as POST form fields here, not in the query string. The type field
         * is fixed to "1", the same value getMessageNums puts in its query. messageType comes from
         * the caller.
         */
        public static void getOrderMessageList(Context context, String tag,String pageNum, String pageSize,String messageType, ResponseCallback<ResponseOrderMessage> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("pageNum",pageNum);
            param.put("pageSize",pageSize);
            param.put("type","1");
            param.put("messageType",messageType);
            String url = "http://www.backend.example/service/api/message/list";
            GsonRequest<ResponseOrderMessage> gsonRequest = new GsonRequest<ResponseOrderMessage>(Request.Method.POST, url, ResponseOrderMessage.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * GETs the notice list with no parameters at all and decodes it as ResponseAppMessage.
         */
        public static void getAppMessageList(Context context, String tag, ResponseCallback<ResponseAppMessage> listener) {

            String url = "http://www.backend.example/service/api/notice";
            GsonRequest<ResponseAppMessage> gsonRequest = new GsonRequest<ResponseAppMessage>(Request.Method.GET, url, ResponseAppMessage.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * POSTs the order id to the order urge path. Like the other id-only order calls, the reply
         * is a plain ResponseBase.
         */
        public static void cuidan(Context context, String tag, String id, ResponseCallback<ResponseBase> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            String url = "http://www.backend.example/service/api/order/urge";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Creates a remark template from a name and its remark text, sent as two form fields.
         */
        public static void AddRemarkTemplate(Context context, String tag, String name, String remark, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("name",name);
            param.put("remark",remark);
            String url = "http://www.backend.example/service/api/remarkTemplate/add";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Pages remark templates with a GET, pageNum and pageSize in the query. The brand list
         * below pages with a POST body instead.
         */
        public static void getRemarkTemplateList(Context context,String tag, String pageNum, String pageSize, ResponseCallback<ResponseRemarkTemplate> listener) {
            String url = String.format("http://www.backend.example/service/api/remarkTemplate/remarks?pageNum=%1$s&pageSize=%2$s", pageNum, pageSize);

            GsonRequest<ResponseRemarkTemplate> gsonRequest = new GsonRequest<ResponseRemarkTemplate>(Request.Method.GET, url, ResponseRemarkTemplate.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * ids is sent as one string field. Joining several ids into it is the caller's job, and
         * the format follows whatever the server expects.
         */
        public static void deleteRemarkTemplate(Context context, String tag, String ids, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("ids",ids);
            String url = "http://www.backend.example/service/api/remarkTemplate/remove";

            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Edits a remark template in place: id picks the template, and name and remark replace its
         * values.
         */
        public static void editRemarkTemplate(Context context,String tag,  String id,String name,String remark, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("name",name);
            param.put("remark",remark);
            String url = "http://www.backend.example/service/api/remarkTemplate/edit";

            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Adds a brand entry with the caller's title and a weigh field fixed to "1".
         */
        public static void addBrandTemplate(Context context, String tag, String title, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("title",title);
            param.put("weigh","1");
            String url = "http://www.backend.example/service/api/trademark/add";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Pages brand templates by POSTing pageNum and pageSize as form fields, and decodes the
         * list as ResponseBrandTemplate.
         */
        public static void getBrandTemplateList(Context context, String tag, String pageNum, String pageSize, ResponseCallback<ResponseBrandTemplate> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("pageNum",pageNum);
            param.put("pageSize",pageSize);
            String url = "http://www.backend.example/service/api/trademark/list";
            GsonRequest<ResponseBrandTemplate> gsonRequest = new GsonRequest<ResponseBrandTemplate>(Request.Method.POST, url, ResponseBrandTemplate.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Removes brand entries listed in a single ids string, the same shape as
         * deleteRemarkTemplate.
         */
        public static void delBrandTemplate(Context context, String tag, String ids, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("ids",ids);
            String url = "http://www.backend.example/service/api/trademark/remove";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Edits the brand identified by id and sets its title.
         */
        public static void editBrandTemplate(Context context, String tag,String id, String title,String weigh, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("title",title);
            param.put("weigh","111");
            String url = "http://www.backend.example/service/api/trademark/edit";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * String.format with no arguments returns the pattern unchanged, so this is a plain GET of
         * a fixed URL. The reply is ResponseNum.
         */
        public static void getOrderNum(Context context, String tag, ResponseCallback<ResponseNum> listener) {
            String url = String.format("http://www.backend.example/service/api/order/orderNum");

            GsonRequest<ResponseNum> gsonRequest = new GsonRequest<ResponseNum>(Request.Method.GET, url, ResponseNum.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * POSTs nine fields at once: the order id, the province/city/country ids, the contact name
         * and tel, the street address, the expected time and a remark. Every field is put even
         * when null.
         */
        public static void editOrderAddress(Context context, String tag, String id,String provinceId,String cityId,String countryId,String name,String tel,String address,String expectTime,String remark, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("provinceId",provinceId);
            param.put("cityId",cityId);
            param.put("countryId",countryId);
            param.put("name",name);
            param.put("tel",tel);
            param.put("address",address);
            param.put("expectTime",expectTime);
            param.put("remark",remark);

            String url = "http://www.backend.example/service/api/order/edit_address";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        //申请售后
        public static void applyAfterSales(Context context, String tag, String id, String remark, String pic, String content,String ltPic,String gmPic, String payType, String amount,String alicode,String name, ResponseCallback<ResponseBase> listener) {
            // Ten form fields describe the after-sales request, including three picture fields and
            // the refund details payType, amount, alicode and name. Pictures travel as strings, so
            // any upload or encoding has to happen before this call.
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("remark",remark);
            param.put("pic",pic);
            param.put("content",content);
            param.put("ltPic",ltPic);
            param.put("gmPic",gmPic);
            param.put("payType",payType);
            param.put("amount",amount);
            param.put("alicode",alicode);
            param.put("name",name);
            String url = "http://www.backend.example/service/api/order/apply_aftersales";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Withdraws an after-sales request using only the order id.
         */
        public static void cancelAfterSales(Context context, String tag,  String id, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);

            String url = "http://www.backend.example/service/api/order/cancle_aftersales";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Fixed GET with no parameters. String.format is given no arguments, so the URL stays as
         * written. The reply is ResponseHistoryImg.
         */
        public static void getHistoryGallery(Context context, String tag,  ResponseCallback<ResponseHistoryImg> listener) {
            String url = String.format("http://www.backend.example/service/api/order/gallery");

            GsonRequest<ResponseHistoryImg> gsonRequest = new GsonRequest<ResponseHistoryImg>(Request.Method.GET, url, ResponseHistoryImg.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Deletes gallery images named in one ids string, sent as a POST form field.
         */
        public static void delHistoryGallery(Context context, String tag,  String ids, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("ids",ids);
            String url = "http://www.backend.example/service/api/order/removeGallery";

            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }


    }

    /**消息*/
    public static abstract class MessageModule{

        /**
         * The only format argument is the constant "1", so the query always reads type=1, matching
         * the type field getOrderMessageList sends.
         */
        public static void getMessageNums(Context context, String tag, ResponseCallback<ResponseMessageNum> listener) {
            String url = String.format("http://www.backend.example/service/api/message/nums?type=%1$s", "1");

            GsonRequest<ResponseMessageNum> gsonRequest = new GsonRequest<ResponseMessageNum>(Request.Method.GET, url, ResponseMessageNum.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Fetches one message by id through a GET query, but decodes the reply only into
         * ResponseBase. Any message body beyond that bean's fields is not mapped here.
         */
        public static void getMessageInfo(Context context, String tag, String id, ResponseCallback<ResponseBase> listener) {
            String url = String.format("http://www.backend.example/service/api/message/info?id=%1$s", id);

            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.GET, url, ResponseBase.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }
    }

    /**发布需求*/
    public static abstract class PublishModule{

        /**
         * Fetches categories whose parent is pid. The caller picks the level by choosing which pid
         * to pass.
         */
        public static void getOneCategory(Context context, String tag, String pid, ResponseCallback<ResponseCategory> listener) {
            String url = String.format("http://www.backend.example/service/api/category?pid=%1$s", pid);

            GsonRequest<ResponseCategory> gsonRequest = new GsonRequest<ResponseCategory>(Request.Method.GET, url, ResponseCategory.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Looks up the attributes of one category and decodes them as ResponseAttribute.
         */
        public static void getServiceType(Context context, String tag, String categoryId, ResponseCallback<ResponseAttribute> listener) {
            String url = String.format("http://www.backend.example/service/api/attribute?categoryId=%1$s", categoryId);

            GsonRequest<ResponseAttribute> gsonRequest = new GsonRequest<ResponseAttribute>(Request.Method.GET, url, ResponseAttribute.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Creates an order from nineteen caller values plus two fields, categoryId and shareId,
         * that are set inside this method and not taken from arguments. The reply is decoded as
         * PublishOrder, not ResponseBase.
         */
        public static void publishOrder(Context context, String tag, String name,
                                        String tel, String virtualPhone, String provinceId, String cityId,
                                        String countryId, String address, String expectTime,
                                        String type,String categoryFirstId,String categorySecondId,String urgentPrice_dict_code,String commentsPrice_dict_code,
                                        String hasDeposit,String price,String expectPrice, String remark, String goodsList, String urgent, ResponseCallback<PublishOrder> listener) {

            // HashMap keeps no insertion order, so the order of the put calls below does not
            // decide the order the fields are sent in.
            Map<String, String> param = new HashMap<>();
            param.put("categoryId","");
            param.put("name",name);
            param.put("tel",tel);
            param.put("virtualPhone",virtualPhone);
            param.put("shareId","");
            param.put("provinceId",provinceId);
            param.put("cityId",cityId);
            param.put("countryId",countryId);
            param.put("address",address);
            param.put("expectTime",expectTime);
            param.put("type",type);
            param.put("categoryFirstId",categoryFirstId);
            param.put("categorySecondId",categorySecondId);
            param.put("commentsPrice_dict_code",commentsPrice_dict_code);
            param.put("urgentPrice_dict_code",urgentPrice_dict_code);
            param.put("hasDeposit",hasDeposit);
            param.put("price",price);
            param.put("expectPrice",expectPrice);
            param.put("remark",remark);
            // goodsList is a single string, so the caller must serialize the goods list before
            // passing it in.
            param.put("goodsList",goodsList);
            param.put("urgent",urgent);


            String url = "http://www.backend.example/service/api/order/add";
            GsonRequest<PublishOrder> gsonRequest = new GsonRequest<PublishOrder>(Request.Method.POST, url, PublishOrder.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Creates a goods template from name, attributeId, pic, spc and remark. A picture is
         * passed as a string, like the other picture fields in this class.
         */
        public static void addGoodsTemplate(Context context, String tag, String name, String attributeId,String pic, String spc,String remark, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("name",name);
            param.put("attributeId",attributeId);
            param.put("pic",pic);
            param.put("spc",spc);
            param.put("remark",remark);
            String url = "http://www.backend.example/service/api/order/add_goodsTemplate";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Same five fields as addGoodsTemplate, plus the id of the template to overwrite, posted
         * to the edit path.
         */
        public static void modifyGoodsTemplate(Context context,String tag,  String id,String name,String attributeId, String pic,String spc,String remark, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);
            param.put("name",name);
            param.put("attributeId",attributeId);
            param.put("pic",pic);
            param.put("spc",spc);
            param.put("remark",remark);
            String url = "http://www.backend.example/service/api/order/edit_goodsTemplate";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Deletes one goods template. This call takes a single id, unlike the bulk ids calls in
         * OrderModule.
         */
        public static void delGoodsTemplate(Context context, String tag,  String id, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("id",id);

            String url = "http://www.backend.example/service/api/order/del_goodsTemplate";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Lists goods templates for one category, passed in the query, and decodes them as
         * ResponseGoodsTemplate.
         */
        public static void getGoodsTemplateList(Context context, String tag,  String categoryId, ResponseCallback<ResponseGoodsTemplate> listener) {
            String url = String.format("http://www.backend.example/service/api/order/goodsTemplate?categoryId=%1$s", categoryId);

            GsonRequest<ResponseGoodsTemplate> gsonRequest = new GsonRequest<ResponseGoodsTemplate>(Request.Method.GET, url, ResponseGoodsTemplate.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Reads the system dictionary entries for dictType. getVipContent GETs the same URL for
         * the same dictType but decodes it into ResponseVipContent.
         */
        public static void getPraiseFee(Context context, String tag, String dictType, ResponseCallback<ResponseFee> listener) {
            String url = String.format("http://www.backend.example/service/api/sys_dict_data?dictType=%1$s", dictType);

            GsonRequest<ResponseFee> gsonRequest = new GsonRequest<ResponseFee>(Request.Method.GET, url, ResponseFee.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Free-text addresses go straight into the query string, so spaces, '&' or non-ASCII
         * characters must be encoded by the caller before the URL is valid.
         */
        public static void autoAddress(Context context, String tag, String address, ResponseCallback<ResponseAutoAddress> listener) {
            String url = String.format("http://www.backend.example/service/api/order/auto_address?address=%1$s", address);

            GsonRequest<ResponseAutoAddress> gsonRequest = new GsonRequest<ResponseAutoAddress>(Request.Method.GET, url, ResponseAutoAddress.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }
    }

    /**用户*/
    public static abstract class UserModule{

        /**
         * Registers an account with ten form fields, each put even when null. The URL is https.
         * categorySecondIds is one string, so several ids must already be joined by the caller.
         */
        public static void register(Context context, String tag, String tel, String password,
                                    String captcha, String categorySecondIds, String userType, String address, String title,
                                    String name, String technology, String license, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("tel",tel);
            param.put("password",password);
            param.put("captcha",captcha);
            param.put("categorySecondIds",categorySecondIds);
            param.put("userType",userType);
            param.put("address",address);
            param.put("title",title);
            param.put("name",name);
            param.put("technology",technology);
            param.put("license",license);

            String url = "https://www.backend.example/service/api/user/reg";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * The phone number is sent under the field name "mobile", while the login and registration
         * calls use "tel".
         */
        public static void getMessageCode(Context context, String tag, String mobile, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("mobile",mobile);

            String url = "http://www.backend.example/service/api/sms/send";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Password login over https. The reply is parsed into LoginResult rather than
         * ResponseBase.
         */
        public static void login(Context context, String tag, String tel, String password, ResponseCallback<LoginResult> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("tel",tel);
            param.put("password",password);

            String url = "https://www.backend.example/service/api/user/login";
            GsonRequest<LoginResult> gsonRequest = new GsonRequest<LoginResult>(Request.Method.POST, url, LoginResult.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Logs in with a captcha in place of a password, and returns the same LoginResult bean as
         * login.
         */
        public static void loginYzm(Context context, String tag, String tel, String captcha, ResponseCallback<LoginResult> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("tel",tel);
            param.put("captcha",captcha);

            String url = "http://www.backend.example/service/api/user/login_code";
            GsonRequest<LoginResult> gsonRequest = new GsonRequest<LoginResult>(Request.Method.POST, url, LoginResult.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * POSTs a single content field and expects only a ResponseBase back.
         */
        public static void feedBack(Context context, String tag, String content, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("content",content);

            String url = "http://www.backend.example/service/api/user/feedback";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Resets the login password over https. The verification value goes under "code" here,
         * while register sends it as "captcha".
         */
        public static void forgetPsw(Context context, String tag, String tel, String password,String code, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("tel",tel);
            param.put("password",password);
            param.put("code",code);

            String url = "https://www.backend.example/service/api/user/resetPwd";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * The caller's password argument is sent under the field name payPassword, together with
         * the verification code, over https.
         */
        public static void setTransactionpwd(Context context, String tag, String password,String code, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("payPassword",password);
            param.put("code",code);

            String url = "https://www.backend.example/service/api/user/resetPayPassword";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Same dictionary GET as getPraiseFee, decoded as ResponseVipContent.
         */
        public static void getVipContent(Context context, String tag,  String dictType, ResponseCallback<ResponseVipContent> listener) {
            String url = String.format("http://www.backend.example/service/api/sys_dict_data?dictType=%1$s", dictType);

            GsonRequest<ResponseVipContent> gsonRequest = new GsonRequest<ResponseVipContent>(Request.Method.GET, url, ResponseVipContent.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * POST with null in place of a form map, so the request carries no fields of its own.
         */
        public static void cancelLogin(Context context, String tag, ResponseCallback<ResponseBase> listener) {

            String url = "http://www.backend.example/service/api/user/del";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Reads child areas of areaPid at the given level. Both values go into the query by
         * position.
         */
        public static void getAreaList(Context context, String tag, String areaPid, String level, ResponseCallback<ResponseRegionList> listener) {
            Map<String, String> param = new HashMap<>();
            // For example, areaPid "0" and level "1" give "area?areaPid=0&level=1". A null value
            // is written as "null".
            String url = String.format("http://www.backend.example/service/api/area?areaPid=%1$s&level=%2$s", areaPid, level);

            GsonRequest<ResponseRegionList> gsonRequest = new GsonRequest<ResponseRegionList>(Request.Method.GET, url, ResponseRegionList.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Fetches the current user's profile with a GET and no parameters. The reply is parsed
         * into ResponseUser.
         */
        public static void getUserInfo(Context context, String tag, ResponseCallback<ResponseUser> listener) {

            String url = "http://www.backend.example/service/api/user/info";
            GsonRequest<ResponseUser> gsonRequest = new GsonRequest<ResponseUser>(Request.Method.GET, url, ResponseUser.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);

        }

        /**
         * Updates seven profile fields at once. Each is put into the map even when null, so the
         * caller decides which values to send.
         */
        public static void updateUserInfo(Context context, String tag, String avatar, String address, String nickname,
                                          String title, String service, String email, String technology, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("avatar",avatar);
            param.put("address",address);
            param.put("nickname",nickname);
            param.put("title",title);
            param.put("service",service);
            param.put("email",email);
            param.put("technology",technology);

            String url = "http://www.backend.example/service/api/user/update";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        //余额流水
        public static void getBalanceDetail(Context context,String tag,  String pageNum, String pageSize,String time,String title, ResponseCallback<ResponseBalance> listener) {
            // Balance history query with pageNum, pageSize, time and title in that order. Like the
            // other GET builders, the time and title text must already be URL-safe.
            String url = String.format("http://www.backend.example/service/api/user/wallet/logs?pageNum=%1$s&pageSize=%2$s&time=%3$s&title=%4$s", pageNum, pageSize,time,title);

            GsonRequest<ResponseBalance> gsonRequest = new GsonRequest<ResponseBalance>(Request.Method.GET, url, ResponseBalance.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Starts a wallet recharge with the caller's tradetype and money, and decodes the reply as
         * ResponseAliPayInfo.
         */
        public static void aliRecharge(Context context, String tag, String tradetype, String money, ResponseCallback<ResponseAliPayInfo> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("tradetype",tradetype);
            param.put("money",money);

            String url = "http://www.backend.example/service/api/user/wallet/recharge";
            GsonRequest<ResponseAliPayInfo> gsonRequest = new GsonRequest<ResponseAliPayInfo>(Request.Method.POST, url, ResponseAliPayInfo.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Same recharge path and fields as aliRecharge. Only the decoded bean, ResponseWxPayInfo,
         * differs.
         */
        public static void weixinRecharge(Context context, String tag, String tradetype, String money, ResponseCallback<ResponseWxPayInfo> listener) {

            Map<String, String> param = new HashMap<>();
            param.put("tradetype",tradetype);
            param.put("money",money);

            String url = "http://www.backend.example/service/api/user/wallet/recharge";
            GsonRequest<ResponseWxPayInfo> gsonRequest = new GsonRequest<ResponseWxPayInfo>(Request.Method.POST, url, ResponseWxPayInfo.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Withdrawal request with payType, money and payPassword, sent over https.
         */
        public static void withDrawApply(Context context,String tag,  String payType, String money,String payPassword, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("payType",payType);
            param.put("money",money);
            param.put("payPassword",payPassword);

            String url = "https://www.backend.example/service/api/user/wallet/withdrawApply";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * POSTs only a type field fixed to "1" and decodes the reply as ResponseAliCode.
         */
        public static void getAliCode(Context context,String tag, ResponseCallback<ResponseAliCode> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("type","1");

            String url = "http://www.backend.example/service/api/user/authcode";
            GsonRequest<ResponseAliCode> gsonRequest = new GsonRequest<ResponseAliCode>(Request.Method.POST, url, ResponseAliCode.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Sends the same fixed type "1" as getAliCode, plus the caller's code, and decodes into
         * the same ResponseAliCode bean.
         */
        public static void getAliAuthToken(Context context,String tag,  String code, ResponseCallback<ResponseAliCode> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("type","1");
            param.put("code",code);

            String url = "http://www.backend.example/service/api/user/authToken";
            GsonRequest<ResponseAliCode> gsonRequest = new GsonRequest<ResponseAliCode>(Request.Method.POST, url, ResponseAliCode.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Binds a WeChat account using the caller's openid and wxAvatar, with the wxnickname field
         * set inside this method.
         */
        public static void bindingWx(Context context, String tag, String openid,String wxAvatar, ResponseCallback<ResponseBase> listener) {
            Map<String, String> param = new HashMap<>();
            param.put("wxnickname","1");
            param.put("openid",openid);
            param.put("wxAvatar",wxAvatar);

            String url = "http://www.backend.example/service/api/user/binding_wx";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        //解绑
        public static void unBinding(Context context, String tag, String type, ResponseCallback<ResponseBase> listener) {
            // The type value the caller passes selects the binding to remove, and it is sent as a
            // single form field.
            Map<String, String> param = new HashMap<>();
            param.put("type",type);

            String url = "http://www.backend.example/service/api/user/unbundling";
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<ResponseBase>(Request.Method.POST, url, ResponseBase.class, null, param, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }

        /**
         * Version check by type via GET, decoded into ResponseAppVersion.
         */
        public static void getAppVersion(Context context,String tag, String type, ResponseCallback<ResponseAppVersion> listener) {
            String url = String.format("http://www.backend.example/service/api/version?type=%1$s", type);
            GsonRequest<ResponseAppVersion> gsonRequest = new GsonRequest<ResponseAppVersion>(Request.Method.GET, url, ResponseAppVersion.class, null, null, listener, listener);
            HttpUtils.getInstance(context).request(tag, gsonRequest);
        }
    }

}
