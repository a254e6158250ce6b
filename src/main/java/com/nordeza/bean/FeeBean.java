package com.nordeza.bean;

import java.io.Serializable;

public class FeeBean implements Serializable {

    /**
     * dictCode : 1
     * dictSort : 0
     * dictLabel : 圆通速递
     * dictValue : yuantong
     * dictType : kuaidi
     * cssClass : null
     * listClass : default
     * isDefault : N
     * status : 0
     * createTime : 2021-03-26 09:44:08
     * updateBy :
     * updateTime : 2021-03-26 09:44:08
     * remark : null
     * updatetime : 2021-03-26 09:44:08
     * flage : test1
     * params : {}
     */

    public String dictCode;
    public String dictSort;
    public String dictLabel;
    public String dictValue;
    public String dictType;
    public String cssClass;
    public String listClass;
    public String isDefault;
    public String status;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public String updatetime;
    public String flage;
    public Object params;
    /**
     * createtime is separate from createTime because the JSON keys differ by case; each fills only
     * its own field. updatetime and updateTime work the same way.
     */
    public String createtime;
    public String searchValue;
    public String admin;

    /**
     * Inside FeeBean the name Object means this empty nested class, not java.lang.Object. As a
     * result params keeps no keys; the sample's {} fits.
     */
    public class Object implements Serializable {
    }

}
