package com.culiu.mhvp.core.a;

/**
 * Stands in for the empty-view settings of the MagicHeaderViewPager library's list page (served by
 * no registry): how the custom empty view is laid out under the header space while the list is
 * empty.
 */
public class a_2 {
    /** Height of the empty area in pixels; -1 fills the list below the header block. */
    public int aIr = -1;
    /** Space above the empty view in pixels. */
    public int aIs;
}
