/*
 * Holds a result string and a Data of phone, name and a nested Address with province, city,
 * district and detail. Unlike the Response classes that extend ResponseBase, it has no code or
 * msg. Each level defines toString, so printing the top object prints the whole tree.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class ResponseAddressAnalyze implements Serializable {

    /**
     * result : 1
     */

    public String result;
    public Data data;

    public static class Data implements Serializable {

        public String phone;
        public String name;
        public Address address;

        public static class Address implements Serializable {
            /**
             * province : 山西
             * city : 长治市
             * district : 襄垣县
             */

            public String province;
            public String city;
            public String district;
            /**
             * detail is absent from the sample and stays null unless provided.
             */
            public String detail;

            @Override
            public String toString() {
                return "Address{" +
                        "province='" + province + '\'' +
                        ", city='" + city + '\'' +
                        ", district='" + district + '\'' +
                        ", detail='" + detail + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "phone='" + phone + '\'' +
                    ", name='" + name + '\'' +
                    ", address=" + address +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ResponseAddressAnalyze{" +
                "result='" + result + '\'' +
                ", data=" + data +
                '}';
    }
}
