/*
 * Declares callbacks for a refresh and for scrolling to an index.
 */
package app.ui.pager;

public interface PageListener {
    public void onRefresh();
    public void onScrolled(int index);
}
