package com.nordeza.bean;

import java.io.Serializable;

public class Region implements Serializable {

    /**
     * id : 450000
     * pid : 0
     * shortname : 广西
     * name : 广西壮族自治区
     * mergename : 中国,广西壮族自治区
     * level : 1
     * pinyin : guangxizhuangzuzizhiqu
     * code : 2
     * zip : 53
     * first : G
     * lng : 108.475953
     * lat : 22.820992
     */

    public int id;
    /**
     * Only id and name are mapped; the other sample keys are dropped.
     */
    public String name;
}
