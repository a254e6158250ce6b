/*
 * Carries one event as a string type plus optional payload slots: two ints, a string and an
 * arbitrary object. Each constructor that takes a type sets it first through the type-only
 * constructor, then fills just the slots it takes, so the others stay 0 or null. The setters let
 * any slot be changed after construction.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class EventEntity implements Serializable {

    /**
     * eventType
     */
    private String type;

    private int arg1;
    private int arg2;

    private String str;

    private Object obj;


    /**
     * The only constructor that leaves type null, so getType returns null for events built here.
     */
    public EventEntity(int arg1) {
        this.arg1 = arg1;
    }

    public EventEntity(String type) {
        this.type = type;
    }

    public EventEntity(String type, int arg1) {
        this(type);
        this.arg1 = arg1;
    }

    public EventEntity(String type, String str) {
        this(type);
        this.str = str;
    }

    public EventEntity(String type, String str, Object obj) {
        this(type);
        this.str = str;
        this.obj = obj;
    }

    public EventEntity(String type, Object obj) {
        this(type);
        this.obj = obj;
    }

    public EventEntity(String type, int arg1, Object obj) {
        this(type, arg1);
        this.obj = obj;
    }

    public EventEntity(String type, int arg1, String str) {
        this(type, arg1);
        this.str = str;
    }

    public EventEntity(String type, int arg1, int arg2) {
        this(type, arg1);
        this.arg2 = arg2;
    }

    /**
     * Chains through the type, int and object constructor and then sets arg2, so str stays null.
     */
    public EventEntity(String type, int arg1, int arg2, Object obj) {
        this(type, arg1, obj);
        this.arg2 = arg2;

    }

    /**
     * Chains through the type, int and string constructor and then sets arg2, so obj stays null.
     */
    public EventEntity(String type, int arg1, int arg2, String str) {
        this(type, arg1, str);
        this.arg2 = arg2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
