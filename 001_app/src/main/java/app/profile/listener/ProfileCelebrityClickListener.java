/*
 * Opens the in-app browser on the celebrity explanation page when its view is tapped, titled from
 * the discover-celebrity string resource.
 */
package app.profile.listener;

import android.content.Context;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.pelvobex.R;

public class ProfileCelebrityClickListener implements View.OnClickListener {
    
    public final ProfilePagerAdapter adapter;
    public final Context context;
    
    public ProfileCelebrityClickListener(ProfilePagerAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }
    
    @Override
    public void onClick(View view) {
        // The URL comes from GameMastActivity.getExplainUrl at tap time, so each tap uses the
        // current value rather than one fixed when the listener was built.
        BrowserWebActivity.startBrowserWithOptions(
                context,
                context.getString(R.string.discover_celebrity_txt_title),
                GameMastActivity.getExplainUrl(),
                true,
                false);
    }
}
