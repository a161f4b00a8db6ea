/*
 * Handles the options of the photo operate dialog for the current page. The options are forwarding
 * the image, saving a copy into the app's root storage folder, opening the photo collection for
 * this chat, and adding labels. Forward and save resolve the source file in the same order: the
 * saved original copy, then the loader's cached file for the message URL, then the cached
 * thumbnail whose URL is in the message content. A media path that is not an http URL is used as
 * it is. Every option and a cancel first reapply the top margin through adjustTopMargin.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.common.BottomOptionDialog;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

final class ChatPhotoBrowseFragment$6 implements BottomOptionDialog.OptionListener {
    final /* synthetic */ ChatPhotoBrowseFragment this$0;

    ChatPhotoBrowseFragment$6(ChatPhotoBrowseFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(int tag) {
        int isOriginal = 0;
        String path;
        // Runs before any option, and onCancel does the same, so the margin is restored whichever
        // way the dialog closes.
        this.this$0.adjustTopMargin();
        if (tag == 27/*转发图片*/) {
            // With no loaded list there is nothing to forward, and the tap is ignored without a
            // message.
            if (this.this$0.msgList != null && this.this$0.msgList.size() != 0) {
                ChatMsg chatMessageEntity = this.this$0.msgList.get(this.this$0.currentPosition);
                path = ChatMsgHelper.getMediaPath(chatMessageEntity);
                if (!TextUtils.isEmpty(path)) {
                    String orgPath = ChatPhotoBrowseFragment.getOriginalImagePath(chatMessageEntity);
                    // The saved original copy wins when it exists on disk. isOriginal then becomes
                    // 1 and is passed to the forward screen as its last argument.
                    if (orgPath == null || !FileUtils.existsByPath(orgPath)) {
                        // Only http paths are resolved through the disk cache. Any other path is
                        // kept as a local file and checked for existence below.
                        if (path.startsWith("http://")) {
                            File file = ImageLoader.getInstance().getDiskCache().get(chatMessageEntity.getUrl());
                            if (file.exists()) {
                                path = file.getPath();
                            } else {
                                String thumbnailUrl = chatMessageEntity.getContent();
                                // The thumbnail fallback needs an http URL in the message content.
                                // Without one, forwarding stops with the save-failure toast.
                                if (TextUtils.isEmpty(thumbnailUrl) || !thumbnailUrl.startsWith("http://")) {
                                    ToastUtil.showWithDuration(R.string.photo_msg_save_fail, 1);
                                    return;
                                }
                                File thumbNailFile = ImageLoader.getInstance().getDiskCache().get(thumbnailUrl);
                                if (thumbNailFile.exists()) {
                                    path = thumbNailFile.getPath();
                                } else {
                                    ToastUtil.showWithDuration(R.string.photo_msg_save_fail, 1);
                                    return;
                                }
                            }
                        }
                    } else {
                        path = orgPath;
                        isOriginal = 1;
                    }
                    // After resolution the file can still be missing, for example a local path
                    // that was deleted. Existence is checked before starting the forward screen,
                    // and a missing file shows the forward-failure toast instead.
                    if (FileUtils.existsByPath(path)) {
                        ChatPhotoBrowseFragment chatPhotoBrowseFragment = this.this$0;
                        FragmentActivity activity = chatPhotoBrowseFragment.getActivity();
                        String str = path;
                        int editImage = isOriginal;
                        // The conversation id passed on is the friend name, or the group id when
                        // the friend name is empty, together with the browsed message's client id.
                        ForwardActivity.startForwardImageWithId(activity, -1, TextUtils.isEmpty(chatPhotoBrowseFragment.friendName) ? chatPhotoBrowseFragment.groupId : chatPhotoBrowseFragment.friendName, chatPhotoBrowseFragment.strClientMsgId, str, editImage);
                    } else {
                        ToastUtil.showWithDuration(R.string.chat_forward_image_failure, 1);
                    }
                }
            }
        } else if (tag == 28/*保存图片*/) {
            // The checks run in order: list loaded, storage mounted, enough free space for the
            // amount 500 as DeviceUtil takes it, and the app folder present. The first check to
            // fail shows its toast and nothing is saved. An empty list ends silently.
            if (this.this$0.msgList == null || this.this$0.msgList.size() == 0) {
            } else if (!DeviceUtil.isSDcardEnabel()) {
                ToastUtil.showWithDuration(R.string.msg_unmounted_sd, 0);
            } else if (!DeviceUtil.isSdCardSpaceEnough(500)) {
                ToastUtil.showWithDuration(R.string.msg_sdcard_no_space, 0);
            } else if (FileUtils.existsByPath(FileStorage.getPelvoBexDir())) {
                ChatMsg chatMessageEntity2 = this.this$0.msgList.get(this.this$0.currentPosition);
                String path2 = ChatMsgHelper.getMediaPath(chatMessageEntity2);
                if (!TextUtils.isEmpty(path2)) {
                    String orgPath2 = ChatPhotoBrowseFragment.getOriginalImagePath(chatMessageEntity2);
                    if (orgPath2 == null || !FileUtils.existsByPath(orgPath2)) {
                        if (path2.startsWith("http://")) {
                            File file2 = ImageLoader.getInstance().getDiskCache().get(chatMessageEntity2.getUrl());
                            if (file2.exists()) {
                                path2 = file2.getPath();
                            } else {
                                String thumbnailUrl2 = chatMessageEntity2.getContent();
                                if (TextUtils.isEmpty(thumbnailUrl2) || !thumbnailUrl2.startsWith("http://")) {
                                    ToastUtil.show(R.string.photo_msg_save_fail);
                                    return;
                                }
                                File thumbNailFile2 = ImageLoader.getInstance().getDiskCache().get(thumbnailUrl2);
                                if (thumbNailFile2.exists()) {
                                    path2 = thumbNailFile2.getPath();
                                } else {
                                    ToastUtil.show(R.string.photo_msg_save_fail);
                                    return;
                                }
                            }
                        }
                    } else {
                        path2 = orgPath2;
                    }
                    // The saved name is the current time in milliseconds plus an extension chosen
                    // by getImageFormat: 1 gives .gif, 2 gives .png and any other value .jpg. For
                    // example, time T for a PNG gives T.png, so repeated saves do not overwrite
                    // each other.
                    String imageFileName = String.valueOf(System.currentTimeMillis());
                    int imgFormat = FileStorage.getImageFormat(path2);
                    if (imgFormat == 1) {
                        imageFileName = imageFileName + ".gif";
                    } else if (imgFormat == 2) {
                        imageFileName = imageFileName + ".png";
                    } else {
                        imageFileName = imageFileName + ".jpg";
                    }
                    File copyFile = new File(FileStorage.getPelvoBexRootDir(), imageFileName);
                    if (FileUtils.copyFile(new File(path2), copyFile)) {
                        ToastUtil.showText(String.format(this.this$0.getResources().getString(R.string.photo_msg_save_success), new Object[]{FileStorage.getPelvoBexRootDir()}));
                        FileStorage.insertImageToMediaStore(this.this$0.mContext, copyFile.getAbsolutePath());
                    } else {
                        ToastUtil.show(R.string.photo_msg_save_fail);
                    }
                } else {
                    ToastUtil.show(R.string.photo_msg_save_fail);
                }
            } else {
                ToastUtil.show(R.string.link_sd_damage_add_txt);
            }
        } else if (tag == 33) {
            // When opened from a collection, or already inside PhotoCollectActivity, this option
            // just closes the browser. Otherwise it starts the group or personal collection screen
            // with request code 20, once storage is available.
            if (this.this$0.fromCollect) {
                this.this$0.close();
            } else if (!DeviceUtil.isSDcardEnabel()) {
                ToastUtil.showWithDuration(R.string.send_voice_sdcard_error, 1);
            } else if (this.this$0.getActivity() instanceof PhotoCollectActivity) {
                this.this$0.close();
            } else if (this.this$0.isGroup) {
                PhotoCollectActivity.startGroup(this.this$0.getActivity(), this.this$0.groupId, 20);
            } else {
                PhotoCollectActivity.startPersonal(this.this$0.getActivity(), this.this$0.friendName, 20);
            }
        } else if (tag == 38/*添加标签*/) {
            // The chosen labels come back through onActivityResult with request code 40.
            AddLabelActivity.startNew(this.this$0, 40);
        }
    }

    @Override
    public void onCancel() {
        this.this$0.adjustTopMargin();
    }
}
