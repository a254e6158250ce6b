/*
 * Login response: the inherited code and msg, plus the user record in data.
 */
package com.nordeza.bean;

public class LoginResult extends ResponseBase{

    public UserBean data;

}
