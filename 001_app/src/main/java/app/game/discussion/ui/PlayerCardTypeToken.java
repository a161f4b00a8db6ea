/*
 * Gson TypeToken that captures PlayerCardItemInfo[] for JSON parsing; a subclass is needed because
 * TypeToken's constructor is protected.
 */
package app.game.discussion.ui;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class PlayerCardTypeToken extends TypeToken<PlayerCardItemInfo[]> {

    public final GameDiscussionFragment fragment;

    public PlayerCardTypeToken(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }
}
