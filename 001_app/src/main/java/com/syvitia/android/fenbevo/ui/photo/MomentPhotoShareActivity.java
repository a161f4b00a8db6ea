/*
 * Shows a share sheet for a moment's photo on top of MomentShareActivity. launchForMoment loads
 * share data for the moment, and also for its source moment when it has one, before launch
 * serializes the data to JSON and starts the screen for a result. getMenuItems builds a fixed
 * order of items with forward and save at the end, and each item gets its own new
 * ShareMenuHandler. That handler runs the base handling and then, for save or forward, returns
 * RESULT_OK with a numeric req_type and closes, so the calling fragment carries out the save or
 * forward itself.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import shared.platform.app.main.ui.sns.share.MomentShareData;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;

import java.util.ArrayList;
import java.util.List;

public class MomentPhotoShareActivity extends MomentShareActivity {

    public static void launch(Fragment context, MomentShareData shareData, int reqcode) {
        // If either argument is null, nothing is started and the fragment never gets a result for
        // reqcode.
        if (shareData == null || context == null) {
            return;
        }
        Intent intent = new Intent(context.getActivity(), MomentPhotoShareActivity.class);
        // The share data travels as a JSON string under this key, not as a Parcelable.
        intent.putExtra("extrs_params", new Gson().toJson(shareData));
        // Started from the fragment, so the result comes back to that fragment's onActivityResult
        // with reqcode.
        context.startActivityForResult(intent, reqcode);
    }

    /**
     * The listener comes from getShareContentType, which builds a fresh handler on each call, so
     * no two items share one.
     */
    public ShareMenuItem createForwardItem() {
        return new ShareMenuItem(ShareMenuId.FORWARD_PHOTO,
                R.drawable.svg_share_picture,
                R.color.c7, R.string.moments_post_friend_txt,
                getShareContentType());
    }

    public ShareMenuItem createSaveItem() {
        return new ShareMenuItem(ShareMenuId.SAVE_PHOTO,
                R.drawable.svg_share_download,
                R.color.c7, R.string.photo_txt_save,
                getShareContentType());
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        return new ShareMenuHandler();
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {
        List<ShareMenuItem> shareItems = new ArrayList<>();
        shareItems.add(pelvobexMenuItem());
        shareItems.add(chatRoomMenuItem());
        shareItems.add(shareChatMenuItem());
        shareItems.add(facebookMenuItem());

        // Optional items are inserted at this fixed point, after the social targets and before
        // copy, system share, forward and save.
        addOptionalItems(shareItems);

        shareItems.add(copyMenuItem());
        shareItems.add(systemShareMenuItem());
        shareItems.add(createForwardItem());
        shareItems.add(createSaveItem());
        return shareItems;
    }

    class ShareMenuHandler extends ShareMenuListener {

        public ShareMenuHandler() {
            super();
        }

        @Override
        public void onShareItemClick(ShareMenuItem shareItem) {
            // The base listener runs first for every item. Only the two photo ids below add
            // behavior here, and any other id falls out of the switch untouched.
            super.onShareItemClick(shareItem);
            switch (shareItem.getId()) {
                case SAVE_PHOTO:
                    Intent intent = new Intent();
                    // The caller tells the actions apart by req_type: 9 comes from SAVE_PHOTO and
                    // 10 from FORWARD_PHOTO.
                    intent.putExtra("req_type", 9);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case FORWARD_PHOTO:
                    // The intent variable declared in the case above is still in scope in this
                    // case but unassigned, so it is given a fresh object here.
                    intent = new Intent();
                    intent.putExtra("req_type", 10);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    public static void launchForMoment(final Fragment fragment, final Moment moment, final int momentReq, final int chatMsgReq, final int reqcode) {
        if (moment == null) {
            return;
        }
        // Loading is asynchronous and nested. For a repost, launch runs only after both loads
        // finish and sourceData is set, so the source data is included in the serialized JSON.
        MomentShareData.loadForMoment(moment, momentReq, chatMsgReq, d -> {
            if (moment.sourceMoment != null) {
                MomentShareData.loadForMoment(moment.sourceMoment, momentReq, chatMsgReq, sharData -> {
                    d.sourceData = sharData;
                    launch(fragment, d, reqcode);
                });
            } else {
                launch(fragment, d, reqcode);
            }
        });
    }
}
