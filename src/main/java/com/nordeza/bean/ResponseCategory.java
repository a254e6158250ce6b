/*
 * Response listing Category records directly in data.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseCategory extends ResponseBase{
    public List<Category> data;//rows
}
