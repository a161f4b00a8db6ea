/*
 * Forwards a click on one plugin item to the listener held by the adapter's list view, passing the
 * plugin captured at construction.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileUtilListView;
import com.syvitia.android.im.core.model.Plugin;

// Forwards a click on a plugin item to the list's plugin listener
public class PluginItemClickListener implements View.OnClickListener {

        private final Plugin plugin;
        private final GameUtilAdapter adapter;

        public PluginItemClickListener(GameUtilAdapter adapter, Plugin plugin) {
            this.adapter = adapter;
            this.plugin = plugin;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after binding still receives the
            // click; when it is null, nothing happens.
            if (adapter.listView.listener != null) {
                adapter.listView.listener.onPluginClick(plugin);
            }
        }
}
