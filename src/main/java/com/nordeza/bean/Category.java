package com.nordeza.bean;

import java.io.Serializable;

public class Category implements Serializable {

    /**
     * id : 63
     * pid : 60
     * type : selecttype
     * title : 抽油烟机
     * diyname : null
     * keywords : null
     * description : null
     * image : null
     * toptime : 0
     * weigh : 0
     * status : normal
     * selected : true
     */

    public int id;
    public int pid;
    public String title;
    public String icon;
    public int weigh;
    public String temp;
    /**
     * Filled from the JSON key "isSelected". A key named "selected", as in the sample, never
     * reaches this field, which then stays false.
     */
    public boolean isSelected;

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", pid=" + pid +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", weigh=" + weigh +
                ", isSelected=" + isSelected +
                '}';
    }
}
