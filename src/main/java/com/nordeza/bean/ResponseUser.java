/*
 * Response whose data payload is a single UserBean.
 */
package com.nordeza.bean;

public class ResponseUser extends ResponseBase {


    public UserBean data;
}
