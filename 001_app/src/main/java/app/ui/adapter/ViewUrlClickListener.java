/*
 * Opens a profile for the stored url on click, calling ProfileRouter with the view's context, the
 * fixed value 125 and an empty string.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

class ViewUrlClickListener implements View.OnClickListener {

    ContactSelectAdapter adapter;
    private final String url;

    public ViewUrlClickListener(ContactSelectAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ProfileRouter.openProfile(v.getContext(), url, 125, "");
    }
}
