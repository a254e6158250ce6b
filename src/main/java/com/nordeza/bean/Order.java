/*
 * Models one order record as a flat set of public fields. It covers ids and audit times, the
 * category and attribute path, price strings, contact and region, status and refund state, worker
 * assignment and exception messages. It also nests three parts: a refund, a list of Goods details
 * and an after-sales record. Many values that look numeric are strings, matching the quoted values
 * in the sample, while a few ids and counters are ints. ParamsBean is an empty type for params,
 * and toString prints every field for debugging.
 */
package com.nordeza.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    /**
     * searchValue :
     * createBy : admin
     * createTime : 2020-12-28 09:37:13
     * updateBy :
     * updateTime : 2021-01-02 12:20:08
     * remark :
     * params : {}
     * createtime : 2020-12-28 09:37:13
     * updatetime : 2021-01-02 12:20:08
     * id : 30
     * payLogId : 0
     * code : 202012280937127770
     * categoryFirstId : 1
     * categorySecondId : 2
     * categoryId : 4
     * attributeId : 1
     * adminId : 0
     * attacheId : 1
     * workerId : 0
     * quantity : 1
     * price : 50.00
     * urgentPrice : 25.00
     * commentsPrice : 18.00
     * name : 测试描述
     * tel :
     * provinceId : 450000
     * cityId : 450100
     * countryId : 450103
     * townId : 65897
     * serviceTime : 2020-12-31一月2021-01-01一月2021-01-02一月
     * images : http://admin.shop.example/uploads/20201228/eee44be3cb2ce241c9bc96c8eab06d73.jpg
     * feedbackImages :
     * feedbackContent :
     * status : 50
     * urgFlag : 0
     * orderAftersales :
     * aftersales :
     * refundStatus : 10
     * refundRemark :
     * refundTime :
     * refundTransactionId :
     * type : 3
     * flag : 0
     * flage : XXShiJiNing
     * voucher :
     * voucherContent :
     * expectPrice :
     * payTime : 642-01-22 00:00:00
     * designateTime : 0000-00-00 00:00:00
     * completeTime :
     * transactionId :
     * payType :
     * fendanType :
     * serviceUserId : 11
     * fenpaiType :
     * hasDeposit : 0
     * selecttype : 0
     * province : 广西壮族自治区
     * city : 南宁市
     * country : 青秀区
     * categorySecond : 家电维修
     * categoryFirst : 维修服务
     * workername :
     * workertel :
     * workerCategories :
     * workerCountries :
     * serviceUserName : tj1
     * workerRemark :
     * smTime :
     * shareId : 0
     * urgent :
     * tobeAcceptedTime : 0000-00-00 00:00:00
     * keywords :
     * quoteNum : 0
     * abnormalMsg :
     * supplementAmount : 0
     * supplementMsg :
     * postponeMsg :
     * supplementImg :
     * urge :
     * virtualPhone :
     * expectTime : 2021-01-01 13:47:00
     * jr :
     * orderRefund : {"id":8,"orderId":"30","reason":"不想要了","amount":"5.00","remark":"","refuseImg":"","refuseRemark":"","status":"20","refundTime":"2021-01-02 12:20:02","createTime":"2021-01-02 12:19:50","type":"3"}
     * orderDetails : [{"pic":"","quantity":"1","remark":"","categoryName":"空调","categoryNameXQ":"空调","id":40,"categoryFirstId":1,"categorySecondId":2,"categoryId":3,"orderId":30,"createtime":"2020-12-28 09:37:13","updatetime":"2020-12-28 09:37:13","price":"5.00","quath":"0","type":"3","spc":"GILFTU","place":"hui","categoryNameXQ2":"空调_飞利浦/PHILIPS","goodsType":"型号","attributeId":1,"isSelected":false}]
     */

    public String searchValue;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    /**
     * Typed as the empty ParamsBean, so it has no field to hold any key the params object might
     * carry; the sample shows params as {}.
     */
    public ParamsBean params;
    /**
     * A second pair of timestamps beside createTime and updateTime. Java field names are
     * case-sensitive, so each spelling is its own field, and reading one never fills the other.
     */
    public String createtime;
    public String updatetime;
    public int id;
    public int payLogId;
    /**
     * The order number is kept as a String. An 18-digit value like the sample's exceeds int's
     * maximum of 2147483647, while id holds the separate numeric key.
     */
    public String code;
    public int categoryFirstId;
    public int categorySecondId;
    /**
     * categoryId and attributeId are Strings here, although Goods declares fields of the same
     * names as int. Copying between an Order and its details therefore needs Integer.parseInt,
     * which throws on empty or non-numeric text.
     */
    public String categoryId;
    public String attributeId;
    public int adminId;
    /**
     * attacheId and workerId are Strings as well, so a check such as a worker id of 0 compares
     * text, for example "0".equals(workerId).
     */
    public String attacheId;
    public String workerId;
    public int quantity;
    /**
     * Amounts are decimal strings: 50.00, 25.00 and 18.00 in the sample for price, urgentPrice and
     * commentsPrice. Any sum or comparison needs parsing first.
     */
    public String price;
    public String urgentPrice;
    public String commentsPrice;
    public String name;
    public String tel;
    /**
     * mobile sits beside tel. The sample shows tel empty and has no mobile key, so either may be
     * empty or null.
     */
    public String mobile;
    /**
     * Region ids are ints, 450000, 450100 and 450103 in the sample, while townId below is a
     * String, so the four do not share one type.
     */
    public int provinceId;
    public int cityId;
    public int countryId;
    public String townId;
    public String address;
    /**
     * serviceTime joins several dates into one string in the sample, so it is not a single
     * parseable timestamp.
     */
    public String serviceTime;
    public String images;
    public String feedbackImages;
    public String feedbackContent;
    /**
     * status is a String, 50 in the sample, so tests must use equals against the text form; == on
     * strings compares references.
     */
    public String status;
    public int urgFlag;
    public String aftersales;
    /**
     * refundStatus is likewise text, 10 in the sample, and is separate from the status inside
     * orderRefund.
     */
    public String refundStatus;
    public String refundRemark;
    public String refundTime;
    public String refundTransactionId;
    public String type;
    /**
     * flag is an int and flage a String; they are distinct fields despite the near-identical
     * names.
     */
    public int flag;
    public String flage;
    public String voucher;
    public String voucherContent;
    public String expectPrice;
    /**
     * Times are raw strings. The sample uses an all-zero placeholder for designateTime and
     * tobeAcceptedTime that standard date parsers reject, so parsing needs a fallback.
     */
    public String payTime;
    public String designateTime;
    public String completeTime;
    public String transactionId;
    public String payType;
    public String fendanType;
    public String serviceUserId;
    public String fenpaiType;
    public String hasDeposit;
    public String selecttype;
    public String province;
    public String city;
    public String country;
    public String categorySecond;
    public String categoryFirst;
    /**
     * Worker name, phone, categories and countries come as plain strings, all empty in the sample.
     */
    public String workername;
    public String workertel;
    public String workerCategories;
    public String workerCountries;
    public String serviceUserName;
    /**
     * lat and lng are Strings absent from the sample, so they stay null unless the source provides
     * them.
     */
    public String lat;
    public String lng;
    public String workerRemark;
    public String smTime;
    public String shareId;
    public String urgent;
    public String tobeAcceptedTime;
    public String keywords;
    /**
     * quoteNum is an int, while supplementAmount below is a String such as 0.
     */
    public int quoteNum;
    public String abnormalMsg;
    public String supplementAmount;
    public String supplementMsg;
    public String postponeMsg;
    /**
     * emptyRunMsg is absent from the sample and stays null until set.
     */
    public String emptyRunMsg;
    public String supplementImg;
    public String urge;
    public String virtualPhone;
    public String expectTime;
    public String jr;
    /**
     * Nested parts: orderRefund maps the refund object in the sample, orderDetails holds its array
     * of detail entries as Goods, and orderAftersales has its own class. Each is null when absent,
     * so check before use.
     */
    public OrderRefund orderRefund;
    public List<Goods> orderDetails;
    public OrderAftersales orderAftersales;

    /**
     * Has no fields, so an instance carries no data.
     */
    public static class ParamsBean implements Serializable {
    }

    /**
     * Nested parts print through their own toString. orderDetails prints via the List, which calls
     * Goods.toString on each entry, and orderAftersales prints in full. OrderRefund declares no
     * toString, so it prints as its class name and hash code.
     */
    @Override
    public String toString() {
        return "Order{" +
                "searchValue='" + searchValue + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", remark='" + remark + '\'' +
                ", params=" + params +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", id=" + id +
                ", payLogId=" + payLogId +
                ", code='" + code + '\'' +
                ", categoryFirstId=" + categoryFirstId +
                ", categorySecondId=" + categorySecondId +
                ", categoryId='" + categoryId + '\'' +
                ", attributeId='" + attributeId + '\'' +
                ", adminId=" + adminId +
                ", attacheId='" + attacheId + '\'' +
                ", workerId='" + workerId + '\'' +
                ", quantity=" + quantity +
                ", price='" + price + '\'' +
                ", urgentPrice='" + urgentPrice + '\'' +
                ", commentsPrice='" + commentsPrice + '\'' +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", mobile='" + mobile + '\'' +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", countryId=" + countryId +
                ", townId='" + townId + '\'' +
                ", address='" + address + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", images='" + images + '\'' +
                ", feedbackImages='" + feedbackImages + '\'' +
                ", feedbackContent='" + feedbackContent + '\'' +
                ", status='" + status + '\'' +
                ", urgFlag=" + urgFlag +
                ", orderAftersales='" + orderAftersales + '\'' +
                ", aftersales='" + aftersales + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundRemark='" + refundRemark + '\'' +
                ", refundTime='" + refundTime + '\'' +
                ", refundTransactionId='" + refundTransactionId + '\'' +
                ", type='" + type + '\'' +
                ", flag=" + flag +
                ", flage='" + flage + '\'' +
                ", voucher='" + voucher + '\'' +
                ", voucherContent='" + voucherContent + '\'' +
                ", expectPrice='" + expectPrice + '\'' +
                ", payTime='" + payTime + '\'' +
                ", designateTime='" + designateTime + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", payType='" + payType + '\'' +
                ", fendanType='" + fendanType + '\'' +
                ", serviceUserId='" + serviceUserId + '\'' +
                ", fenpaiType='" + fenpaiType + '\'' +
                ", hasDeposit='" + hasDeposit + '\'' +
                ", selecttype='" + selecttype + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", categorySecond='" + categorySecond + '\'' +
                ", categoryFirst='" + categoryFirst + '\'' +
                ", workername='" + workername + '\'' +
                ", workertel='" + workertel + '\'' +
                ", workerCategories='" + workerCategories + '\'' +
                ", workerCountries='" + workerCountries + '\'' +
                ", serviceUserName='" + serviceUserName + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", workerRemark='" + workerRemark + '\'' +
                ", smTime='" + smTime + '\'' +
                ", shareId='" + shareId + '\'' +
                ", urgent='" + urgent + '\'' +
                ", tobeAcceptedTime='" + tobeAcceptedTime + '\'' +
                ", keywords='" + keywords + '\'' +
                ", quoteNum=" + quoteNum +
                ", abnormalMsg='" + abnormalMsg + '\'' +
                ", supplementAmount='" + supplementAmount + '\'' +
                ", supplementMsg='" + supplementMsg + '\'' +
                ", postponeMsg='" + postponeMsg + '\'' +
                ", supplementImg='" + supplementImg + '\'' +
                ", urge='" + urge + '\'' +
                ", virtualPhone='" + virtualPhone + '\'' +
                ", expectTime='" + expectTime + '\'' +
                ", jr='" + jr + '\'' +
                ", orderRefund=" + orderRefund +
                ", orderDetails=" + orderDetails +
                ", orderAftersales=" + orderAftersales +
                '}';
    }
}
