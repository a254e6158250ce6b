/*
 * One line of a balance history: title, time and a money string, negative in the sample, plus
 * nickname, from, to and note.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class BalanceItem implements Serializable {
    /**
     * title : 派单服务
     * time : 2020,12,23
     * money : -2.00元
     */

    public String title;
    public String time;
    public String money;

    public String nickname;
    public String from;
    public String to;

    public String note;
}
