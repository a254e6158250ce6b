/*
 * Pagination.isLastPage with pageSize 10 is true for currentPageNum 7 and false for 10, so only a
 * short page ends loading.
 */
package com.nordeza.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PaginationTest {

    @Test
    public void aShortPageIsTheLastAndAFullPageAsksForMore() {
        Pagination pagination = new Pagination();
        pagination.pageSize = 10;
        pagination.currentPageNum = 7;
        assertTrue(pagination.isLastPage());
        pagination.currentPageNum = 10;
        assertFalse(pagination.isLastPage());
    }
}
