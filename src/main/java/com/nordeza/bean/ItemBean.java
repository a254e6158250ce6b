/*
 * A name and image URL pair, as in the sample above.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {

    /**
     * name : 【老师】:
     * image : http://admin.shop.example/uploads/random/20210202/7a50fca00a3b98efa6ce12c5844feff1.png
     */

    public String name;
    public String image;

}
