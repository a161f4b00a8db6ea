/*
 * Opens a followed game's profile from the focus game list. Every tap is tracked, even one with
 * null data. Non-null data starts GameProfileActivityNew with the game's iGameBeloneId, the text
 * of its name and its small head image URL.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.game.MyFocusGameActivity;
import com.syvitia.android.im.core.model.UserGameInfo;

import app.game.adapter.FocusGameAdapter;

public class MyFocusGameItemClickListener implements FocusGameAdapter.OnFocusGameClickListener {

    public final MyFocusGameActivity activity;
    public MyFocusGameItemClickListener(MyFocusGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v, UserGameInfo data) {
        MyFocusGameActivity.trackEvent("04029993");
        if (data != null) {
            GameProfileActivityNew.start(activity, data.iGameBeloneId, data.tGameName.pcBuff, data.tGameSmallHeadImgUrl.pcBuff);
        }
    }
}
