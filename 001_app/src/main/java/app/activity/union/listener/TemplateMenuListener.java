/*
 * Handles the option menu opened from a template row's more button. It holds the select listener,
 * for its activity, and the row position. Option 1 previews that template. Option 2 opens a
 * yes/cancel dialog whose yes button runs TemplateDeleteConfirmListener. Other codes and long
 * clicks do nothing.
 */
package app.activity.union.listener;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;
import app.union.member.OptionDialogHelper;

public class TemplateMenuListener implements OptionDialogHelper.OptionClickCallback {

    public final TemplateSelectListener selectListener;
    public final int position;

    public TemplateMenuListener(TemplateSelectListener selectListener, int position) {
        this.selectListener = selectListener;
        this.position = position;
    }

    @Override
    public void onOptionClick(int requestCode, View view) {
        switch (requestCode) {
            case 1: {
                CreateUnionActiveActivity.previewTemplate((Activity) selectListener.activity,
                        CreateUnionActiveActivity.getTemplateAdapter(selectListener.activity).getItem(position));
            }
            break;

            case 2:
                // Passing this lets the delete listener read both the activity and the position
                // when the user confirms.
                DialogFactory.createMessageResDialog(selectListener.activity,
                        R.string.group_activity_deletetemplate_whether,
                        R.string.group_activity_deletetemplate,
                        R.string.btn_yes,
                        R.string.btn_cancel,
                        new TemplateDeleteConfirmListener(this),
                        null).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onOptionLongClick(int requestCode, View view) {
    }

}
