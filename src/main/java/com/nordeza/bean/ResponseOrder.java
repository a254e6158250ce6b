/*
 * Response whose data pairs a total count with one list of Order rows.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseOrder extends ResponseBase  {

    public Data data;

    public static class Data {
        public int total;
        public List<Order> rows;
    }
}
