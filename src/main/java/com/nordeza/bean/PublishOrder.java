/*
 * Response whose data carries a single Order beside the inherited code and msg.
 */
package com.nordeza.bean;

public class PublishOrder extends ResponseBase {
    public Order data;
}
