/*
 * Shows a pending friend request for the user named in the launching intent and lets the user
 * accept it. onCreate looks up the request. If there is none, it closes at once: it returns
 * RESULT_OK with the user name when that user is already known, and otherwise toasts and closes.
 * Accepting sends a verify call whose callback is given the AddFriendPresenter. Several
 * AddFriendView callbacks then close the screen with RESULT_OK and a "userName" extra.
 * onActivityResult closes the screen the same way once the user becomes known after another screen
 * returns.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.add.search.QueryVerifiedUsersCallback;
import com.syvitia.android.fenbevo.ui.add.search.AddFriendPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.RequestFriend;

import java.util.List;

@Deprecated
public class AddFriendAcceptActivity extends BaseActivity implements View.OnClickListener {
    private TextView contentText;
    private OfficeTextView nameText;
    private AvatarImageView avatarView;
    private TextView countryText;
    private RequestFriend requestFriend;
    private ImageView sexIcon;

    String mUserName;
    /**
     * Used to delay closing by 500 ms after a toast.
     */
    Handler mHandler = new Handler();

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AddFriendPresenter(new AddFriendPresenter.AddFriendView() {
            @Override
            public final void onNamesLoaded(List<String> names) {
                showWaitingDialog(false);
                Intent data = new Intent();
                data.putExtra("userName", mUserName);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public final void onLoadFailed(int errorCode) {
                ErrorMessages.tryShowErrorToast(errorCode);
                // Waits 500 ms after the error toast, then hides the dialog and closes without
                // setting a result.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showWaitingDialog(false);
                        finish();
                    }

                }, 500);
            }

            @Override
            public final void onUsersVerified(List<String> names) {
                ToastUtil.showToast(R.string.add_friend_title);
                // After the toast, waits 500 ms, then returns RESULT_OK with the user name.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showWaitingDialog(false);
                        Intent data = new Intent();
                        data.putExtra("userName", mUserName);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                }, 500);
            }

            @Override
            public final void onVerifyFailed(int errorCode, String msg) {
                ErrorMessages.tryShowErrorToast(errorCode);
                // Unlike onLoadFailed, the screen stays open, so the user can try again.
                showWaitingDialog(false);
            }

            @Override
            public final void onFriendVerified(String userName) {
                if (!isFinishing()) {
                    ToastUtil.showToast(R.string.add_txt_verifyhint_send);
                }
            }

            @Override
            public final void onVerifyError(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_accept);

        Intent data = getIntent();
        // The user name is read only from the launching intent's "userName" extra.
        if (data != null) {
            mUserName = data.getStringExtra("userName");
        } else {
            finish();
        }

        setBackFinish();
        findViewById(R.id.btn_accept).setOnClickListener(this);
        findViewById(R.id.rl_input).setOnClickListener(this);
        nameText = (OfficeTextView) findViewById(R.id.tv_name);
        contentText = (TextView) findViewById(R.id.tv_content);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        countryText = (TextView) findViewById(R.id.tv_country);
        sexIcon = (ImageView) findViewById(R.id.iv_sex);

        setTitle(R.string.add_txt_details);
        // The stored friend request for this user decides the path: when none exists, the screen
        // closes before any view is filled in.
        requestFriend = CoreModuleHolder.getInstance().getFriendRequestModule().getRequestByUserName(mUserName);
        if (requestFriend == null) {
            if (CoreModuleHolder.getInstance().getUserModule().getUserInfo(mUserName) != null) {
                Intent intent = new Intent();
                intent.putExtra("userName", mUserName);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showToast(R.string.add_txt_search_null);
                finish();
            }
        } else {
            avatarView.displayAvatar(requestFriend.getUserName(), requestFriend.getSex(), requestFriend.getPcSmallImgUrl());
            int sex = requestFriend.getSex();
            // Sex code 2 shows the female icon and 1 the male icon; any other value hides the
            // icon.
            if (sex == 2) {
                sexIcon.setImageResource(R.drawable.ic_female);
            } else if (sex == 1) {
                sexIcon.setImageResource(R.drawable.ic_male);
            } else {
                sexIcon.setVisibility(View.GONE);
            }
            nameText.setTextWithIdentity(requestFriend.getNickName(), requestFriend.getUserName());
            contentText.setText(requestFriend.getContent());
            // Joins country and city with a space when both are set, for example country "X" and
            // city "Y" become "X Y". A single one is shown alone, and the field is hidden when
            // both are empty.
            if (!TextUtils.isEmpty(requestFriend.getPcCountry()) || !TextUtils.isEmpty(requestFriend.getPcCity())) {
                if (TextUtils.isEmpty(requestFriend.getPcCity())) {
                    countryText.setText(requestFriend.getPcCountry());
                } else if (TextUtils.isEmpty(requestFriend.getPcCountry())) {
                    countryText.setText(requestFriend.getPcCity());
                } else {
                    countryText.setText(requestFriend.getPcCountry() + " " + requestFriend.getPcCity());
                }
            } else {
                countryText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_input:
                // Opens the profile with the request's scene and source data, using request code
                // 82.
                ProfileRouter.openProfileForResult(this, mUserName, requestFriend.getScene(),
                        requestFriend.getSourceAddition(), 82);
                break;
            case R.id.btn_accept:
                // A blacklisted user gets a toast and no request is sent.
                if (((AddFriendPresenter) getPresenter()).isBlacklisted()) {
                    ToastUtil.showToast(R.string.blacklist_err_user);
                    return;
                }
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    AddFriendPresenter presenter = (AddFriendPresenter) getPresenter();
                    RequestFriend friend = requestFriend;
                    String userName = friend.getUserName();
                    // Sends one-element parallel arrays of name, ticket and scene, so each index
                    // describes the same request; the callback is given the presenter and its API
                    // recycler.
                    CoreModuleHolder.getInstance().getFriendRequestModule()
                            .verifyUsers(new String[]{userName}, new String[]{friend.getTicket()},
                            new int[]{friend.getScene()}, new QueryVerifiedUsersCallback(presenter, presenter.getApiRecycler()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only request code 81 with RESULT_OK closes the screen here; the checks below still
            // run after it.
            if (requestCode == 81) {
                finish();
            }
        }

        // Takes the name from the launching intent again when the field is empty.
        if (mUserName == null) {
            Intent intent = getIntent();
            if (intent != null) {
                mUserName = intent.getStringExtra("userName");
            }
        }

        if (mUserName != null) {
            // If the user is now known, the screen returns RESULT_OK with the name; with no name
            // at all, it just closes.
            if (CoreModuleHolder.getInstance().getUserModule().getUserInfo(mUserName) != null) {
                Intent intent = new Intent();
                intent.putExtra("userName", mUserName);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            finish();
        }
    }
}
