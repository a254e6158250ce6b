/*
 * Response whose data holds three counts: total, order and system.
 */
package com.nordeza.bean;

public class ResponseMessageNum extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public int total;
        public int order;
        public int system;


    }
}
