/*
 * Response for remark templates, where data.rows holds the template entries parsed by Gson.
 */
package com.nordeza.bean;

import java.util.List;

/**
 * 备注模板
 */
public class ResponseRemarkTemplate extends ResponseBase {

    /**
     * Returns the parsed data field as it is, which is null when the JSON carried no data key.
     */
    public DataBean getData() {
        return data;
    }

    public DataBean data;

    public static class DataBean {

        public List<RemarkBean> rows;

        public static class RowsBean {

            public int id;
            public int userId;
            public Object createtime;
            public Object createBy;
            public Object createTime;
            public Object updatetime;
            public Object updateBy;
            public Object updateTime;
            public ParamsBean params;
            public String name;
            public String remark;
            public Object searchValue;

            public static class ParamsBean {
            }
        }
    }
}
