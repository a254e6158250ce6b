/*
 * Serializable worker record used in the rows of ResponseWorkers. It carries contact details, the
 * linked order and category, and a price.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class Worker implements Serializable {


    public int id;
    public String name;
    public String tel;
    public String headurl;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public int orderId;
    public String countryName;
    /**
     * price is a double, so a JSON string that is not numeric fails to parse here.
     */
    public double price;
    public String categoryName;
    public int workerId;
    public String status;
    public String searchValue;
    /**
     * createtime and createTime are distinct JSON keys, and both are kept as Strings.
     */
    public String createtime;
    public String updatetime;
    public ParamsBean params;

    public static class ParamsBean {
    }
}
