/*
 * Turns an incoming share intent into a list of local file URIs for images, capped at 9.
 * ACTION_SEND adds its single image unless the picker already holds 9. ACTION_SEND_MULTIPLE keeps
 * the first 9 and warns about the rest. Other actions, or types that are not images, yield an
 * empty list, which ShareIntentContinuation then ignores.
 */
package app.chat.forward;

import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.media.picker.MediaPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ShareImagesCallable implements Callable<ArrayList<Uri>> {
  public final ForwardActivity activity;

  public final Intent intent;
  public final String action;

  public ShareImagesCallable(ForwardActivity activity, Intent intent, String action) {
    this.activity = activity;
    this.intent   = intent;
    this.action   = action;
  }

  @Override
  public ArrayList<Uri> call() {
    String    type = intent.getType();
    ArrayList<Uri> selectImages = new ArrayList<>();
    if (Intent.ACTION_SEND.equals(action)) {
      Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

      if (type != null && type.startsWith("image/") && uri != null) {
        int maxCount = MediaPicker.getInstance().getCount();
        // This checks the picker's current count, not the incoming image, so with 9 already picked
        // the shared image is dropped and a toast is shown.
        if (maxCount >= 9) {
          ToastUtil.showShort(activity.getString(R.string.dynamic_photo_select_max, String.valueOf(9)));
        }
        else {
          String filePath = ChatStorageUtil.getFilePathFromUri(activity, uri);
          // The shared content URI is resolved to a file path and rewritten as a file URI built
          // from that path.
          uri = Uri.fromFile(new File(filePath));
          selectImages.add(uri);
        }
      }
    }
    else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && type.startsWith("image/")) {
      ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
      if (imageUris != null) {
        // Example: 12 shared images keep indices 0 to 8, copied into a new list so later adds do
        // not touch the intent's list.
        if (imageUris.size() > 9) {
          imageUris = new ArrayList<>(imageUris.subList(0, 9));
          ToastUtil.showShort(activity.getString(R.string.dynamic_photo_select_max, String.valueOf(9)));
        }
        for (int i = 0; i < imageUris.size(); ++i) {
          Uri uri = imageUris.get(i);
          // Each URI is resolved to a file path and turned into a file URI, in the same order as
          // shared.
          String imagePath = ChatStorageUtil.getFilePathFromUri(activity, uri);
          uri = Uri.fromFile(new File(imagePath));
          selectImages.add(uri);
        }
      }
    }
    // The list is empty when nothing matched, and never null.
    return selectImages;
  }
}
