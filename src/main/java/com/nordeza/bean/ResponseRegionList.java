/*
 * Response whose data payload is a list of Region entries.
 */
package com.nordeza.bean;

import java.util.List;

public class ResponseRegionList extends ResponseBase {

    public List<Region> data;
}
