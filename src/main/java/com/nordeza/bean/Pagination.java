/*
 * Holds paging counters; currentPage starts at 1.
 */
package com.nordeza.bean;

public class Pagination {


    public int currentPageNum;
    public int currentPage = 1;

    public int pageSize;
    public int totalNumberOfResults;
    public int numberOfPages;


    /**
     * Compares currentPageNum with pageSize: with pageSize 10, a value of 7 gives true and 10
     * gives false.
     */
    public boolean isLastPage(){
        return currentPageNum < pageSize;
    }
}
