package com.nordeza.bean;

import java.io.Serializable;

public class BrandBean implements Serializable {
    /**
     * id : 91
     * title : 西门子
     * company : 上海西门子有限公司
     * weigh : 2
     */

    public int id;
    public String title;
    public String company;
    /**
     * weigh is an int here, while Attribute keeps weigh as text.
     */
    public int weigh;

}
