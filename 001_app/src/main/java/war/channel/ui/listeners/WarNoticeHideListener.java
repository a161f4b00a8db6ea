/*
 * Collapses the war voice notice on any item click in the status list. The content text is hidden
 * and the chat text gets its notice button background back, whichever item or view was tapped.
 */
package war.channel.ui.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.adapter.ChatVideoStatusAdapter;

public class WarNoticeHideListener implements ChatVideoStatusAdapter.OnItemClickListener {

    public final WarVoiceActivity activity;

    public WarNoticeHideListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        WarVoiceActivity.getContentText(activity).setVisibility(View.GONE);
        WarVoiceActivity.getChatText(activity).setBackgroundResource(R.drawable.btn_war_voice_notice);
    }
}
