/*
 * Opens the gift share screen on click, once gift info is loaded. It records a stat, marks the
 * first detail share done and hides the share reminder. Then it builds a share URL from the gift
 * id and language key and passes it, with the gift's icon, game name, id, intro and name, to
 * GiftDetailShareActivity.start.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.GiftDetailShareActivity;

import app.game.storage.MingleConfig;
import app.ui.util.LanguageUtils;

public class ShareClickListener implements View.OnClickListener {
    private final GiftDetailCallback2   detailCallback;

    public ShareClickListener(GiftDetailCallback2 detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void onClick(View v) {
        // Does nothing if gift info has not been loaded, since every later step reads from it.
        if (NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity) != null) {
            NorbeRiaDetailActivity.logStat("04020430");
            // Sets the first-share flag and hides the reminder stub, so the reminder is not shown
            // again after a share.
            MingleConfig.getInstance().setGiftDetailShareFirst(true);
            NorbeRiaDetailActivity.getShareRemindStub(detailCallback.activity).setVisibility(View.GONE);
            // The query carries the numeric gift id and the language key from the application
            // context.
            String urlStr = "http://share.example/views/sharegift.html?giftId=" + NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity).getLlMeldeLorId() + "&lang=" + LanguageUtils.getLanguageKey(detailCallback.activity.getApplicationContext());
            GiftDetailShareActivity.start(detailCallback.activity, NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity).getPcIcon(),
                    NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity).getPcGameName(), urlStr, String.valueOf(NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity).getLlMeldeLorId()),
                    NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity).getPcIntroduce(), NorbeRiaDetailActivity.getGiftInfo(detailCallback.activity).getPcMeldeLorName());
        }
    }
}
