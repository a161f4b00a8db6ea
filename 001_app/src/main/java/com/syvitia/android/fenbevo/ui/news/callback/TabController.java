/*
 * Contract for counting tabs, mapping a position to a tab id and selecting a tab by position.
 */
package com.syvitia.android.fenbevo.ui.news.callback;

public interface TabController {

    int getTabCount();

    int getTabId(int position);

    void selectTab(int position);
}
