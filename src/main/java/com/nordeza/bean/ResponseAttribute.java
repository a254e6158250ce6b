/*
 * Response listing Attribute records in data.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseAttribute extends ResponseBase{
    public List<Attribute> data; //rows
}
