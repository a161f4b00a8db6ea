/*
 * Bottom dialog offering a voice call, a video call or cancel for the chat in targetId. Each call
 * button picks a launcher by whether targetId is a room id, records an event, starts the call and
 * dismisses the dialog. The constructor never sets targetId, so it must be assigned before a call
 * button is tapped.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceLauncher;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceLauncher2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.im.core.util.ChatIdUtil;

public final class VoiceCallDialog extends Dialog {

    public VoiceCallDialog(Context context) {
        super(context, R.style.UnionDialogNormalStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_voice);

        findViewById(R.id.tv_call_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Room ids go to VoiceLauncher.startVoiceChat and other ids to
                // VoiceLauncher2.launchVoice; the two take different mode codes for the same kind
                // of call.
                boolean hasVideo = ChatIdUtil.isRoomId(targetId);
                IggAgent.getInstance().onEvent("01010022");
                if (!hasVideo) {
                    VoiceLauncher2.launchVoice(getContext(), 21, targetId, null);
                } else {
                    VoiceLauncher.startVoiceChat(getContext(), targetId, 2);
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_call_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean hasVideo = ChatIdUtil.isRoomId(targetId);
                IggAgent.getInstance().onEvent("01010023");
                if (!hasVideo) {
                    VoiceLauncher2.launchVoice(getContext(), 1, targetId, null);
                } else {
                    VoiceLauncher.startVoiceChat(getContext(), targetId, 1);
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sets the window width to the screen width, offsets it by x 0 and y equal to the screen
        // height, and applies the bottom animation style.
        int dialogHeight = ScreenUtil.getScreenHeight();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = dialogHeight;
        lp.width = ScreenUtil.getScreenWidth();
        onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
        // Touching outside the dialog dismisses it, the same as cancel.
        setCanceledOnTouchOutside(true);
    }
    /**
     * Chat target the call buttons launch for, assigned by the caller after construction.
     */
    String targetId;
}
