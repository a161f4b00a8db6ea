/*
 * Click listener that forwards a tap to the button listener stored in a ChatVideoButtonView,
 * passing the fixed anchor view rather than the tapped view, and does nothing while no such
 * listener is set.
 */
package app.chat.video;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.video.ChatVideoButtonView;

public class ChatVideoButtonClickListener implements View.OnClickListener {
    public final View anchorView;
    public final ChatVideoButtonView buttonView;

    public ChatVideoButtonClickListener(ChatVideoButtonView buttonView, View anchorView) {
        this.buttonView = buttonView;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        if (ChatVideoButtonView.getButtonListener(buttonView) != null) {
            ChatVideoButtonView.getButtonListener(buttonView).onButtonClick(anchorView);
        }
    }
}
