/*
 * Receives invite presenter results and applies them to MyInviteActivity. onInviteInfoLoaded fills
 * the invite list and the counters, then chooses the visible sections; onLoadFailed ends loading;
 * onInviteCodeChecked handles the result of checking an entered code. Each callback clears the
 * loading indicator first.
 */
package app.setting.listener;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;
import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.android.pelvobex.R;

import app.account.binding.InvitePresenter;
import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;

public class MyInviteDataListener implements InvitePresenter.InviteView {
    public final MyInviteActivity activity;

    public MyInviteDataListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInviteInfoLoaded(int errCode, boolean isRefresh, int res, int friendNum, int pointsGained,
                  int mode, InviteUser inviteUser, String inviteCode,
                  ArrayList<InviteUser> inviteUsers, boolean hasMore) {
        activity.showLoading(false);
        // The hasMore flag from the presenter is passed straight into the activity's refreshing
        // setter.
        MyInviteActivity.setRefreshingFor(activity, hasMore);
        if (isRefresh) {
            // On a refresh, the list is replaced when errCode is 0 and the list is non-null. It is
            // also replaced when an error still comes with a non-empty list. An error with a null
            // or empty list leaves the current items in place.
            if (errCode != 0 || inviteUsers == null) {
                if (inviteUsers != null && inviteUsers.size() != 0) {
                    MyInviteActivity.getAdapter(activity).updateItems(inviteUsers);
                }
            } else {
                MyInviteActivity.getAdapter(activity).updateItems(inviteUsers);
            }
        } else if (errCode == 0) {
            activity.updateInviteUsers(inviteUsers);
        }
        // Any non-zero error code is passed to the activity's load-more handling.
        if (errCode != 0) {
            MyInviteActivity.loadMoreFor(activity, errCode);
        }
        // Negative values leave the counter text unchanged. pointsGained 0 still displays the
        // points label followed by " +0".
        if (pointsGained >= 0) {
            String point = activity.getString(R.string.me_mypoints_txt_points)
                    + " +" + String.valueOf(pointsGained);
            MyInviteActivity.getIntegralNumView(activity).setText(point);
        }
        if (friendNum >= 0) {
            MyInviteActivity.getFriendNumView(activity).setText(String.valueOf(friendNum));
        }
        // Visibility is reset to a base state on every load, then set per mode: the member title
        // appears only when there are invitees.
        MyInviteActivity.getIntroductionTitleView(activity).setVisibility(View.VISIBLE);
        MyInviteActivity.getMemberTitleView(activity).setVisibility(View.GONE);
        MyInviteActivity.getEmailItem(activity).setVisibility(View.GONE);
        MyInviteActivity.getGameItem(activity).setVisibility(View.GONE);
        if (inviteUsers != null && inviteUsers.size() > 0) {
            MyInviteActivity.getMemberTitleView(activity).setVisibility(View.VISIBLE);
        }

        // In mode 1 the introduction is shown and is filled from the returned user and code when a
        // user is present. Any other mode shows the code input, plus the email item when the email
        // is not verified.
        if (mode == 1) {
            if (inviteUser != null) {
                MyInviteActivity.setInviteUrl(activity, inviteUser.pcUserName);
                MyInviteActivity.getNameView(activity).setText(inviteUser.pcNickName);
                MyInviteActivity.getAvatarView(activity).loadAvatar(inviteUser.pcUserName, inviteUser.pcSmallImg);
                MyInviteActivity.getCodeView(activity).setText(activity.getString(R.string.me_txt_idinvitecode, inviteCode));
            }
            MyInviteActivity.getInputIdLayout(activity).setVisibility(View.GONE);
            MyInviteActivity.getIntroductionLayout(activity).setVisibility(View.VISIBLE);
        } else {
            MyInviteActivity.getInputIdLayout(activity).setVisibility(View.VISIBLE);
            MyInviteActivity.getIntroductionLayout(activity).setVisibility(View.GONE);
            if (!activity.getPresenter().isEmailVerified()) {
                MyInviteActivity.getEmailItem(activity).setVisibility(View.VISIBLE);
            }
        }
        // A res of 0 runs after the mode branch and overrides it, hiding the introduction, input,
        // title, email and game sections.
        if (res == 0) {
            MyInviteActivity.getIntroductionLayout(activity).setVisibility(View.GONE);
            MyInviteActivity.getInputIdLayout(activity).setVisibility(View.GONE);
            MyInviteActivity.getIntroductionTitleView(activity).setVisibility(View.GONE);
            MyInviteActivity.getEmailItem(activity).setVisibility(View.GONE);
            MyInviteActivity.getGameItem(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(int errCode) {
        activity.showLoading(false);
        MyInviteActivity.loadMoreFor(activity, errCode);
    }

    @Override
    public void onInviteCodeChecked(int resp, int ret, String inviter, InviteUser inviteUser, int friendNum) {
        activity.showLoading(false);
        // These two response codes each show a single-button notice built from a string resource
        // and the inviter.
        if (resp == -381) {
            String erro = activity.getString(R.string.me_invite_txt_notexisttips, inviter);
            DialogFactory.createNoticeSingleButtonDialog(
                    activity, erro, R.string.common_btn_ok, null
            ).show();

        } else if (resp == -382) {
            String earlyError = activity.getString(R.string.me_invite_txt_earlyusertips, inviter);
            DialogFactory.createNoticeSingleButtonDialog(
                    activity, earlyError, R.string.common_btn_ok, null
            ).show();
        } else if (resp == 0) {

            // A ret of 1 asks for confirmation, and the dialog is shown only when a user with a
            // non-empty user name came back. The inviter string becomes the code
            // InviteResultCallback submits.
            if (ret == 1) {
                if (inviteUser != null) {
                    if (!TextUtils.isEmpty(inviteUser.pcUserName)) {
                        InviteDialogHelper.showInviteDialog(
                                activity, inviteUser.pcSmallImg, inviteUser.pcNickName, inviter,
                                new InviteResultCallback(this, inviter)
                        );
                    }
                }
            } else {
                // Otherwise the input is hidden and the introduction is shown. The code text uses
                // the inviter even when no user details came back.
                IGGAgent.getInstance().onEvent("04090202");
                MyInviteActivity.getInputIdLayout(activity).setVisibility(View.GONE);
                if (inviteUser != null) {
                    MyInviteActivity.setInviteUrl(activity, inviteUser.pcUserName);
                    MyInviteActivity.getNameView(activity).setText(inviteUser.pcNickName);
                    MyInviteActivity.getAvatarView(activity).loadAvatar(inviteUser.pcUserName, inviteUser.pcSmallImg);
                }
                MyInviteActivity.getCodeView(activity).setText(activity.getString(R.string.me_txt_idinvitecode, inviter));
                MyInviteActivity.getIntroductionLayout(activity).setVisibility(View.VISIBLE);
            }
        } else {
            // Any other response code is shown as an error toast.
            ErrorMessages.showErrorToast(resp);
        }
    }
}
