/*
 * Holds one postal address together with its contact. The province, city and district each come as
 * a display name paired with a numeric id, followed by free-text detail, phone and name.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    /**
     * provinceName : 广西壮族自治区
     * provinceId : 450000
     * cityName : 南宁市
     * cityId : 450100
     * districtName : 西乡塘区
     * districtId : 450107
     * detail : 银泰城
     */

    public String provinceName;
    public int provinceId;
    public String cityName;
    public int cityId;
    public String districtName;
    public int districtId;
    public String detail;
    public String phone;
    public String name;

    @Override
    public String toString() {
        // Prints every field in declaration order for debugging. Strings that were never set print
        // as null, and ints that were never set print as 0.
        return "AddressBean{" +
                "provinceName='" + provinceName + '\'' +
                ", provinceId=" + provinceId +
                ", cityName='" + cityName + '\'' +
                ", cityId=" + cityId +
                ", districtName='" + districtName + '\'' +
                ", districtId=" + districtId +
                ", detail='" + detail + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
