/*
 * Response listing FeeBean records in data.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseFee extends ResponseBase {
    public List<FeeBean> data;
}
