/*
 * Hides the keyboard on the send screen whenever the list's scroll state changes, including the
 * change back to idle; onScroll does nothing.
 */
package union.meldelor.ui.listeners;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorSendActivity;

import com.syvitia.util2.KeyboardUtil;

public class MeldeLorSendScrollListener implements AbsListView.OnScrollListener {

    private final MeldeLorSendActivity activity;

    public MeldeLorSendScrollListener(MeldeLorSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        KeyboardUtil.hideKeyboard(activity);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
