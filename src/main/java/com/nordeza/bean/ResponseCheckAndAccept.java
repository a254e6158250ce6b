/*
 * Response whose data holds only a status string, such as 10 in the sample.
 */
package com.nordeza.bean;

public class ResponseCheckAndAccept extends ResponseBase {

    /**
     * status : 10
     */

    public Data data;

    public static class Data {
        public String status;
    }
}
