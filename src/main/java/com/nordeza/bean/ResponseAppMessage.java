/*
 * Response whose data is a list of AppMsg notices.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseAppMessage extends ResponseBase {

    public List<AppMsg> data;

    public static class AppMsg {
        /**
         * notice_id : 1
         * notice_title : hello
         * notice_type : 2
         * notice_content : <p>测试通知的到风positAebauauu </p>
         * create_by : admin
         * create_time : 2021-01-18 16:41:48
         * update_by :
         * update_time : 2021-01-18 16:55:27
         * remark : 请认栈街道阿三大
         * status : 0
         */

        public int notice_id;
        /**
         * Field names keep the snake_case keys of the sample, so renaming one breaks the match.
         */
        public String notice_title;
        public String notice_type;
        /**
         * Holds HTML markup, such as the paragraph tags in the sample, so it has to be rendered or
         * stripped before display as text.
         */
        public String notice_content;
        public String create_by;
        public String create_time;
        public String update_by;
        public String update_time;
        public String remark;
        public String status;
    }
}
