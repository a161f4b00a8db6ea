/*
 * Page-change listener for the profile content pager. It tells the newly selected tab's
 * LazyFragment that it was selected and ignores scroll and scroll-state events.
 */
package app.profile.listener;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.pelvobex.appres.base.LazyFragment;
import com.pelvobex.appres.view.model.CommonL7ViewData;

public class ProfileTabPageListener implements ViewPager.OnPageChangeListener {
    
    public final ProfileBaseActivity activity;
    
    public ProfileTabPageListener(ProfileBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // The size check skips positions past the end of the list; for example, position 3 with
        // three tabs is skipped. A null list is skipped too.
        if (ProfileBaseActivity.getFragmentList(activity) != null && ProfileBaseActivity.getFragmentList(activity).size() > position) {
            LazyFragment fragment = (LazyFragment) ProfileBaseActivity.getFragmentList(activity).get(position).fragment;
            // A tab entry whose fragment is null is ignored.
            if (fragment == null) return;
            fragment.onTabSelected();
        }
    }
}
