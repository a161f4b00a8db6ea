/*
 * Runs through ThreadManager after a big image loads, recording the disk-cache copy of the page's
 * orgUrl against its chat message and writing a compressed copy through ChatTextUtils. It returns
 * true when it got that far.
 */
package com.syvitia.android.fenbevo.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.ResultTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

final class SaveOriginalTask extends ResultTask {
    final ChatPhotoPagerAdapter adapter;

    SaveOriginalTask(ChatPhotoPagerAdapter adapter, ImgLoad param) {
        super(param);

        this.adapter = adapter;
    }

    @Override
    protected final Object doInBackground(Object param) {
        final ImgLoad imgLoad = (ImgLoad) param;

        // Returns false with no changes when the adapter is gone or the image is not in the disk
        // cache.
        if (adapter.destroyed || null == adapter.activity) {
            return false;
        }

        File file =
                ImageLoader.getInstance().getDiskCache().get(imgLoad.getOrgUrl());
        if (file == null || !file.exists()) {
            return false;
        }

        ChatMsg message = adapter.messages.get(imgLoad.getPosition());
        // Status 5 is set on the in-memory message as well as in updateDownloadState, so
        // onLoadingComplete's status test for 1 or 3 no longer matches it.
        message.setStatus(5);
        CoreModuleHolder.getInstance().getChatModule()
                .getChatMsgManager().updateDownloadState(message.getClientMsgID(), message.getChatFriend(), 3, 0, 5, file.getPath());

        // Set before the chrome update so that later photo taps also report the original as
        // loaded.
        adapter.originalLoaded = true;
        adapter.listener.setChromeVisible(false, adapter.originalLoaded);
        Bitmap original = BitmapFactory.decodeFile(file.getPath());
        ChatTextUtils.saveCompressedImage(message, original, file);
        return true;
    }

    @Override
    protected final void onPostResult(Object result) {
    }
}
