/*
 * An id, name and remark triple. toString prints name and remark only and leaves id out.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class RemarkBean implements Serializable {

    /**
     * name : -
     * remark :
     */

    public int id;
    public String name;
    public String remark;

    @Override
    public String toString() {
        return "RemarkBean{" +
                "name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
