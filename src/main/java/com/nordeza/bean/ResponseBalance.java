/*
 * Response whose data wraps a page of BalanceItem rows.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseBalance extends ResponseBase {

    /**
     * rows : [{"title":"派单服务","time":"2020,12,23","money":"-2.00"},{"title":"派单服务","time":"2020,12,23","money":"-2.00"},{"title":"派单服务","time":"2020,12,23","money":"-2.00"},{"title":"派单服务","time":"2020,12,23","money":"-2.00"},{"title":"派单服务","time":"2020,12,23","money":"-2.00"},{"title":"派单服务","time":"2020,12,22","money":"-2.00"},{"title":"派单服务","time":"2020,12,22","money":"-2.00"},{"title":"派单服务","time":"2020,12,22","money":"-2.00"},{"title":"派单服务","time":"2020,12,22","money":"-2.00"},{"title":"派单服务","time":"2020,12,22","money":"-2.00"}]
     * total : 44
     * code : 1
     * msg :
     */

    public Data data;

    /**
     * Repeats its own code and msg beside total and rows, separate from the outer ones inherited
     * from ResponseBase. total counts all records, 44 in the sample, while rows holds one page, 10
     * there.
     */
    public static class Data {
        public int total;

        public int code;

        public String msg;
        public List<BalanceItem> rows;
    }
}
