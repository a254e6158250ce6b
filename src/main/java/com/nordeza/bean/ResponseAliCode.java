/*
 * Response whose payload is a single string in data, beside code and msg.
 */
package com.nordeza.bean;

public class ResponseAliCode extends ResponseBase {
    public String data;
}
