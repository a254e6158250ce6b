/*
 * Response whose data payload is a single Order after a refund.
 */
package com.nordeza.bean;

public class ResponseRefund extends ResponseBase {

    public Order data;
}
