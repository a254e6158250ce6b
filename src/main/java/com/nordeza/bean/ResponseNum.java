package com.nordeza.bean;

public class ResponseNum extends ResponseBase {

    /**
     * s100 : 2
     * s110 : 1
     * s40 : 4
     * s60 : 1
     * s45 : 1
     * s50 : 0
     * s55 : 1
     * s95 : 1
     * supplement : 1
     * abnormal : 1
     * postpone : 1
     * comments : 2
     * urge : 1
     * refundStatus : 3
     * emptyRun : 1
     * aftersales : 0
     * urgent : 0
     * sign1 : 0
     * reject : 1
     * jr : 0
     * selecttype10 : 2
     * selecttype12 : 1
     * selecttype13 : 0
     * selecttype14 : 1
     * selecttype15 : 0
     * selecttype16 : 0
     */

    public Data data;

    /**
     * Counts keyed by status codes. A key with no field here, such as sign1 or jr in the sample,
     * is dropped, and a missing key leaves 0.
     */
    public static class Data {
        public int s100;
        public int s110;
        public int s40;
        public int s60;
        public int s45;
        public int s50;
        public int s55;
        public int s95;
        public int supplement;
        public int abnormal;
        public int postpone;
        public int comments;
        public int urge;
        public int refundStatus;
        public int emptyRun;
        public int aftersales;
        public int urgent;
        public int reject;

        /**
         * There is no selecttype11; the numbering jumps from 10 to 12.
         */
        public int selecttype10;
        public int selecttype12;
        public int selecttype13;
        public int selecttype14;
        public int selecttype15;
        public int selecttype16;
    }
}
