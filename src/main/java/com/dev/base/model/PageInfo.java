/*
 * Holds a page number and a page size as plain int properties; both start at zero and the setters
 * accept any value without range checks.
 */
package com.dev.base.model;

public class PageInfo {

    /**
     * 页号
     */
    private int pageNumber;

    /**
     * 页记录数
     */
    private int pageSize;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
