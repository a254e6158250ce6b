package com.nordeza.bean;

import java.util.List;

/**
 * VIP tiers from sys_dict_data (dictType vip_fee): same shape as ResponseFee.
 */
public class ResponseVipContent extends ResponseBase {
    public List<VipContent> data;

    /**
     * dictLabel is the tier ("VIP"/"SVIP"), dictValue its price, remark its benefits.
     */
    public static class VipContent extends FeeBean {
    }
}
