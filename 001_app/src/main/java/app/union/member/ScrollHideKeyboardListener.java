/*
 * Scroll listener for the member list that hides the search input's soft keyboard whenever the
 * scroll state changes.
 */
package app.union.member;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import com.syvitia.util2.KeyboardUtil;

public class ScrollHideKeyboardListener implements AbsListView.OnScrollListener {
    public final MemberLoadContinuation continuation;

    public ScrollHideKeyboardListener(MemberLoadContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every state change, including the return to idle, so the keyboard is hidden
        // both when a scroll starts and when it stops.
        KeyboardUtil.hideKeyboard(MutiChoiceUnionMemberActivity.getSearchInput(continuation.activity));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
