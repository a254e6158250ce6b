/*
 * Response whose data wraps a rows list of BrandBean.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseBrandTemplate extends ResponseBase{
    public DataBean data;

    public static class DataBean {
        public List<BrandBean> rows;
    }
}
