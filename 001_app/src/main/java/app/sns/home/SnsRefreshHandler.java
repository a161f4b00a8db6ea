/*
 * Handles pull-to-refresh: a refresh may start only when the library's default check allows it and
 * the fragment agrees, and starting one makes the fragment request its data again.
 */
package app.sns.home;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SnsRefreshHandler extends PtrDefaultHandler {

    public final SnsBaseFragment fragment;

    public SnsRefreshHandler(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean contentState = super.checkCanDoRefresh(frame, content, header);
        // The library check runs first, so canRefresh is only asked when the content cannot scroll
        // further up.
        return contentState && fragment.canRefresh();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.requestData();
    }
}
