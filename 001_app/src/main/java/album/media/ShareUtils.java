/*
 * Opens a share chooser for plain text listing each app that accepts a text send, except entries
 * whose package or activity name contains pelvobex or fenbevo. Each remaining target gets its own
 * explicit intent, labelled with its app label and icon. The first of these becomes the chooser's
 * main intent and the rest are added as initial intents.
 */
package album.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parse.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    public static void shareText(Context context, String message, String title) {
        // 初始化一个Intent
        Intent intent = new Intent(
                android.content.Intent.ACTION_SEND);
        // 发送内容数据
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        PackageManager packageManager = context.getPackageManager();
        // This probe intent is used only to find matching activities and carries no text. If
        // nothing matches, the method ends silently with no toast, unlike the case where every
        // match is filtered out.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        // 若存在
        if (!resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            for (ResolveInfo info : resInfo) {
                Intent targeted = new Intent(Intent.ACTION_SEND);
                targeted.setType("text/*");
                targeted.addCategory(Intent.CATEGORY_DEFAULT);

                ActivityInfo activityInfo = info.activityInfo;
                // Matching is by substring, so any package or class name that contains either word
                // is dropped.
                if (activityInfo.packageName.contains("pelvobex")
                        || activityInfo.name.contains("pelvobex")
                        || activityInfo.packageName.contains("fenbevo")
                        || activityInfo.name.contains("fenbevo")) {
                    continue;
                }
                // With a title, the text is the title, a newline, then the message, so "Hi" and
                // "link" give "Hi\nlink".
                if (!TextUtils.isEmpty(title)) {
                    targeted.putExtra(Intent.EXTRA_TEXT, title + "\n" + message);
                } else {
                    targeted.putExtra(Intent.EXTRA_TEXT, message);
                }
                String packageName = activityInfo.packageName;
                targeted.setPackage(packageName);
                targeted.setClassName(packageName, activityInfo.name);
                targetedShareIntents.add(new LabeledIntent(targeted, packageName,
                        info.loadLabel(packageManager), info.icon));
            }
            // Reached when every matching activity was filtered out.
            if (targetedShareIntents.isEmpty()) {
                ToastUtil.showShort("Can't find share component to share");
                return;
            }
            // remove(0) makes the first target the main intent, so it is not repeated among the
            // initial intents; the message also serves as the chooser title.
            Intent chooserIntent = Intent.createChooser(
                    targetedShareIntents.remove(0), message);
            if (chooserIntent == null) {
                return;
            }
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents
                            .toArray(new Parcelable[]{}));
            try {
                context.startActivity(chooserIntent);
            } catch (ActivityNotFoundException ex) {
                ToastUtil.showShort("Can't find share component to share");
            }
        }
    }
}
