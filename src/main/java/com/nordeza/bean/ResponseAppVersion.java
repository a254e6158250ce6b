/*
 * Response whose data describes one published app version.
 */
package com.nordeza.bean;

public class ResponseAppVersion extends ResponseBase {

    /**
     * versionCode : 2
     * isForceUpdate : true
     * createTime : 1611221799
     * versionName : 1.0.2
     * downloadurl : https://admin.shop.example/uploads/20210116/e79cc8eb8cd4ce39a664c33716b1ed59.apk
     * content : 1,修复网络图库加载失败的问题
     */

    public AppVersion data;

    public static class AppVersion {
        /**
         * versionCode is a String although the sample shows a number, so comparing versions needs
         * parsing. isForceUpdate is a real boolean.
         */
        public String versionCode;
        public boolean isForceUpdate;
        public String createTime;
        public String versionName;
        public String downloadurl;
        public String content;
    }
}
