/*
 * Holds at most one pending share from another app in a static field, and opens the moment editor
 * straight from that app's share Intent. startMomentFromExtShare reads the Intent's subject, text
 * and image URIs, pulls a link out of the text, and turns each URI into a file path. If someone is
 * signed in, it goes straight to the editor. If not, it stores the share through one of the two
 * setters and starts sign-in. The static state has no locking, and each setter replaces the whole
 * pending share rather than merging into it.
 */
package com.syvitia.android.fenbevo.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.RegexUtil;

import java.util.ArrayList;

import app.sns.add.listener.SnsAddNavigator;

public class MomentFromExtShare {
    /**
     * The single process-wide pending share; null means nothing is waiting, and each setter
     * overwrites it with a fresh instance.
     */
    private static MomentFromExtShare momentFromExtShare;
    public String action;
    public String type;
    public boolean extraIsUserMoment;
    public String extraTitle;
    public String extraText;
    public String extraImgPath;
    public String[] extraImgPathArray;

    /**
     * Single-item variant: keeps title, raw text and one image path, and leaves extraImgPathArray
     * null.
     */
    public static void setMomentFromExtShare(final String action, final String type, final String extraTitle, final String extraText, final String extraImgPath, final boolean extraIsUserMoment) {
        momentFromExtShare = new MomentFromExtShare();
        momentFromExtShare.action = action;
        momentFromExtShare.type = type;
        momentFromExtShare.extraTitle = extraTitle;
        momentFromExtShare.extraText = extraText;
        momentFromExtShare.extraImgPath = extraImgPath;
        momentFromExtShare.extraIsUserMoment = extraIsUserMoment;
    }

    /**
     * Multi-image variant: title, text and extraImgPath stay null on the new instance.
     */
    public static void setMomentFromExtShare(final String action, final String type, final String[] extraImgPathArray, final boolean extraIsUserMoment) {
        momentFromExtShare = new MomentFromExtShare();
        momentFromExtShare.action = action;
        momentFromExtShare.type = type;
        momentFromExtShare.extraImgPathArray = extraImgPathArray;
        momentFromExtShare.extraIsUserMoment = extraIsUserMoment;
    }

    public static MomentFromExtShare getMomentFromExtShare() {
        return momentFromExtShare;
    }

    /**
     * True from any setter call until clear() runs.
     */
    public static boolean isStartMomentSend() {
        return momentFromExtShare != null;
    }

    public static void clear() {
        MomentFromExtShare.momentFromExtShare = null;
    }

    /**
     * Opens the moment editor with what another app shares (ACTION_SEND: a text, where a link
     * becomes the post's link, or an image; ACTION_SEND_MULTIPLE: at most 9 images) under the
     * given affiliation. With no one signed in the share is kept for after the sign-in, which
     * opens instead. The sharing screen closes either way.
     */
    public static void startMomentFromExtShare(Activity activity, Intent intent, SnsAddAffiliationType type) {
        String action = intent.getAction();
        String mime = intent.getType();
        String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // An empty or null text skips the extraction entirely, so htmlUrl stays null.
        String htmlUrl = TextUtils.isEmpty(text) ? null : RegexUtil.extractHttpUrl(text);
        String content = TextUtils.isEmpty(htmlUrl) ? text : text.replace(htmlUrl, "").trim();
        String imagePath = null;
        String[] images = null;
        // The type must start with "image/"; a text/plain share takes neither branch, so images
        // stays null.
        if (Intent.ACTION_SEND.equals(action) && mime != null && mime.startsWith("image/")) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // a link found in the text takes the place of the image
            if (TextUtils.isEmpty(htmlUrl) && uri != null) {
                // The path is kept apart from the array because the single-item setter stores only
                // this path.
                imagePath = FileStorage.getFilePathFromUri(activity, uri);
                images = new String[]{imagePath};
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && mime != null && mime.startsWith("image/")) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                // The list is capped by copying only a prefix: 12 URIs give an array of 9, filled
                // from the first nine in list order.
                images = new String[Math.min(uris.size(), 9)];
                for (int i = 0; i < images.length; i++) {
                    images[i] = FileStorage.getFilePathFromUri(activity, uris.get(i));
                }
            }
        }
        // A null account info is what counts as not signed in here.
        if (CoreModuleHolder.getInstance().getAccountInfo() == null) {
            if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                // For SEND_MULTIPLE only the images are kept; any subject or text is dropped. The
                // affiliation survives only as a boolean, true only for GAME.
                setMomentFromExtShare(action, mime, images, type == SnsAddAffiliationType.GAME);
            } else {
                // Stores the raw text with the link still inside, not content; the extracted
                // htmlUrl is not kept.
                setMomentFromExtShare(action, mime, title, text, imagePath, type == SnsAddAffiliationType.GAME);
            }
            LoginActivity.start(activity);
        } else {
            // The link and the stripped text are passed separately, with -1 and "" as fixed
            // leading arguments.
            SnsAddNavigator.shareExtWithType(activity, -1, "", htmlUrl, title, content, images, type);
        }
        // Runs on both branches, so the sharing screen never stays open.
        activity.finish();
    }
}
