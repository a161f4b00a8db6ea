/*
 * Forwards a tab button click to the button's listener if one is set. It passes the tab's index,
 * with true as the second argument.
 */
package app.ui.widget;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.TabButton;

public class TabClickListener implements View.OnClickListener {
    public final TabButton tabButton;

    public TabClickListener(TabButton tabButton) {
        this.tabButton = tabButton;
    }

    @Override
    public void onClick(View v) {
        if (TabButton.getListener(tabButton) != null) {
            TabButton.getListener(tabButton).onTabClick(TabButton.getIndex(tabButton), true);
        }
    }
}
