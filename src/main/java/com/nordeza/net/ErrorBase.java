package com.nordeza.net;

/**
 * A failed request as the screens see it: the server's code and message (code -1 when no body
 * came back).
 */
public class ErrorBase {
    public int code;
    public String message;

    public ErrorBase(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
