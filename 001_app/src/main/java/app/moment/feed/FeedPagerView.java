/*
 * Two-method contract a paged feed view implements: report a loaded page and set the current item.
 */
package app.moment.feed;

public interface FeedPagerView {
    void onPageLoaded(int i, boolean isRefresh, int pageSize, int totalSize);

    void setCurrentItem(int tag);
}
