/*
 * Upload response whose data object holds only the url string of the uploaded file.
 */
package com.nordeza.bean;

public class UploadResult extends ResponseBase {

    public Data data;

    public static class Data {
        public String url;
    }
}
