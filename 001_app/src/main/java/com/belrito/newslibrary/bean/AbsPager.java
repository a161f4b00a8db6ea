/*
 * Base for paged results, carrying the callback string that changeToPager copies into its Pager.
 */
package com.belrito.newslibrary.bean;

public abstract class AbsPager {
    public String callback;

}
