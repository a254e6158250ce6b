/*
 * A small holder of name, status, refundStatus, flage and an int selectStatus, with a toString for
 * debugging. Unlike most neighbours it does not implement Serializable.
 */
package com.nordeza.bean;

public class OrderBean {
    public String name;
    public String status;
    public String refundStatus;
    public String flage;
    public int selectStatus;

    @Override
    public String toString() {
        return "OrderBean{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", flage='" + flage + '\'' +
                ", selectStatus=" + selectStatus +
                '}';
    }
}
