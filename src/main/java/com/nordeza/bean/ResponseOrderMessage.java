/*
 * Gson data classes for an order-message list response. DataBean holds the total count and one
 * page of OrderMessage rows, each row being a notification tied to an order. The classes implement
 * Serializable so the parsed objects can be passed along as serialized extras.
 */
package com.nordeza.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseOrderMessage extends ResponseBase implements Serializable {


    public DataBean data;

    public static class DataBean implements Serializable {

        public int total;
        /**
         * Gson matches field names case-sensitively, so codeX and msgX are filled from the JSON
         * keys "code" and "msg". Both values must be numeric in the JSON, because the fields are
         * ints.
         */
        @SerializedName("code")
        public int codeX;
        @SerializedName("msg")
        public int msgX;
        public List<OrderMessage> rows;

        public static class OrderMessage implements Serializable{

            public int id;
            public String name;
            public String tel;
            public Object workerId;
            public int adminId;
            public String orderNo;
            public String msgContent;
            public String msgTitle;
            public String notificationTitle;
            public Object alias;
            public int type;
            public String status;
            public Object extrasparam;
            public Object remark;
            public Object searchValue;
            public Object createBy;
            /**
             * createtime and createTime are separate JSON keys because matching is case-sensitive.
             * A JSON "createTime" lands only in the String field, and a JSON "createtime" lands
             * only in the Object field.
             */
            public Object createtime;
            public String createTime;
            public Object updateBy;
            public Object updatetime;
            public Object updateTime;
            public ParamsBean params;

            /**
             * ParamsBean has no fields, so Gson drops whatever the params object contains and
             * leaves an empty instance.
             */
            public static class ParamsBean implements Serializable{
            }
        }
    }
}
