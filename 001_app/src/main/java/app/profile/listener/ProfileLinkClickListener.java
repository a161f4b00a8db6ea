/*
 * Holds a URL and title fixed at construction, so each instance serves one link. A tap hands both,
 * with the context, to ProfilePagerAdapter.showTalentDialogFor for the stored adapter.
 */
package app.profile.listener;

import android.content.Context;
import android.view.View;

public class ProfileLinkClickListener implements View.OnClickListener {
    
    public final ProfilePagerAdapter adapter;
    public final Context context;
    public final String url;
    public final String title;
    
    public ProfileLinkClickListener(ProfilePagerAdapter adapter, Context context, String url, String title) {
        this.adapter = adapter;
        this.context = context;
        this.url = url;
        this.title = title;
    }
    
    @Override
    public void onClick(View view) {
        ProfilePagerAdapter.showTalentDialogFor(adapter, context, url, title);
    }
}
