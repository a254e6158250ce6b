/*
 * Response whose data payload is a single Order returned by a refund request.
 */
package com.nordeza.bean;

public class ResponseOrderRefund extends ResponseBase {

    public Order data;
}
