/*
 * Subclassing TypeToken keeps List<Plugin> as the generic supertype, so Gson can read the full
 * list type from getType().
 */
package app.game.discussion.ui;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.game.GameProfileUtilActivity;
import com.syvitia.android.im.core.model.Plugin;

import java.util.List;

// Gson type token for a list of plugins
public class PluginListTypeToken extends TypeToken<List<Plugin>> {

    private final GameProfileUtilActivity activity;

    public PluginListTypeToken(GameProfileUtilActivity activity) {
        this.activity = activity;
    }
}
