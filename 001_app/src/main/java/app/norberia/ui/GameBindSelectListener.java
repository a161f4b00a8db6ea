/*
 * Handles a pick in the game selection dialog. It looks up the chosen game in the list the
 * listener was built with and asks the owner's detail presenter to exchange a gift for that game,
 * with the result reported through the stored callback.
 */
package app.norberia.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.norberia.ui.widget.GiftDetailPresenter;
import app.profile.listener.SelectGameDialog;

import java.util.ArrayList;

public class GameBindSelectListener implements SelectGameDialog.OnGameSelectedListener{
    public final GiftDetailCallback2 owner;
    public final ArrayList<SelectGameDetail> data;
    public final GiftDetailPresenter.GiftActionCallback callback;

    public GameBindSelectListener(GiftDetailCallback2 owner, ArrayList<SelectGameDetail> data, GiftDetailPresenter.GiftActionCallback callback) {
        this.owner = owner;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onGameSelected(SelectGameBean selectBean, int i) {
        // The index i must lie within data, because get throws IndexOutOfBoundsException
        // otherwise.
        SelectGameDetail item = data.get(i);
        // An item with a null or empty game id is ignored, so no exchange starts and this listener
        // makes no call to the callback.
        if(!TextUtils.isEmpty(item.getPcGameId())) {
            owner.activity.getPresenter().exchangeGift(item.getIGameBeloneId(), item.getPcGameId(), 0, callback);
        }
    }
}
