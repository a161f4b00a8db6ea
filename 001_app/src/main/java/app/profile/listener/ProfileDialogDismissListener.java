/*
 * Dismisses the dialog given at construction when its view is clicked, so any view inside that
 * dialog can act as its close control.
 */
package app.profile.listener;

import android.app.Dialog;
import android.view.View;

public class ProfileDialogDismissListener implements View.OnClickListener {
    
    public final ProfilePagerAdapter adapter;
    public final Dialog dialog;
    
    public ProfileDialogDismissListener(ProfilePagerAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
