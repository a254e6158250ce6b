/*
 * Declares string constants that name event kinds; interface fields are implicitly public static
 * final. All 17 values are distinct and start with type_, which is what lets one value be told
 * from another.
 */
package com.nordeza.bean;

public interface EventType {

     String EVENT_GOODS_NUM = "type_goods_num";

     String EVENT_CALCUL_PRICE = "type_calcul_price";

     String EVENT_RECEIVE_TEMPLATE = "type_receive_template";

     String EVENT_USE_TEMPLATE = "type_use_template";
     String EVENT_ADD_TEMPLATE = "type_add_template";

     String EVENT_RESELECT_CATEGORY = "type_reselect_category";

     String EVENT_GO_TO_MINE = "type_go_to_mine";

     String EVENT_AGAIN_ORDER = "type_again_order";

     String EVENT_RFRESH_BALANCE = "type_refresh_balance";
     String EVENT_REFRESH_ORDER_NUMS = "type_refresh_order_nums";
     String EVENT_TYPE_ALI_PAY_SUCCESS = "type_ali_pay_success";
     String EVENT_TYPE_WX_PAY_SUCCESS = "type_wx_pay_success";

     String EVENT_ADD_GOODS_TEMPLATE = "type_add_goods_template";
     String EVENT_REFRESH_GOODS_TEMPLATE = "type_refresh_goods_template";
     String EVENT_REFRESH_NET_GALLERY = "type_refresh_net_gallery";

    /**
     * Its value begins with the same text as EVENT_USE_TEMPLATE, so matching has to compare whole
     * strings with equals, never by prefix.
     */
    String EVENT_USE_TEMPLATE_BRAND = "type_use_template_brand";

    String EVENT_ADD_SPEC_SUEECSS = "type_add_spec_success";
}
