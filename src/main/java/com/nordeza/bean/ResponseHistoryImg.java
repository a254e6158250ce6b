/*
 * Response whose data is a list of image records. Each DataBean carries audit fields, an id, an
 * adminId and one img URL. The field names mirror the sample's keys, including both createTime and
 * createtime, which are separate fields.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseHistoryImg extends ResponseBase {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * searchValue :
         * createBy : admin
         * createTime : 2020-12-31 11:28:56
         * updateBy :
         * updateTime : 2020-12-31 11:28:56
         * remark :
         * params : {}
         * createtime : 2020-12-31 11:28:56
         * updatetime : 2020-12-31 11:28:56
         * id : 10
         * adminId : 0
         * img : http://admin.shop.example/uploads/20201228/eee44be3cb2ce241c9bc96c8eab06d73.jpg
         */

        public String searchValue;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String remark;
        /**
         * Typed as the empty nested ParamsBean, which is distinct from Order.ParamsBean.
         */
        public ParamsBean params;
        public String createtime;
        public String updatetime;
        public int id;
        public int adminId;
        /**
         * img holds one URL per record.
         */
        public String img;

        /**
         * Has no fields, so an instance carries no data.
         */
        public static class ParamsBean {
        }
    }
}
