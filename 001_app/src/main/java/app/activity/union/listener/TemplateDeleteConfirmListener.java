/*
 * Confirms deletion of a template picked from the template menu: it asks the presenter to delete
 * the adapter item at the menu's position, removes that row from the list, shows a success toast
 * and closes the dialog.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import group.activity.contract.ActivityTemplateView;

public class TemplateDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final TemplateMenuListener menuListener;

    public TemplateDeleteConfirmListener(TemplateMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityTemplateView) menuListener.selectListener.activity.getPresenter())
                .deleteTemplate(CreateUnionActiveActivity.getTemplateAdapter(menuListener.selectListener.activity)
                        .getItem(menuListener.position));
        // The item is fetched for the presenter before remove; if it were removed first, the
        // position would point at the next template.
        CreateUnionActiveActivity.getTemplateAdapter(menuListener.selectListener.activity)
                .remove(menuListener.position);
        // The success toast shows right away and does not wait for any result from the presenter.
        ToastUtil.showResShort(R.string.group_activity_msg_deletetemplate_success);
        dialog.dismiss();
    }
}
