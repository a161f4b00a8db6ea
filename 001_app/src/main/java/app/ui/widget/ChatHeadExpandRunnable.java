/*
 * Animation step that reposts itself and grows a view's height toward the head view's collapsed
 * height. Each step sets the height to collapsed height times the animation offset, capped at that
 * height, then raises the offset by 0.1 and runs again 4 ms later. At full height it marks the
 * head collapsed and runs once more after the animation duration. That final run calls the
 * listener's onExpandComplete, or setState(false) if no listener is set.
 */
package app.ui.widget;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ChatListHeadView;

import com.syvitia.util2.LogUtils;

public class ChatHeadExpandRunnable implements Runnable {
    public final ChatListHeadView headView;
    public final View view;

    public ChatHeadExpandRunnable(ChatListHeadView headView, View view) {
        this.headView = headView;
        this.view = view;
    }

    @Override
    public void run() {
        // Example: collapsed height 200 and offset 0.35 give 70. An offset above 1 would exceed
        // 200 and is clamped below.
        int height = (int) (((float) ChatListHeadView.getCollapsedHeight(this.headView)) * ChatListHeadView.getAnimOffset(this.headView));
        if (height > ChatListHeadView.getCollapsedHeight(this.headView)) {
            height = ChatListHeadView.getCollapsedHeight(this.headView);
        }
        this.view.getLayoutParams().height = height;
        this.view.requestLayout();
        StringBuilder sb = new StringBuilder("load expand ");
        sb.append(height);
        LogUtils.debugLink(sb.toString());
        if (ChatListHeadView.getAnimOffset(this.headView) >= 1.0f || height == ChatListHeadView.getCollapsedHeight(this.headView)) {
            // The first full-height run only sets the flag and waits; the completion branch runs
            // on the next pass.
            if (!ChatListHeadView.isCollapsed(this.headView)) {
                ChatListHeadView.setCollapsed(this.headView, true);
                this.view.postDelayed(this, ChatListHeadView.getAnimDuration(this.headView));
            } else if (ChatListHeadView.getListener(this.headView) != null) {
                ChatListHeadView.getListener(this.headView).onExpandComplete();
            } else {
                this.headView.setState(false);
            }
        } else {
            // Clearing the flag during growth means reaching full height always goes through the
            // wait step before completing.
            ChatListHeadView.setCollapsed(this.headView, false);
            ChatListHeadView chatListHeadView = this.headView;
            // The step is added in double and stored back as float; starting from 0, about ten 4
            // ms steps reach full height.
            ChatListHeadView.setAnimOffset(chatListHeadView, (float) (((double) ChatListHeadView.getAnimOffset(chatListHeadView)) + 0.1d));
            this.view.postDelayed(this, 4);
        }
    }
}
