/*
 * Pull-to-refresh handler for the profile screen. checkCanDoRefresh decides whether a pull may
 * start, based on the current tab fragment and the root scroll view. onRefreshBegin then reloads
 * either that tab or the whole profile. Both methods index the activity's fragment list with the
 * content pager's current item.
 */
package app.profile.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.pelvobex.appres.base.LazyFragment;
import com.pelvobex.appres.view.model.CommonL7ViewData;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProfilePtrHandler extends PtrDefaultHandler {
    
    public final ProfileBaseActivity activity;
    
    public ProfilePtrHandler(ProfileBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Without network the refresh is ended at once, so the header leaves its loading state.
        if (activity.checkNetworkAvailable(false)) {
            if (ProfileBaseActivity.getFragmentList(activity) != null) {
                // Once a tab list exists, only the visible tab reloads, through
                // refreshData(false). refreshProfile runs only while the list is null.
                int pagePosition = ProfileBaseActivity.getContentPager(activity).getCurrentItem();
                ((LazyFragment) ProfileBaseActivity.getFragmentList(activity).get(pagePosition).fragment).refreshData(false);
            } else {
                activity.refreshProfile();
            }
        } else {
            ProfileBaseActivity.getPtrFrame(activity).refreshComplete();
        }
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A tab whose fragment cannot refresh blocks the pull. Errors while reading the tab list
        // are logged, and the result then comes from PtrDefaultHandler.checkContentCanBePulledDown on the root scroll view.
        try {
            CommonL7ViewData data = ProfileBaseActivity.getFragmentList(activity).get(ProfileBaseActivity.getContentPager(activity).getCurrentItem());
            if (data != null && !((LazyFragment) data.fragment).canRefresh()) return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.rootScrollView, header);
    }
}
