/*
 * On each global layout pass, measures how much of the root view's height lies outside the
 * window's visible frame. When that gap exceeds 100 pixels, it is stored in the fragment's static
 * keyboardHeight.
 */
package app.sns.comment.listener;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class MyCommentsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MyCommentsFragment fragment;

    public MyCommentsLayoutListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();
            // r存放可视化区域附近应用程序的窗口坐标
            MyCommentsFragment.getRootLayout(fragment).getWindowVisibleDisplayFrame(r);
            // 应用程序的不可见区域高度 = 整个屏幕的高度 - 可视窗口的高度 (一般为虚拟键盘的高度)
            int mScreenHeight = MyCommentsFragment.getRootLayout(fragment).getRootView()
                    .getHeight();
            int mNotVisibleScreenHeight = mScreenHeight - (r.bottom - r.top);
            // 记录不可见区域高度
            if (mNotVisibleScreenHeight > 100) {
                // A root of 1920 with a frame from 75 to 1200 gives 795, which is kept. Gaps of
                // 100 or less leave the last stored height unchanged.
                MyCommentsFragment.keyboardHeight = mNotVisibleScreenHeight;
            }
        } catch (Exception e) {
            // Any exception is logged instead of thrown, so the layout pass continues.
            LogUtils.errorLink("MyCommentsActivity initView" + LogHelper.getStackTraceString(e));
        }
    }
}
