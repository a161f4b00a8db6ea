/*
 * Long-press handler for the my-comments list. It turns the list position into a data index, hides
 * the like view if it is shown, and asks the fragment to show the comment menu for that index.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;

public class MyCommentsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final MyCommentsFragment fragment;

    public MyCommentsItemLongClickListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, int pos, long id) {
        int mCurrPos = pos - MyCommentsFragment.getListView(fragment).getHeaderViewsCount();
        // With one header, pos 0 gives -1. Returning false leaves the long press unconsumed and no
        // menu opens.
        if (mCurrPos == -1) {
            return false;
        }
        if (MyCommentsFragment.getLikeView(fragment).isShown()) {
            MyCommentsFragment.getLikeView(fragment).setVisibility(View.GONE);
        }
        MyCommentsFragment.showCommentMenu(fragment, mCurrPos);
        return true;
    }
}
