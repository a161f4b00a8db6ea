/*
 * Routes a plugin click from the tool list. It tracks the click and reports entry with the plugin
 * id, then picks the opener by iJumpType: 1 goes to openPluginUrl, 2 to openPluginSns and 3 to
 * openPluginJump.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.game.GameProfileUtilListView;
import com.syvitia.android.im.core.model.Plugin;

import app.analytics.event.OutsideGameToolEvent;

// Opens a clicked plugin according to its jump type
public class GameHomePluginListener implements GameProfileUtilListView.PluginClickListener {

        private final GameHomeFragment fragment;

        public GameHomePluginListener(GameHomeFragment fragment) {
            this.fragment = fragment;
        }

    @Override
        public void onPluginClick(Plugin plugin) {
            GameHomeFragment.trackEvent("02030102");
            OutsideGameToolEvent.reportEnter(plugin.iId);
            // Other jump types are still tracked and reported, but nothing opens.
            if (plugin.iJumpType == 1) {
                fragment.openPluginUrl(plugin);
            } else if (plugin.iJumpType == 2) {
                fragment.openPluginSns(plugin);
            } else if (plugin.iJumpType == 3) {
                fragment.openPluginJump(plugin);
            }
        }
}
