/*
 * Serializable role record that Gson parses into the roles list of UserBean. Fields typed Object
 * accept any JSON value, including null.
 */
package com.nordeza.bean;

import java.io.Serializable;

public class RolesBean implements Serializable {

    public int roleId;
    public String roleName;
    public String roleSort;
    public String dataScope;
    public Object createTime;
    public Object remark;
    public boolean admin;
    /**
     * ParamsBeanX has no fields, so any params content is discarded during parsing.
     */
    public ParamsBeanX params;
    public String status;
    public boolean flag;
    public Object menuIds;
    public Object deptIds;
    public Object searchValue;
    public Object createBy;
    public Object createtime;
    public Object updateBy;
    public Object updatetime;
    public Object updateTime;
    public Object delFlag;
    public String roleKey;

    public static class ParamsBeanX implements Serializable {
    }
}
