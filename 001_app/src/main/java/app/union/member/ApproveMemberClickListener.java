/*
 * Dialog button handler that approves one member: it closes the dialog, shows the owning
 * activity's waiting dialog and asks the presenter to approve the member held by the option
 * listener.
 */
package app.union.member;

import android.content.DialogInterface;

import app.union.member2.UnionMemberManageView;

public class ApproveMemberClickListener implements DialogInterface.OnClickListener {

    public final UnionMemberOptionListener optionListener;
    public final UnionMemberManageView presenter;

    public ApproveMemberClickListener(UnionMemberOptionListener optionListener, UnionMemberManageView presenter) {
        this.optionListener = optionListener;
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        optionListener.activity.showWaitingDialog(true);
        presenter.approveMember(optionListener.member);
    }
}
