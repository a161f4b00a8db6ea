/*
 * On each global layout pass, measures how much of the root view's height lies outside the
 * window's visible display frame. When that gap exceeds 100 pixels, it stores the gap in the
 * activity through setRequestCode.
 */
package app.activities.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.sns.ActivitiesPageActivity;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivitiesPageActivity activity;
    
    public KeyboardLayoutListener(ActivitiesPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();
            ActivitiesPageActivity.getRootLayout(activity).getWindowVisibleDisplayFrame(r);
            int screenHeight = ActivitiesPageActivity.getRootLayout(activity).getRootView()
                    .getHeight();
            // part of the screen covered, e.g. by the soft keyboard
            int heightDifference = screenHeight - (r.bottom - r.top);
            // Gaps of 100 or less are ignored and keep the stored value. For example, root height
            // 1920 with a visible frame from 0 to 1200 gives 720, which is stored.
            if (heightDifference > 100) {
                ActivitiesPageActivity.setRequestCode(activity, heightDifference);
            }

        } catch (Exception e) {
            // Any exception is logged with its stack trace and does not leave the layout callback.
            LogUtils.errorLink("ActivitiesPageActivity"
                    + LogHelper.getStackTraceString(e));
        }
    }
}
