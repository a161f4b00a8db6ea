/*
 * Background task that saves a chosen chat background and text color, then reports the outcome on
 * the activity. doInBackground either compresses the source image into a new file or keeps the
 * path already set, and on success writes the settings. onPostResult turns the Boolean result into
 * a toast and, on success, closes the activity with RESULT_OK. isGroup chooses between config keys
 * prefixed with the account user name and settings for the current chat. needCopy marks the
 * cropped-photo case, whose source file is deleted after compression.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;

import java.io.File;

/**
 * 保存设置参数
 *
 */
final class ChatBackGroundSetActivity$4 extends ResultTask {
    final ChatBackGroundSetActivity              activity;
    /**
     * Set from the option dialog: true writes config entries prefixed with the account user name,
     * false writes settings for activity.chatId.
     */
    final boolean                                isGroup;
    final boolean                                needCopy;
    final String                                 sourcePath;

    ChatBackGroundSetActivity$4(ChatBackGroundSetActivity activity, boolean isGroup,
            boolean copyPath, String sourcePath) {
        this.activity = activity;
        this.isGroup = isGroup;
        this.needCopy = copyPath;
        this.sourcePath = sourcePath;
    }

    @Override
    protected final void onPostResult(Object result) {
        // The cast works because doInBackground returns a boolean on every path.
        boolean ret = (Boolean) result;
        // The crop path calls showWaitingDialog before it submits this task and the list-selection
        // path does not, so only the crop path calls it again here.
        if (needCopy) {
            activity.showWaitingDialog(false);
        }
        if (ret) {
            ToastUtil.showShort(R.string.chat_setbackground_msg_ok);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.showShort(R.string.chat_msg_export_false);
        }
    }

    @Override
    protected final Object doInBackground(Object work) {
        boolean ret = false;
        if (isGroup) {
            MingleConfig config = MingleConfig.getInstance();
            if (needCopy) {

                // Keys are the account user name joined directly to a suffix; for example, user
                // name u1 gives u1chat_background_all.
                String oldPath = config.getString(activity.accountUserName + "chat_background_all", null);
                activity.bgPath = FileStorage.getFriendChatPathWithTime(activity.accountUserName);
                // The old background file is deleted only after compression succeeds, but the
                // source file is deleted whatever the result.
                if (FileStorage.compressImage(sourcePath, activity.bgPath) != null) {
                    FileUtils.deleteFileOrDirByPath(oldPath);
                    ret = true;
                }
                FileUtils.deleteFileOrDirByPath(sourcePath);
            } else {
                ret = true;
            }
            if (ret) {
                ChatSettings.clearSettingValue("chat_bg");
                ChatSettings.clearSettingValue("chat_color");
                config.putString2(activity.accountUserName + "chat_background_all_color", activity.fontColor);
                config.putString2(activity.accountUserName + "chat_background_all", activity.bgPath);
                config.apply();
            }
        } else {
            if (needCopy) {
                String oldPath = ChatSettings.getChatBackground(activity.chatId);
                // A previous per-chat file is deleted before compression is attempted, whatever
                // its result, but only when its path contains a groupchat directory segment.
                if (oldPath != null && oldPath.contains(File.separator + "groupchat")) {
                    FileUtils.deleteFileOrDirByPath(oldPath);
                }
                if (activity.isGroupChat) {
                    // Appending the current time in milliseconds to the chat id gives each saved
                    // image a new file name.
                    activity.bgPath = FileStorage.getGroupChatPath(activity.chatId + System.currentTimeMillis());
                } else {
                    activity.bgPath = FileStorage.getFriendChatPath(activity.chatId + System.currentTimeMillis());
                }
                if (FileStorage.compressImage(sourcePath, activity.bgPath) != null) {
                    ret = true;
                }
                FileUtils.deleteFileOrDirByPath(sourcePath);
            } else {
                ret = true;
            }
            if (ret) {
                // TextUtils.isEmpty is true for both null and an empty string, so a missing path
                // or color is stored as an empty string and never as null.
                if (TextUtils.isEmpty(activity.bgPath)) {
                    ChatSettings.insertSetting(activity.chatId, "chat_bg", "");
                } else {
                    ChatSettings.insertSetting(activity.chatId, "chat_bg", activity.bgPath);
                }
                if (TextUtils.isEmpty(activity.fontColor)) {
                    ChatSettings.insertSetting(activity.chatId, "chat_color", "");
                } else {
                    ChatSettings.insertSetting(activity.chatId, "chat_color", activity.fontColor);
                }
            }
        }

        return ret;
    }
}
