/*
 * On tap, once the holder's selection check passes, opens the in-app browser on a level page whose
 * address ends with the current language code.
 */
package app.chat.meldelor;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.game.storage.MingleConfig;

public class LevelGroupClickListener implements View.OnClickListener {
    public final ClickableBubbleHolder holder;
    public final ChatMsg msg;

    public LevelGroupClickListener(ClickableBubbleHolder holder, ChatMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(msg)) {
            return;
        }
        // The title comes from a string resource on the host activity; the two trailing flags are
        // passed through as is.
        BrowserWebActivity.start(
                ClickableBubbleHolder.getActivity(holder),
                ClickableBubbleHolder.getHostActivity(holder).getString(R.string.group_grouplevel_txt_levelgiftpag),
                "https://app.chatportal.example/integral_group.php?lang=" + MingleConfig.getLanguageCode(),
                true,
                false
        );
    }
}
