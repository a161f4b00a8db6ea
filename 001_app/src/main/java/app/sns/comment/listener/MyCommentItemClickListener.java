/*
 * Forwards a pick from a per-comment menu to MyCommentsFragment.handleItemClick, pairing the row
 * position fixed at construction with the chosen menu index.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;

public class MyCommentItemClickListener implements AdapterView.OnItemClickListener {

    private final MyCommentsFragment fragment;
    private final int position;

    public MyCommentItemClickListener(MyCommentsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        MyCommentsFragment.handleItemClick(fragment, position, which);
    }

}
