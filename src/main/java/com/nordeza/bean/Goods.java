/*
 * Describes one goods or detail line: identity, quantity, prices per tier, a category path at
 * three levels, attribute, media and commission. It is the element type of both Order.orderDetails
 * and ResponseGoodsTemplate.data, so one shape serves both. Prices and commissions are strings.
 * isSelected and position have no key in the sample, so they start at false and 0.
 */
package com.nordeza.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Goods implements Serializable {

    /**
     * goodsType : 型号
     * pic : http://admin.shop.example/uploads/20210105/b95301bffef071704e145ec533a57489.png
     * quantity : 1
     * spc : LP8VL-B3NTC
     * remark : 这是一处测试备注
     * price : 50.00
     * id : 22
     * user_id : 17
     * name : 联想Lenovo Y7000 2020
     * type : 14
     * attributeName : 莲花
     * categoryName : null
     * categoryId : 0
     * vip_price : null
     * vvip_price : null
     */

    public String goodsType;
    public String pic;
    /**
     * Starts at 1. When Gson builds the object through the implicit no-argument constructor,
     * quantity stays 1 if the JSON has no quantity key.
     */
    public int quantity=1;
    public String spc;

    public String remark;

    /**
     * price is text such as 50.00 in the sample, as are vip_price and vvip_price, which the sample
     * shows as null.
     */
    public String price;
    public int id;
    public int user_id;
    public String name;
    public String type;
    public String attributeName;
    public String categoryName;
    public int categoryId;

    public String vip_price;
    public String vvip_price;

    public boolean isSelected;

    public int position;

    /**
     * attribute_id and attributeId are separate int fields. The annotation names the JSON key
     * attributeId explicitly, while attribute_id binds to its own snake_case key, so a payload may
     * fill one and leave the other at 0.
     */
    public int attribute_id;

    public String images;
    public String video;
    @SerializedName("attributeId")
    public int attributeId;
    public int orderId;
    /**
     * Category ids come at three levels: categoryFirstId, categorySecondId and categoryId. Their
     * names sit in categoryFirst, categorySecond, and category or categoryName.
     */
    public int categoryFirstId;
    public int categorySecondId;
    public String attribute;
    public String categoryFirst;
    public String categorySecond;
    public String category;

    public String commission;//正常佣金

    public String vipCommission;
    public String vvipCommission;


    @Override
    public String toString() {
        return "Goods{" +
                "goodsType='" + goodsType + '\'' +
                ", pic='" + pic + '\'' +
                ", quantity=" + quantity +
                ", spc='" + spc + '\'' +
                ", remark='" + remark + '\'' +
                ", price='" + price + '\'' +
                ", id=" + id +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", attributeName='" + attributeName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", vip_price='" + vip_price + '\'' +
                ", vvip_price='" + vvip_price + '\'' +
                ", isSelected=" + isSelected +
                ", position=" + position +
                ", attribute_id=" + attribute_id +
                ", images='" + images + '\'' +
                ", video='" + video + '\'' +
                ", attributeId=" + attributeId +
                ", orderId=" + orderId +
                ", categoryFirstId=" + categoryFirstId +
                ", categorySecondId=" + categorySecondId +
                ", attribute='" + attribute + '\'' +
                ", categoryFirst='" + categoryFirst + '\'' +
                ", categorySecond='" + categorySecond + '\'' +
                ", category='" + category + '\'' +
                ", commission='" + commission + '\'' +
                ", vipCommission='" + vipCommission + '\'' +
                ", vvipCommission='" + vvipCommission + '\'' +
                '}';
    }
}
