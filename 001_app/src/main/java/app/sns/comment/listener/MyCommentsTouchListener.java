/*
 * Touch handler that sets the fragment's list-touched flag on every touch event. It returns false
 * so the event is not consumed and the list still handles scrolling and clicks.
 */
package app.sns.comment.listener;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;

public class MyCommentsTouchListener implements View.OnTouchListener {

    private final MyCommentsFragment fragment;

    public MyCommentsTouchListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MyCommentsFragment.setListTouched(fragment, true);
        return false;
    }
}
