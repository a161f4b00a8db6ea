/*
 * On a skin change, sets the mine tab's checked state to its current value again, through the
 * static MineTab helpers.
 */
package app.main.tabs;

import app.skin.callback.SkinChangeListener;

public class TabRefreshListener implements SkinChangeListener {
    public final MineTab mineTab;

    public TabRefreshListener(MineTab mine) {
        this.mineTab = mine;
    }

    @Override
    public void onSkinChanged() {
        MineTab.setTabChecked(mineTab, MineTab.isTabChecked(mineTab));
    }
}
