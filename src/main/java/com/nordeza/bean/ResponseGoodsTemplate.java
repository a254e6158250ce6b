/*
 * Response listing Goods records directly in data.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseGoodsTemplate extends ResponseBase {

    public List<Goods> data;
}
