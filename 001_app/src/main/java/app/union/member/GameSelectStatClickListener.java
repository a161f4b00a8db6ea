/*
 * Click listener whose only effect is reporting the fixed event id through
 * UnionSelectGameActivity.reportEventId; it changes no state.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;

public class GameSelectStatClickListener implements View.OnClickListener {

    public final UnionSelectGameActivity activity;

    public GameSelectStatClickListener(UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UnionSelectGameActivity.reportEventId("05070102");
    }
}
