/*
 * Common envelope: the Response classes that extend it inherit this code and msg.
 */
package com.nordeza.bean;

public class ResponseBase {
    public int code;
    public String msg;
}
