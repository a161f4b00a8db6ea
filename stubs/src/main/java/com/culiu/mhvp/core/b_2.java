package com.culiu.mhvp.core;

/**
 * Stands in for the inner scroller interface of the MagicHeaderViewPager library (served by no
 * registry): a page of the header layout. lh() is called when its page is selected, so that it
 * takes up the header's offset.
 */
public interface b_2 {
    void lh();
}
