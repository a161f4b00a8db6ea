/*
 * Binds location messages. The description comes from the content, and the map preview shows a
 * default drawable sized from the stored point. The bubble width is matched to the map before the
 * click handlers are attached. A tap reads coordinates from the file path as JSON and tries
 * IntentUtils.openMap, falling back to LocationMapActivity. It then marks status 5 both on the
 * message and in the chat model. The inner listeners reach holder state through the static
 * accessors at the end.
 */
package app.chat.holder;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.map.LocationMapActivity;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.ui.util.IntentUtils;
import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import chat.view.state.ChatViewState;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

import org.json.JSONObject;

/**
 * 地理位置消息
 *
 */
public class LocationHolder extends BaseChatItemView {

    public BubbleImageView mapImage;

    public TextView descText;

    @Override
    public View createContentView(boolean isOutgoing) {

        descText = (TextView) itemView.findViewById(R.id.tv_location_desc);
        mapImage = (BubbleImageView) itemView.findViewById(R.id.iv_location_map);
        // The same touch listener is set again on every bind by loadMapPreview.
        parentView.setOnTouchListener(mapImage.getTouchListener());
        return itemView;
    }

    /**
     * 修正气泡视图的宽度
     *
     */
    public final View matchBubbleWidth(LocationHolder holder) {
        // Copies the map image's layout width onto parentView and reassigns the params so the
        // change is applied. It returns parentView, which bindClicks uses as the click target. It
        // must run after loadMapPreview has sized the map.
        View view = holder.parentView;
        ImageView mapView = holder.mapImage;
        View parent = view;
        parent.getLayoutParams().width = mapView.getLayoutParams().width;
        parent.setLayoutParams(parent.getLayoutParams());
        return view;
    }

    @Override
    public void bindMessage(final ChatMsg message, final boolean isOutgoing) {
        // The content doubles as the label passed to the map screen on tap.
        String desc = message.getContent();
        descText.setText(desc);

        // The order below matters: loadMapPreview sets the map size before bindClicks copies that
        // width onto the bubble.
        bindSenderName(nicknameView, message);
        //上方地图预览
        loadMapPreview(this, message, isOutgoing);
        // 更新发送的进度显示
        updateSendProgress((BaseChatItemView) this, message, isOutgoing);
        /*
         * All onClick, onLongClick bound together
         */
        bindClicks(this, message, isOutgoing);
        bindAvatar(avatarView, message);
        super.bindMessage(message, isOutgoing);

    }

    @Override
    public void bindMessageLite(ChatMsg itemChatMsg, boolean isOutgoing) {
        super.bindMessageLite(itemChatMsg, isOutgoing);
    }

    /**
     * All onClick, onLongClick bound together
     */
    public final void bindClicks(LocationHolder holder, ChatMsg message, boolean isOutgoing) {
        View matchedBubbleView = matchBubbleWidth(holder);
        matchedBubbleView.setOnClickListener(new LocationClickListener(holder, message));
        matchedBubbleView.setOnLongClickListener(new LocationLongClickListener(message, isOutgoing));
    }

    @Override
    public void bindContent(ChatMsg message, boolean isOutgoing, boolean showTime) {
        super.bindContent(message, isOutgoing, showTime);
    }

    @Override
    public void bindBody(ChatMsg message, boolean isOutgoing, boolean showStatus) {
        // The net rule: the send state is updated only when isOutgoing is false and the status is
        // not 11; the read receipt is always updated.
        if (!isOutgoing) {
            // 发送方式更新只需要对发送消息做处理
            if (!isOutgoing && message.getStatus() != 11) {
                updateSendState(message);
            }
        }
        updateReadReceipt(isOutgoing, showStatus, message.getStatus());
    }

    /**
     * When a point exists, the map image is resized to it (x as width, y as height). The image is
     * always the default location drawable; no map is loaded from a URL.
     */
    public void loadMapPreview(LocationHolder holder, ChatMsg message, boolean isOutgoing) {
        BubbleImageView imageView = holder.mapImage;
        final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        final Point point = message.mMessageBean.imagePoint;
        if (point != null) {
            lp.height = point.y;
            lp.width = point.x;
            mapImage.setLayoutParams(lp);
        }
        message.getUrl();
        imageView.setImageResource(R.drawable.location_default_img);
        holder.parentView.setOnTouchListener(imageView.getTouchListener());
    }

    /**
     * Outside selection mode a long click shows the copy menu rather than the full message menu;
     * it always returns false.
     */
    protected class LocationLongClickListener implements View.OnLongClickListener {

        public final ChatMsg chatMsg;

        public LocationLongClickListener(ChatMsg chatMsg, boolean isOutgoing) {
            this.chatMsg = chatMsg;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!isSelectModeOff()) {
                return false;
            }
            LocationHolder.getCallback(LocationHolder.this).showCopyMenu(chatMsg);
            return false;
        }
    }

    private class LocationClickListener implements View.OnClickListener {

        public final ChatMsg chatMsg;
        public final LocationHolder locationHolder;

        public LocationClickListener(LocationHolder holder, ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
            locationHolder = holder;
        }

        @Override
        public void onClick(View v) {
            // In selection mode the tap only selects the message and no map is opened.
            if (!handleSelectClick(chatMsg)) {
                return;
            }
            try {
                String message = chatMsg.getFilePath();
                String content = chatMsg.getContent();
                // Coordinates start at 0,0 and result at false. If the file path is not JSON with
                // both keys, the exception is swallowed here and the fallback below runs with
                // those zero defaults.
                double longitude = 0;
                double latitude = 0;
                boolean result = false;
                try {
                    // The file path is expected to hold a JSON object with numeric "longitude" and
                    // "latitude" keys.
                    JSONObject json = new JSONObject(message);
                    longitude = json.getDouble("longitude");
                    latitude = json.getDouble("latitude");
                    result = IntentUtils.openMap(LocationHolder.getActivity(LocationHolder.this), latitude, longitude, content);
                } catch (Exception e) {
                    // 坐标解析失败时使用默认坐标
                }
                // The fallback map activity opens only when openMap failed or threw and the
                // presenter still has a friend view.
                if (!result && LocationHolder.getPresenter(LocationHolder.this).getFriendView() != null) {
                    LocationMapActivity.start(LocationHolder.getParentActivity(LocationHolder.this), latitude, longitude, content);
                }
                chatMsg.getUrl();

                // After any tap that passes selection, status 5 is set on the in-memory message
                // and stored through the chat model for that friend and client id. The map image
                // is reset to the default drawable.
                chatMsg.setStatus(5);
                LocationHolder.getMapImage(locationHolder).setImageResource(R.drawable.location_default_img);
                ChatBaseFragment.getChatModel().updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), 5);
            } catch (Exception e) {
                // Any failure in the whole tap path is logged with its stack trace instead of
                // reaching the click dispatcher.
                LogUtils.errorLink("LocationHolder" + LogHelper.getStackTraceString(e));
            }
        }
    }

    public static MessageMenu getCallback(LocationHolder holder) {
        return holder.chatAdapterHelper;
    }

    public static Activity getActivity(LocationHolder holder) {
        return holder.mActivity;
    }

    public static ChatViewState getPresenter(LocationHolder holder) {
        return holder.chatPresenter;
    }

    /**
     * Returns the same mActivity as getActivity.
     */
    public static Activity getParentActivity(LocationHolder holder) {
        return holder.mActivity;
    }

    public static BubbleImageView getMapImage(LocationHolder holder) {
        return holder.mapImage;
    }
}
