/*
 * Runnable that ends the page-loading state, starts loading records, and only then makes the
 * content scroll view visible, so the content appears after loading has begun.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionPointsMeldeLorActivity;

public class MeldeLorRefreshTask implements Runnable {

    public final UnionPointsMeldeLorActivity activity;

    public MeldeLorRefreshTask(UnionPointsMeldeLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hidePageLoading();
        activity.loadRecords();
        UnionPointsMeldeLorActivity.getContentScroll(activity).setVisibility(View.VISIBLE);
    }
}
