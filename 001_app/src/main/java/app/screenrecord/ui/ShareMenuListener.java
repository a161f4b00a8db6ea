/*
 * Handles the share menu of ScreenRecordShareActivity for three targets: in-app chat, the system
 * share sheet, and a post composer. Each target branches on the activity's record type (3 or 5)
 * and on whether the activity holds a path list or a single path. Chat sharing checks size and
 * count, then opens a picker or forward screen and leaves the activity open; the other two targets
 * finish it.
 */
package app.screenrecord.ui;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import app.chat.send.ChatMsgSender;
import app.parse.util.ToastUtil;
import app.resources.AppConfig;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.sns.add.listener.SnsAddNavigator;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordShareActivity;
import com.syvitia.android.fenbevo.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;

import java.io.File;
import java.util.ArrayList;

public class ShareMenuListener implements ShareMenuItemListener {

    public final ScreenRecordShareActivity activity;

    public ShareMenuListener(ScreenRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ShareMenuItem shareMenuItem) {
        // Menu ids not handled below fall out of the switch without any action.
        switch (shareMenuItem.getMenuId()) {
            case SHARE_CHAT: {
                // Files over the activity's size limit are refused with a toast, and the toast
                // text shows ChatMsgSender.maxVideoSize as the limit.
                if (ScreenRecordShareActivity.getFileSize(activity) > ScreenRecordShareActivity.getMaxFileSize(activity)) {
                    ToastUtil.showShort(activity.getString(R.string.moments_selectvideo_overlimit_msg, String.valueOf(ChatMsgSender.maxVideoSize)));
                    return;
                }
                // A non-empty path list goes to the user picker with request code 21; otherwise
                // the single path is forwarded with request code 20 together with the record type.
                if (ScreenRecordShareActivity.getFilePaths(activity) != null && ScreenRecordShareActivity.getFilePaths(activity).length > 0) {
                    // More paths than AppConfig.maxPageSize are refused before the picker opens;
                    // exactly maxPageSize is still allowed.
                    if (ScreenRecordShareActivity.getFilePaths(activity).length > AppConfig.maxPageSize) {
                        ToastUtil.showShort(activity.getString(R.string.dynamic_photo_select_max, String.valueOf(AppConfig.maxPageSize)));
                        return;
                    }
                    ForwardActivity.startPickUser(activity, activity.getString(R.string.screenrec_txt_shareto), false, 21);
                } else {
                    ForwardActivity.startForwardMedia(activity, "", "", ScreenRecordShareActivity.getRecordType(activity), ScreenRecordShareActivity.getFilePath(activity), 20);
                }
                // The analytics event is logged only for types 3 and 5, and only after the next
                // screen has been started.
                if (ScreenRecordShareActivity.getRecordType(activity) == 3) {
                    IGGAgent.getInstance().onEvent("01040012");
                } else if (ScreenRecordShareActivity.getRecordType(activity) == 5) {
                    IGGAgent.getInstance().onEvent("01040010");
                }
                break;
            }
            case OTHERMORE: {
                if (ScreenRecordShareActivity.getRecordType(activity) == 3) {
                    IGGAgent.getInstance().onEvent("01040013");
                    if (ScreenRecordShareActivity.getFilePaths(activity) != null && ScreenRecordShareActivity.getFilePaths(activity).length > 0) {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        for (int i = 0; i < ScreenRecordShareActivity.getFilePaths(activity).length; i++) {
                            // Each path becomes a content URI from the app's FileProvider, whose
                            // authority is the package name plus .fileprovider; getUriForFile
                            // throws IllegalArgumentException for a file outside the provider's
                            // configured paths.
                            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(ScreenRecordShareActivity.getFilePaths(activity)[i]));

                            uris.add(uri);
                        }
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        share.setType("image/*");
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read these content
                        // URIs.
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(share);
                    } else {
                        File file = new File(ScreenRecordShareActivity.getFilePath(activity));
                        if (!file.exists()) {
                            // A missing single file leaves the switch here, before
                            // activity.finish(), so the share screen stays open.
                            break;
                        }
                        Uri apkURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);// 设置分享行为
                        share.putExtra(Intent.EXTRA_STREAM, apkURI);//传输图片或者文件 采用流的方式
                        share.setType("image/*");//分享文件
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(share);
                    }
                } else if (ScreenRecordShareActivity.getRecordType(activity) == 5) {
                    IGGAgent.getInstance().onEvent("01040011");
                    File file = new File(ScreenRecordShareActivity.getFilePath(activity));
                    Uri apkURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    // The file name is used for both the subject and the title extras.
                    String dialogTitle = file.getName();

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, dialogTitle);
                    share.putExtra(Intent.EXTRA_TITLE, dialogTitle);
                    share.putExtra(Intent.EXTRA_STREAM, apkURI);
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The video goes through a chooser titled with the share-to string, while the
                    // image intents are started directly.
                    activity.startActivity(Intent.createChooser(share, activity.getString(R.string.screenrec_txt_shareto)));
                }
                activity.finish();
                break;
            }
            case PELVOBEX: {
                // This is the same size check as chat sharing, and it runs before any path is
                // collected.
                if (ScreenRecordShareActivity.getFileSize(activity) > ScreenRecordShareActivity.getMaxFileSize(activity)) {
                    ToastUtil.showShort(activity.getString(R.string.moments_selectvideo_overlimit_msg, String.valueOf(ChatMsgSender.maxVideoSize)));
                    return;
                }
                String[] paths;
                // A single path is wrapped in a one-element array so the type-3 count check below
                // covers both cases.
                if (ScreenRecordShareActivity.getFilePaths(activity) != null && ScreenRecordShareActivity.getFilePaths(activity).length > 0) {
                    paths = ScreenRecordShareActivity.getFilePaths(activity);
                } else {
                    paths = new String[1];
                    paths[0] = ScreenRecordShareActivity.getFilePath(activity);
                }
                if (ScreenRecordShareActivity.getRecordType(activity) == 3) {
                    // Up to 9 paths are accepted: 9 passes, while 10 is refused with a toast and
                    // the activity stays open.
                    if (paths.length > 9) {
                        ToastUtil.showShort(activity.getString(R.string.dynamic_photo_single_max, String.valueOf(9)));
                        return;
                    }
                    SnsAddNavigator.shareHtml(activity, -1, "", "", null, paths, "", true, true, SnsAddAffiliationType.GAME);
                } else if (ScreenRecordShareActivity.getRecordType(activity) == 5) {
                    // Type 5 passes the single file path in the video position and null for
                    // images, without using the paths array built above.
                    SnsAddNavigator.shareHtml(activity, -1, "", "", null, null, ScreenRecordShareActivity.getFilePath(activity), true, true, SnsAddAffiliationType.GAME);
                }
                activity.finish();
                break;
            }
        }
    }
}
