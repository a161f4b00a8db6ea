/*
 * Flips the GIF customize screen between edit and normal mode on each click. It mirrors the new
 * mode into the emoji adapter if one exists, then runs the matching enter or exit routine of the
 * activity.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;

public class GifEditToggleListener implements View.OnClickListener {
    public final GifCustomizeActivity activity;

    public GifEditToggleListener(GifCustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean editing = GifCustomizeActivity.isEditModeOf(activity);
        GifCustomizeActivity.setEditMode(activity, !editing);

        if (GifCustomizeActivity.getEmojiAdapter(activity) != null) {
            // The mode is read back from the activity after setting it, so the adapter and the
            // enter/exit call both follow the stored value.
            GifCustomizeActivity.getEmojiAdapter(activity).setEditing(GifCustomizeActivity.isEditModeOf(activity));
        }

        if (GifCustomizeActivity.isEditModeOf(activity)) {
            GifCustomizeActivity.enterEditModeOf(activity);
        } else {
            GifCustomizeActivity.exitEditModeOf(activity);
        }
    }
}
