/*
 * Handles a finished image load on the special-detail page. The loaded bitmap is blurred in the
 * background, but only while the activity is still active and the loaded pcPicIds equals the
 * page's cover URL. Results for any other image are dropped; BlurBitmapTask does the blurring and
 * display.
 */
package app.special.list;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.task.TaskRunner;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

public class AvatarLoadListener implements AvatarImageView.OnBitmapLoadedListener {

    public final SpecialDetailActivity activity;

    public AvatarLoadListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(String pcPicIds, View view, Bitmap bitmap) {
        if (SpecialDetailActivity.isActivityFinished(activity)) {
            return;
        }
        if (bitmap != null && !TextUtils.isEmpty(SpecialDetailActivity.getCoverUrl(activity)) && SpecialDetailActivity.getCoverUrl(activity).equals(pcPicIds)) {
            Task.callInBackground(new BlurBitmapTask(this, bitmap));
        }
    }

}
