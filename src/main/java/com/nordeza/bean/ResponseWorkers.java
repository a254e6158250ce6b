/*
 * Paged worker list response, where data carries the total, the code, the msg and one page of
 * Worker rows.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseWorkers extends ResponseBase {
    public DataBean data;

    public static class DataBean {
        public int total;
        public List<Worker> rows;
        public int code;
        public int msg;
    }
}
