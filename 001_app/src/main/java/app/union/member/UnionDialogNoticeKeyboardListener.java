/*
 * Resize listener for the notice editor. It estimates the soft keyboard height from how much of
 * the root view the window's visible frame leaves uncovered, and stores the result in
 * keyboardHeight.
 */
package app.union.member;

import android.graphics.Rect;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.widget.ResizeRelativeLayout;

public class UnionDialogNoticeKeyboardListener implements ResizeRelativeLayout.OnResizeListener {
    public int keyboardHeight;

    public final UnionDialogNoticeEditActivity activity;

    public UnionDialogNoticeKeyboardListener(final UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(final int w, final int h, final int oldw, final int oldh) {
        final Rect rect = new Rect();
        UnionDialogNoticeEditActivity.getContentView(activity).getWindowVisibleDisplayFrame(rect);
        // a hidden part taller than 100 px is taken as the soft keyboard
        final int diff = UnionDialogNoticeEditActivity.getContentView(activity).getRootView().getHeight()
                - (rect.bottom - rect.top);
        // Example: a root height of 1920 with a visible frame from top 0 to bottom 1100 gives diff
        // 820, which is stored. A later resize with all 1920 visible gives diff 0, and the height
        // is reset to 0. keyboardHeight is only ever 0 or above 100, so the else branch resets any
        // stored height.
        if (diff > 100) {
            keyboardHeight = diff;
        } else if (keyboardHeight > 100) {
            keyboardHeight = 0;
        }
    }
}
