/*
 * Text watcher for the game search box in ChatRoomSelectGameActivity that acts only when the text
 * has been cleared. It resets the stored search key and the adapter keyword, then shows the
 * presenter's cached games if there are any, or starts a refresh to load them. Non-empty text is
 * not handled here.
 */
package app.chatroom.listener2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSelectGameActivity;

import app.chatroom.view.ChatRoomGameView;

/**
 * 游戏搜索时文本的改变监听事件.
 */
public class GameSearchTextWatcher implements TextWatcher {

    public final ChatRoomSelectGameActivity activity;

    public GameSearchTextWatcher(ChatRoomSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null counts as empty, and trimming makes whitespace-only input such as "  " count as
        // cleared too.
        String keyword = s == null ? "" : s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ChatRoomSelectGameActivity.setSearchKey(activity, "");
            // The adapter keyword is read back from the activity after it is set, so both hold the
            // same value.
            ChatRoomSelectGameActivity.getGameAdapter(activity).setKeyWord(ChatRoomSelectGameActivity.getSearchKey(activity));
            // The presenter is cast to ChatRoomGameView to reach its games list, so the presenter
            // must be one.
            if (((ChatRoomGameView) activity.getPresenter()).getGames() != null && !((ChatRoomGameView) activity.getPresenter()).getGames().isEmpty()) {
                ChatRoomSelectGameActivity.getGameAdapter(activity).setItems(((ChatRoomGameView) activity.getPresenter()).getGames());
                activity.setEmptyViewVisible(false);
            } else {
                // With no cached games, autoRefresh starts the refresh layout loading instead of
                // leaving the list blank.
                ChatRoomSelectGameActivity.getRefreshLayout(activity).autoRefresh();
            }
        }
    }
}
