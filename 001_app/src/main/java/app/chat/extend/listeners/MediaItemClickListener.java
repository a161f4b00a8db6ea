/*
 * Sends a tap on a media grid item to the MediaFragment action that matches the item's mType.
 * Every tap first calls clearDravavik with the item and view. Most types then ask the bottom
 * callback's canUseMedia with the same type number, and a null callback counts as allowed. Types
 * not listed in the switch do nothing. Types 33 and 34 create their popup helpers on first use and
 * keep them on the fragment, so later taps reuse the same instance.
 */
package app.chat.extend.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.fenbevo.ui.collection.CollectionNewActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.adapter.MediaGridPagerAdapter;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

public class MediaItemClickListener implements MediaGridPagerAdapter.OnItemClickListener {

    public final MediaFragment mediaFragment;

    public MediaItemClickListener(MediaFragment fragment) {
        mediaFragment = fragment;
    }

    @Override
    public void onItemClick(View view, MediaItemBean itemBean) {
        mediaFragment.clearDravavik(itemBean, view);

        switch (itemBean.mType) {
            case 0:
                // A null callback or a true canUseMedia(0) opens the image picker. The same gate
                // is used for types 1, 2, 3, 4, 12 and 15.
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(0)) {
                    mediaFragment.openImagePicker();
                }
                break;
            case 1:
                // Type 1 returns early, in this order, on low sdcard space (with a toast), blocked
                // recording or a blocked war channel, all before the media gate.
                if (!DeviceUtils.hasEnoughSdcardSpace()) {
                    ToastUtil.showResShort(R.string.msg_sdcard_no_space);
                    return;
                }
                if (mediaFragment.isRecordingBlocked()) {
                    return;
                }
                if (MediaFragment.isWarChannelBlocked(mediaFragment)) {
                    return;
                }
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(1)) {
                    mediaFragment.openCameraCapture();
                }
                break;
            case 2:
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(2)) {
                    mediaFragment.openVideoPicker();
                }
                break;
            case 3:
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(3)) {
                    mediaFragment.openContactCardSelect();
                }
                break;
            case 4:
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(4)) {
                    MediaFragment.runLocationFlow(mediaFragment);
                }
                break;
            // Types 7, 8, 10 and 11 run their fragment actions with no media gate and no tracking
            // event.
            case 7:
                MediaFragment.runCallDialog(mediaFragment);
                break;
            case 8:
                MediaFragment.runMeeting(mediaFragment);
                break;
            case 10:
                MediaFragment.runOpenUnion(mediaFragment);
                break;
            case 11:
                MediaFragment.runWarAlarm(mediaFragment);
                break;
            case 12:
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(12)) {
                    // Only when the send rate check passes does type 12 log its event, call
                    // onRecordVideoClick and dismiss the voice helper, if one exists.
                    if (mediaFragment.checkSendRateLimit()) {
                        MediaFragment.trackRecordVideoEvent("01010048");
                        MediaFragment.getBottomClickListener(mediaFragment).onRecordVideoClick();
                        if (null != MediaFragment.getVoiceHelper(mediaFragment)) {
                            MediaFragment.getVoiceHelper(mediaFragment).dismiss();
                        }
                    }
                }
                break;
            case 13:
                MediaFragment.trackHandMeetingEvent("01080101");
                MediaFragment.runHandleMeetingClick(mediaFragment);
                break;
            case 14:
                mediaFragment.joinChannel();
                break;
            case 15:
                // The event is logged before the gate, so it is recorded even when canUseMedia(15)
                // refuses.
                MediaFragment.trackCollectionEvent("04020532");
                if (MediaFragment.getBottomCallback(mediaFragment) == null || MediaFragment.getBottomCallback(mediaFragment).canUseMedia(15)) {
                    CollectionNewActivity.startForResult(MediaFragment.getContextActivity(mediaFragment), MediaFragment.getChatId(mediaFragment), 25);
                }
                break;
            case 16:
                // Type 16 only logs its event and dismisses the voice helper if one is present.
                MediaFragment.trackSpeakOpenEvent("01010056");
                if (null != MediaFragment.getVoiceHelper(mediaFragment)) {
                    MediaFragment.getVoiceHelper(mediaFragment).dismiss();
                }
                break;
            case 33:
                // The GameToolsPopup is built once from the chat id and stored as the meeting
                // helper. Each tap shows it at the tapped view with the fragment's media item.
                if (null == MediaFragment.getMeetingHelper(mediaFragment)) {
                    MediaFragment.setMeetingHelper(mediaFragment, new GameToolsPopup(MediaFragment.getChatId(mediaFragment), mediaFragment.getLayoutInflater(),
                            mediaFragment.getSkinViewFactory()));
                }
                MediaFragment.getMeetingHelper(mediaFragment).showToolsPopup(view, MediaFragment.getMediaItem(mediaFragment));
                break;
            case 34:
                // The MiniGamePopup gets the fragment's media click listener only when it is first
                // created. Each tap shows it with the mini game list for the current media counts
                // and chat id.
                if (null == MediaFragment.getVoiceHelper(mediaFragment)) {
                    MediaFragment.setVoiceHelper(mediaFragment, new MiniGamePopup(MediaFragment.getActivity2(mediaFragment), mediaFragment.getLayoutInflater(),
                            mediaFragment.getSkinViewFactory()));
                    MediaFragment.getVoiceHelper(mediaFragment).setListener(MediaFragment.getMediaClickListener(mediaFragment));
                }
                MediaFragment.getVoiceHelper(mediaFragment).show(view, MediaFragment.getMediaItem(mediaFragment).getMiniGameList(MediaFragment.getMediaCounts(mediaFragment), MediaFragment.getChatId(mediaFragment)));
                break;
            case 35:
                MediaFragment.getBottomClickListener(mediaFragment).onOpenJoinMeetingClick();
                break;
            // Types 36 and 38 share one handler.
            case 36:
            case 38:
                MediaFragment.getBottomClickListener(mediaFragment).onJoinOneMoreClick();
                break;
            case 37:
                MediaFragment.getBottomClickListener(mediaFragment).onCloseWarChannelClick();
                break;
            default:
                return;
        }
    }
}
