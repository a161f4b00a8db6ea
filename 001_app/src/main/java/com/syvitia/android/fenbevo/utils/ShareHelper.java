/*
 * Shares text through a chooser built from explicit per-app intents that leave out this app's own
 * targets, and shares text or an image straight to WhatsApp.
 */
package com.syvitia.android.fenbevo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syvitia.app.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class ShareHelper {

    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

        // An empty query result falls through and nothing is shown, not even a toast.
        if (!list.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            Intent intentTemp;

            for (ResolveInfo resInfo : list) {
                intentTemp = new Intent(Intent.ACTION_SEND);
                intentTemp.setType("text/*");
                intentTemp.addCategory(Intent.CATEGORY_DEFAULT);
                ActivityInfo info = resInfo.activityInfo;
                // Targets are skipped when the package or activity class name contains either of
                // the two app name fragments, which keeps this app out of its own share list.
                if (info.packageName.contains("pelvobex") || info.name.contains("pelvobex")
                        || info.packageName.contains("fenbevo") || info.name.contains("fenbevo")) {
                    continue;
                }
                boolean found = false;
                // A non-empty title goes on its own line before the text, so title "Hi" and text
                // "link" give "Hi\nlink".
                if (!TextUtils.isEmpty(title)) {
                    intentTemp.putExtra(Intent.EXTRA_TEXT, title + "\n" + text);
                    found = true;
                }

                if (!found) {
                    intentTemp.putExtra(Intent.EXTRA_TEXT, text);
                }
                // setClassName pins each intent to one activity, and LabeledIntent carries the
                // label and icon the chooser shows for it.
                intentTemp.setPackage(info.packageName);
                intentTemp.setClassName(info.packageName, info.name);
                Intent targeted = intentTemp;
                targetedShareIntents.add(new LabeledIntent(targeted, info.packageName, resInfo.loadLabel(pm), resInfo.icon));
            }

            // Reached when every resolved activity was filtered out.
            if (targetedShareIntents.isEmpty()) {
                ToastUtil.show("Can't find share component to share");
            } else {
                // The first target becomes the chooser's main intent and the rest go in
                // EXTRA_INITIAL_INTENTS. With three candidates, one of them this app's, one target
                // is the main intent and one is extra. The shared text also serves as the chooser
                // title.
                Intent intentChooser = Intent.createChooser(targetedShareIntents.remove(0), text);
                if (intentChooser == null) {
                    return;
                }
                intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                try {
                    context.startActivity(intentChooser);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.show("Can't find share component to share");
                }
            }
        }
    }


    /** Package of the WhatsApp app that the share sheet offers when it is installed. */
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false.
     */
    public static boolean isWhatsAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the text, with the image when one is given, to WhatsApp; a toast tells when the app
     * cannot take it.
     */
    public static void share(Context context, String text, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // setPackage limits resolution to WhatsApp, so without it installed startActivity throws
        // and the toast shows.
        intent.setPackage(WHATSAPP_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The read grant lets WhatsApp open the content URI passed in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastUtil.show("Can't find share component to share");
        }
    }
}
