/*
 * Shows a location message. The content is the address text, the URL is a map snapshot shown in a
 * bubble image, and the file path holds JSON with latitude and longitude. A tap tries to open an
 * external map at those coordinates. Whether or not that works, the tap then marks the message
 * status 5 in memory and in the chat model and reloads the snapshot. A long press offers the
 * forward menu rather than the default one, and both listeners are built on each bind around the
 * message they handle.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.load.BubbleImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.util2.LogUtils;

import org.json.JSONObject;

public class LocationHolder extends MessageItemBase {

    private BubbleImageView bubbleImage;
    private TextView descText;

    @Override
    public final View createContentView(boolean isSelfMsg) {
        descText = (TextView) rootView.findViewById(R.id.tv_location_desc);
        bubbleImage = (BubbleImageView) rootView.findViewById(R.id.iv_location_map);
        // Set here and again on every bind, so the touch handler is in place even before the first
        // bind.
        parentView.setOnTouchListener(bubbleImage.getTouchListener());
        return rootView;
    }

    @Override
    public final void bindMessage(ChatMsg msg, boolean isSelfMsg) {
        String content = msg.getContent();
        descText.setText(content);

        bindNickname(nicknameView, msg);
        ViewGroup.LayoutParams layoutParams = bubbleImage.getLayoutParams();
        Point imagePoint = msg.mMessageBean.imagePoint;
        // With no point, the image keeps its current layout size.
        if (imagePoint != null) {
            layoutParams.height = imagePoint.y;
            layoutParams.width = imagePoint.x;
            bubbleImage.setLayoutParams(layoutParams);
        }
        bubbleImage.loadImage(msg.getUrl(), false);
        parentView.setOnTouchListener(bubbleImage.getTouchListener());

        updateStatusVisibility(LocationHolder.this, msg, isSelfMsg);

        // The bubble takes the image's width, whether or not the point above changed it.
        parentView.getLayoutParams().width = bubbleImage.getLayoutParams().width;
        parentView.setLayoutParams(parentView.getLayoutParams());

        parentView.setOnClickListener(new LocationClickListener(LocationHolder.this, msg));
        parentView.setOnLongClickListener(new LocationLongClickListener(msg, isSelfMsg));

        bindAvatar(avatarView, msg);
        super.bindMessage(msg, isSelfMsg);
    }

    @Override
    public final void updateMessage(ChatMsg msg, boolean isSelfMsg) {
        super.updateMessage(msg, isSelfMsg);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        // Status 11 skips the send-state update for messages from others; the read state is bound
        // in every case.
        if (!isSelfMsg && msg.getStatus().intValue() != 11) {
            bindSendState(msg);
        }
        bindReadState(isSelfMsg, isLastOne, msg.getStatus().intValue());
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        super.onBindExtra(msg, isSelfMsg, isLastOne);
    }

    private final class LocationClickListener implements View.OnClickListener {

        private final ChatMsg chatMsg;
        /**
         * Held to reach the owning holder's image view when a tap reloads the snapshot.
         */
        private final LocationHolder owner;

        public LocationClickListener(LocationHolder owner, ChatMsg aMsg) {
            this.chatMsg = aMsg;
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (onSelectClick(chatMsg)) {
                try {
                    String mapStr = chatMsg.getFilePath();
                    String strAddressTitle = chatMsg.getContent();
                    boolean isOpenMap = false;
                    try {
                        // A malformed path or a missing key throws here, is swallowed, and leaves
                        // isOpenMap false.
                        JSONObject json = new JSONObject(mapStr);
                        double longitude = json.getDouble("longitude");
                        double latitude = json.getDouble("latitude");
                        isOpenMap = ClipboardUtils.openMap(mActivity, latitude, longitude, strAddressTitle);
                    } catch (Exception jEx) {
                        // map not opened; handled by the listener below
                    }

                    // The item callback is told about the message only when the map did not open.
                    if (!isOpenMap && chatContext.itemCallback != null) {
                        chatContext.itemCallback.onMsgUpdated(chatMsg);
                    }

                    String url = chatMsg.getUrl();
                    // Status 5 is set on the in-memory message before the reload and stored only
                    // after it, so an exception from the reload leaves the stored status
                    // unchanged.
                    chatMsg.setStatus(5);

                    BubbleImageLoadView imageView = owner.bubbleImage;
                    // Passes no message, only the snapshot URL, with the loading drawable as
                    // placeholder.
                    imageView.displayImage(null, url, false, false, imageView.getDisplayOptions(false, url), R.drawable.ic_chat_image_loading);
                    ChatBaseFragment.getChatModel().updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), 5);
                } catch (Exception ex) {
                    LogUtils.errorLink("LocationHolder" + ex.getMessage());
                }
            }
        }
    }

    protected final class LocationLongClickListener implements View.OnLongClickListener {

        private final ChatMsg chatMsg;

        public LocationLongClickListener(ChatMsg chatMsg, boolean b) {
            this.chatMsg = chatMsg;
        }

        @Override
        public boolean onLongClick(View view) {
            if (isNotSelectMode()) {
                // Unlike the other bubbles, a long press here shows the forward menu.
                bubbleHelper.showForwardMenu(chatMsg);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

}
