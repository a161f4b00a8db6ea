/*
 * Opens a share screen for one topic tag and keeps the tag's id, name, description and image URL
 * across recreation. The static start method writes the four values into intent extras, and
 * onSaveInstanceState writes them to the saved bundle under the same keys. initData reads them
 * back from whichever of the two applies. The share menu listener reads the fields through the
 * static accessors. onActivityResult handles a picked user name under request code 5 and passes
 * every other code to the inherited callback manager.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.utils.share.ShareActivity;
import com.pelvobex.appres.base.BaseActivity;

import app.chat.navigation.ChatLauncher;
import app.sns.home.SnsTagShareFacebookCallback;
import app.sns.home.SnsTagShareMenuListener;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;

import java.util.ArrayList;
import java.util.List;

public class SnsTagShareActivity extends ShareActivity {

    public String tagId;
    public String tagName;
    public String tagDesc;
    public String tagImgUrl;

    public static void start(Activity activity, String tagId, String tagName, String tagDesc,
                             String tagImgUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, SnsTagShareActivity.class);
        // These four keys must match the ones read in initData and written in onSaveInstanceState,
        // or a field comes back null.
        intent.putExtra("extras_tag_id", tagId);
        intent.putExtra("extras_tag_name", tagName);
        intent.putExtra("extras_tag_desc", tagDesc);
        intent.putExtra("extras_tag_img_url", tagImgUrl);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null bundle means first creation, so the values come from the launching intent; after
        // recreation the saved bundle is used instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            tagId = intent.getStringExtra("extras_tag_id");
            tagName = intent.getStringExtra("extras_tag_name");
            tagDesc = intent.getStringExtra("extras_tag_desc");
            tagImgUrl = intent.getStringExtra("extras_tag_img_url");
        } else {
            tagId = savedInstanceState.getString("extras_tag_id");
            tagName = savedInstanceState.getString("extras_tag_name");
            tagDesc = savedInstanceState.getString("extras_tag_desc");
            tagImgUrl = savedInstanceState.getString("extras_tag_img_url");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Any result other than OK only clears the waiting indicator and returns, so data is never
        // read on a cancelled result.
        if (resultCode != RESULT_OK) {
            showWaiting(false);
            return;
        }
        // A topic chat opens only when a non-empty user name came back, but the event is tracked
        // and the screen finishes in either case.
        if (requestCode == 5) {
            final String userName = data.getStringExtra("result_username");
            if (!TextUtils.isEmpty(userName)) {
                ChatLauncher.startTopicChat(this, userName, tagId, tagName, tagDesc, tagImgUrl);
            }
            BaseActivity.trackEvent("02030117");
            finish();
        } else {
            // Every other request code is handed to the inherited callbackManager.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extras_tag_id", tagId);
        outState.putString("extras_tag_name", tagName);
        outState.putString("extras_tag_desc", tagDesc);
        outState.putString("extras_tag_img_url", tagImgUrl);
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        return new SnsTagShareMenuListener(this);
    }

    @Override
    public String getShareUrl() {
        return "";
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {
        // The two entries appear in this order: the chat room item first, then the share-to-chat
        // item.
        List<ShareMenuItem> lstMenu = new ArrayList<>();
        lstMenu.add(chatRoomMenuItem());
        lstMenu.add(shareChatMenuItem());
        return lstMenu;
    }

    @Override
    public FacebookCallback<Sharer.Result> getShareCallback() {
        return new SnsTagShareFacebookCallback(this);
    }

    /**
     * The static accessors below hand the tag fields to the share menu listener.
     */
    public static String getTopicId(SnsTagShareActivity activity) {
        return activity.tagId;
    }

    public static String getTopicName(SnsTagShareActivity activity) {
        return activity.tagName;
    }

    public static String getTopicDesc(SnsTagShareActivity activity) {
        return activity.tagDesc;
    }

    public static String getTopicImgUrl(SnsTagShareActivity activity) {
        return activity.tagImgUrl;
    }
}
