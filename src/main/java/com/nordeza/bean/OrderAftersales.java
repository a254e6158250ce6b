/*
 * Holds one after-sales record, nested in Order as orderAftersales. Every field is a String, ids
 * and amount included. Besides the base record, two parallel groups prefixed sf and pt each carry
 * a picture, time, status and remark.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class OrderAftersales implements Serializable {

    /**
     * createTime : 2021-01-07 14:58:31
     * id : 1
     * orderId : 33
     * remark : 测试
     * pic :
     * content : 测试
     * status : 70
     * userId : 51
     * amount : 20.00
     * ltPic : http://admin.shop.example/uploads/20210107/cb87aa2ef43643a399365fa3ac6d081d.jpg,http://admin.shop.example/uploads/20210107/741f42afbd0e88e7ad40b1019207ce60.jpg
     * gmPic : http://admin.shop.example/uploads/20210107/741f42afbd0e88e7ad40b1019207ce60.jpg
     * payType : 微信支付宝
     * sfPic : http://admin.shop.example/uploads/aftersales/20210107/7609d4bd5f4eb5c7aab8f33a8a10c280.jpg
     * sfTime : 2021-01-07 14:58:31
     * sfStatus : 30
     * sfRemark :
     * ptPic : http://admin.shop.example/uploads/aftersales/20210107/f6077d8eb4ef1897c02c7cd1b1a6545d.jpg
     * ptTime : 2021-01-07 14:58:31
     * ptStatus : 30
     * ptRemark : 同意
     */

    public String createTime;
    public String id;
    public String orderId;
    public String remark;
    public String pic;
    public String content;
    /**
     * status is text, 70 in the sample, and is separate from sfStatus and ptStatus below.
     */
    public String status;
    public String userId;
    public String amount;
    /**
     * ltPic holds several URLs joined by commas in the sample, so splitting on commas yields one
     * image each; gmPic holds a single URL there.
     */
    public String ltPic;
    public String gmPic;
    public String name;
    public String alicode;
    public String payType;
    /**
     * sfPic, sfTime, sfStatus and sfRemark mirror ptPic, ptTime, ptStatus and ptRemark; the sample
     * shows status 30 in both groups.
     */
    public String sfPic;
    public String sfTime;
    public String sfStatus;
    public String sfRemark;
    public String ptPic;
    public String ptTime;
    public String ptStatus;
    public String ptRemark;

    /**
     * Lists every field, including name and alicode, which the sample lacks and which therefore
     * print as null when absent.
     */
    @Override
    public String toString() {
        return "OrderAftersales{" +
                "createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", orderId='" + orderId + '\'' +
                ", remark='" + remark + '\'' +
                ", pic='" + pic + '\'' +
                ", content='" + content + '\'' +
                ", status='" + status + '\'' +
                ", userId='" + userId + '\'' +
                ", amount='" + amount + '\'' +
                ", ltPic='" + ltPic + '\'' +
                ", gmPic='" + gmPic + '\'' +
                ", name='" + name + '\'' +
                ", alicode='" + alicode + '\'' +
                ", payType='" + payType + '\'' +
                ", sfPic='" + sfPic + '\'' +
                ", sfTime='" + sfTime + '\'' +
                ", sfStatus='" + sfStatus + '\'' +
                ", sfRemark='" + sfRemark + '\'' +
                ", ptPic='" + ptPic + '\'' +
                ", ptTime='" + ptTime + '\'' +
                ", ptStatus='" + ptStatus + '\'' +
                ", ptRemark='" + ptRemark + '\'' +
                '}';
    }
}
