/*
 * Reacts to the template list on the creation screen. The more button opens the template option
 * dialog with request code 7 and a TemplateMenuListener for that row. Tapping a row applies the
 * template at once when both the title and content inputs are empty. Otherwise a confirmation
 * dialog that names the template comes first, and TemplateApplyConfirmListener does the same
 * replacement on OK.
 */
package app.activity.union.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.adapter.TemplateAdapter;
import app.ui.dialog.DialogFactory;
import app.union.member.OptionDialogHelper;

public class TemplateSelectListener implements TemplateAdapter.OnTemplateActionListener {

    public final CreateUnionActiveActivity activity;

    public TemplateSelectListener(CreateUnionActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(int position) {
        OptionDialogHelper.showOptionDialog(activity,
                7,
                CreateUnionActiveActivity.TEMPLATE_OPTIONS,
                new TemplateMenuListener(this, position));
    }

    @Override
    public void onItemClick(int position) {
        // The form is overwritten without asking only when both fields are empty; text in just one
        // of them is enough to bring up the dialog.
        if (TextUtils.isEmpty(CreateUnionActiveActivity.getTitleInput(activity).getText().toString())
                && TextUtils.isEmpty(CreateUnionActiveActivity.getContentInput(activity).getText().toString())) {
            // The current activity time is carried over to the new template, as in the confirm
            // path.
            long templateTime = CreateUnionActiveActivity.getTemplate(activity).getActiveTime();
            CreateUnionActiveActivity.setTemplate(activity, CreateUnionActiveActivity.getTemplateAdapter(activity).getItem(position));
            CreateUnionActiveActivity.getTemplate(activity).setActiveTime(templateTime);
            CreateUnionActiveActivity.fillForm(activity, CreateUnionActiveActivity.getTemplate(activity));
        } else {
            // The message joins the question, which names the template's title, with a tip line,
            // separated by a newline.
            String message = activity.getString(R.string.group_activity_ask_ifusetemplate,
                    CreateUnionActiveActivity.getTemplateAdapter(activity).getItem(position).getActiveTitle())
                    + "\n" + activity.getString(R.string.group_activity_tips_ifusetemplate);
            DialogFactory.createDialogWithTitleRes(activity, message,
                    R.string.dlg_title_notice,
                    R.string.btn_ok,
                    R.string.btn_cancel,
                    new TemplateApplyConfirmListener(this, position),
                    null).show();
        }
    }

}
