/*
 * Reads the input screen's edit text at click time, so the text present at the moment of the tap
 * is what gets passed on.
 */
package union.meldelor.ui.listeners;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorInputActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorSendActivity;


/**
 * Passes the typed text and union id to MeldeLorSendActivity with the constant 1, then logs an
 * analytics event.
 */
public class MeldeLorInputSendListener implements View.OnClickListener {

    private final MeldeLorInputActivity activity;

    public MeldeLorInputSendListener(MeldeLorInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = MeldeLorInputActivity.getContentEdit(activity).getText().toString();
        // Empty text ends the click with no screen opened and no event logged; whitespace-only
        // text is not empty to TextUtils.isEmpty, so it goes through.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        MeldeLorSendActivity.start(activity, 1, MeldeLorInputActivity.getUnionId(activity), text);
        IGGAgent.getInstance().onEvent("01030001");
    }

}
