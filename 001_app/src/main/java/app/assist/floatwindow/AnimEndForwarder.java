/*
 * Adapts the Android animation listener to AssistBigFloatView.AnimEndCallback. When the exit
 * animation set started by startExitAnim ends, onAnimationEnd calls the callback's onAnimEnd;
 * start and repeat events are ignored.
 */
package app.assist.floatwindow;

import android.view.animation.Animation;

/** 大悬浮框退出动画监听 */
public class AnimEndForwarder implements Animation.AnimationListener {
    public final AssistBigFloatView bigView;
    public final AssistBigFloatView.AnimEndCallback callback;

    public AnimEndForwarder(AssistBigFloatView bigView, AssistBigFloatView.AnimEndCallback animEndCallback) {
        this.bigView = bigView;
        this.callback = animEndCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.callback.onAnimEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
