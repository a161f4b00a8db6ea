/*
 * Confirms deletion of a member title: dismisses the dialog, turns on the loading indicator of the
 * title screen, and asks the presenter to delete the captured title.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

public class DeleteTitleListener implements DialogInterface.OnClickListener {
    public final TitleActionHandler titleActionHandler;
    public final UnionMemberTitle title;

    public DeleteTitleListener(TitleActionHandler titleActionHandler, UnionMemberTitle title) {
        this.titleActionHandler = titleActionHandler;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        titleActionHandler.activity.showLoading(true);
        // With a null title the loading indicator is still switched on, but no delete request is
        // sent.
        if (title != null) {
            titleActionHandler.activity.getPresenter().deleteTitle(title);
        }
    }
}
