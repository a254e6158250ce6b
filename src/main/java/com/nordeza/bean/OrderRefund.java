/*
 * Refund record nested in Order as orderRefund. Only id is an int, while orderId, amount and
 * status are strings as in the sample. It declares no toString, so Order.toString prints it as its
 * class name and hash code.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class OrderRefund implements Serializable {

    /**
     * id : 8
     * orderId : 30
     * reason : 不想要了
     * amount : 5.00
     * remark :
     * refuseImg :
     * refuseRemark :
     * status : 20
     * refundTime : 2021-01-02 12:20:02
     * createTime : 2021-01-02 12:19:50
     * type : 3
     */

    public int id;
    public String orderId;
    public String reason;
    public String amount;
    public String remark;
    public String refuseImg;
    public String refuseRemark;
    public String status;
    public String refundTime;
    public String createTime;
    public String type;

}
