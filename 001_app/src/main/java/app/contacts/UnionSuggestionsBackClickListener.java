/*
 * Handles the title bar's back button on the union-suggestions screen. Back first leaves selection
 * mode, if it is open, before it closes the screen.
 */
package app.contacts;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.ui.util.ActivityStack;

public class UnionSuggestionsBackClickListener implements View.OnClickListener {
    public final UnionSuggestionsActivity activity;

    public UnionSuggestionsBackClickListener(UnionSuggestionsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clicks from any view other than the title bar's back button are ignored.
        if (v.getId() == TitleBarView.BACK_ID) {
            // A visibility of 0 is View.VISIBLE: while the select-all bar is shown, back only
            // toggles selection mode off and the activity stays open.
            if (UnionSuggestionsActivity.getSelectAllLayout(this.activity).getVisibility() == 0) {
                UnionSuggestionsActivity.toggleSelectionModeFromHost(this.activity);
                return;
            }
            // MainActivity is started before finishing when it is not on the activity stack, so
            // closing this screen does not leave the app without it.
            if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                MainActivity.startWithAnimation(this.activity);
            }
            this.activity.finish();
        }
    }
}
