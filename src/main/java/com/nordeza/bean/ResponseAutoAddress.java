/*
 * Response whose data holds contact name, phone and a region split into province, city and country
 * ids and names, plus town and detail.
 */
package com.nordeza.bean;

public class ResponseAutoAddress extends ResponseBase {


    public DataBean data;

    public static class DataBean {
        /**
         * cityId : 310100
         * cityName : 上海市
         * provinceId : 310000
         * provinceName : 上海市
         * countryId : 310107
         * townId : 0
         * countryName : 上海市
         */

        public String name;
        public String phone;
        public int cityId;
        public String cityName;
        public int provinceId;
        public String provinceName;
        public int countryId;
        /**
         * townId is an int, 0 in the sample, while countryName there repeats the city name.
         */
        public int townId;
        public String detail;
        public String countryName;
        public String virtualPhone;
    }
}
