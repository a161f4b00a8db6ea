/*
 * Clickable text span on the sync card screen that opens manual game binding when tapped. It keeps
 * the default link drawing and changes only the text colour, to the current skin's t3 colour.
 */
package app.profile.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileSyncCardActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.pelvobex.R;

import app.skin.core.SkinManager;

public class ProfileSyncCardLinkSpan extends ClickableSpan {
    private final ProfileSyncCardActivity activity;

    public ProfileSyncCardLinkSpan(ProfileSyncCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ManualBindGamesActivity.start(activity);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Called first so the default link styling is applied before the colour is overridden.
        super.updateDrawState(textPaint);
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.t3));
    }
}
