/*
 * Describes one priced option within a category. Its standard, vip and vvip prices, weigh and
 * commission are all kept as strings.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class Attribute implements Serializable {

    public int id;

    public int category_id;
    public String title;
    public String price;
    public String vip_price;
    public String vvip_price;
    public String weigh;

    public String commission;

}
