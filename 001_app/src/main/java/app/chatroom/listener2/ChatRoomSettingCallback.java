/*
 * Turns the results of chat-room management requests into updates on the settings screen. Most
 * handlers hide the loading state, show an error toast for a nonzero code and then reset the
 * affected control from the activity's stored room state, so a failed change snaps back. onFailure
 * and onTopicError instead treat zero as done: they finish every open chat screen and then the
 * settings screen itself.
 */
package app.chatroom.listener2;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.chatroom.view.ChatRoomManageView;
import chatroom.image.ChatRoomImageUtil;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.ui.util.ActivityStack;

public class ChatRoomSettingCallback implements ChatRoomManageView.ChatRoomManageCallback {

  public final ChatRoomSettingActivity activity;

  public ChatRoomSettingCallback(ChatRoomSettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Zero closes the chat screens and this activity; any other code shows a toast and the screen
   * stays open.
   */
  @Override public void onFailure(int businessError) {
    activity.showLoading(false);
    if (businessError == 0) {
      ActivityStack.getInstance()
          .finishActivitiesOf(ChatActivity.class);
      activity.finish();
    } else {
      ErrorMessages.showErrorToast(businessError);
    }
  }

  /**
   * The tip text is shown on the room-name item itself rather than as a toast.
   */
  @Override public void onNameError(String tips) {
    ChatRoomSettingActivity.getRoomNameItem(activity).setDataTips(tips);
    activity.showLoading(false);
  }

  /**
   * Unlike the other handlers, there is no zero check here, so any code goes straight to the toast
   * helper.
   */
  @Override public void onLoadError(int businessError) {
    ErrorMessages.showErrorToast(businessError);
    activity.showLoading(false);
  }

  /**
   * A null info is ignored and the views keep their previous state.
   */
  @Override public void onInfoLoaded(ChatRoomInfo info) {
    if (info != null){
      ChatRoomSettingActivity.setRoomInfo(activity, info);
      ChatRoomSettingActivity.refreshViews(activity);
    }
  }

  /**
   * On success the avatar is reloaded from the head URL derived from the room info the activity
   * holds.
   */
  @Override public void onSaveResult(int iRet, String name, String url) {
    activity.showLoading(false);
    if (iRet == 0) {
      ChatRoomSettingActivity.getRoomAvatar(activity).setAvatarGame(ChatRoomImageUtil.getRoomHeadUrl(ChatRoomSettingActivity.getRoomInfo(activity)));
    } else {
      ErrorMessages.showErrorToast(iRet);
    }
  }

  @Override public void onSaveError(int businessError) {
    activity.showLoading(false);
    if (businessError != 0) {
      ErrorMessages.showErrorToast(businessError);
    }
    // Whatever the outcome, the mute-all switch is reset to the stored state; zero only skips the
    // toast.
    ChatRoomSettingActivity.getBannedSpeakItem(activity).setChecked(ChatRoomSettingActivity.queryAllMuted(activity));
  }

  /**
   * Same pattern as the mute-all switch: zero resets silently.
   */
  @Override public void onMuteError(int businessError) {
    activity.showLoading(false);
    if (businessError != 0) {
      ErrorMessages.showErrorToast(businessError);
    }
    // This resets the open-room switch from queryOpenRoom, not the mute switch.
    ChatRoomSettingActivity.getOpenRoomItem(activity).setChecked(ChatRoomSettingActivity.queryOpenRoom(activity));
  }

  /**
   * The loading state stays up until a call arrives with lastData true; an empty URL leaves the
   * avatar unchanged.
   */
  @Override public void onUpdated(boolean lastData, String pcBigImgUrl) {
    if (!TextUtils.isEmpty(pcBigImgUrl)){
      ChatRoomSettingActivity.getRoomAvatar(activity).setAvatarUser(pcBigImgUrl);
    }
    if (lastData){
      activity.showLoading(false);
    }
  }

  @Override public void onJoinError(int businessError) {
    activity.showLoading(false);
    if (businessError != 0) {
      ErrorMessages.showErrorToast(businessError);
    }
    // Resets the add-to-message-list switch from the stored state.
    ChatRoomSettingActivity.getAddToMessageListItem(activity).setChecked(ChatRoomSettingActivity.queryInMessageList(activity));
  }

  @Override public void onRemoveError(int businessError) {
    activity.showLoading(false);
    // Here zero counts as success and shows the change-ok toast.
    if (businessError != 0) {
      ErrorMessages.showErrorToast(businessError);
    } else {
      ToastUtil.showResShort(R.string.chatroom_change_ok);
    }
    // The password item shows the "on" label when the stored room needs a password (value 1) and
    // "off" for any other value.
    ChatRoomSettingActivity.getInputPasswordItem(activity).setRightTips(ChatRoomSettingActivity.getRoomInfo(activity).getINeedPassWord().intValue() == 1 ? R.string.recent_chat_txt_mute_on : R.string.recent_chat_txt_mute_off);
  }

  @Override public void onPublicError(int businessError) {
    activity.showLoading(false);
    if (businessError != 0) {
      ErrorMessages.showErrorToast(businessError);
    }
    // Resets the do-not-disturb switch from the stored state.
    ChatRoomSettingActivity.getDoNotDisturbItem(activity).setChecked(ChatRoomSettingActivity.queryDoNotDisturb(activity));
  }

  @Override public void onTopicError(int businessError) {
    activity.showLoading(false);
    // As in onFailure, zero finishes the chat screens and then this activity.
    if (businessError == 0) {
      ActivityStack.getInstance()
          .finishActivitiesOf(ChatActivity.class);
      activity.finish();
    } else {
      ErrorMessages.showErrorToast(businessError);
    }
  }
}
