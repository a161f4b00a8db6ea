/*
 * Screen where the user writes the message sent with a friend request to one user, then sends it.
 * onCreate reads the target name, source and source_from from the launching intent, prefills the
 * box from the login user's nickname, and keeps a trimmed-length counter out of 50 current. The
 * title bar's send button checks the presenter's blacklist flag and the login state, then asks the
 * friend request module to verify the user. The presenter's view, AddFriendVerifyActivity$3,
 * closes the screen with a result.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.add.search.AddFriendPresenter;
import com.syvitia.android.fenbevo.ui.add.search.VerifyFriendCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.FriendRequestModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public class AddFriendVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so the nested callback classes can read the typed text, user name, source
     * and handler.
     */
    EditText inputEditText;
    private TextView charCountView;
    private ForegroundColorSpan highlightSpan;
    String userName;
    int source;
    /**
     * Built with the activity, so it posts to the main looper; used only for the delayed finishes.
     */
    Handler mHandler = new Handler();
    private String sourceFrom;
	
    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter's view callbacks decide how this screen finishes.
        return new AddFriendPresenter(new AddFriendVerifyActivity$3(this));
    }

    public static void start(Activity activity, String userNamet) {
        Intent intent = new Intent();
        intent.setClass(activity, AddFriendVerifyActivity.class);
        intent.putExtra("userName", userNamet);
        // Sets no source, so onCreate reads 0 and sending replaces it with the default.
        activity.startActivityForResult(intent, 101);
    }

    public static void startForResult(Activity activity, String userNamet, int requestCode, int source, String sourceFrom) {
        Intent intent = new Intent();
        intent.setClass(activity, AddFriendVerifyActivity.class);
        intent.putExtra("userName", userNamet);
        intent.putExtra("source", source);
        intent.putExtra("source_from", sourceFrom);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_verify);

        userName = getIntent().getStringExtra("userName");
        source = getIntent().getIntExtra("source", 0);
        sourceFrom = getIntent().getStringExtra("source_from");
        
        String nikeName = CoreModuleHolder.getInstance().getLoginUser().getNickName();

        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.content_text_color));

        setTitleRightImage(R.drawable.skin_ic_titlebar_send_icon);
        setTitleRightImageBtnClickListener(this);

        setTitle(R.string.add_btn_addfriendone);
        inputEditText = (EditText) findViewById(R.id.et_input);
        charCountView = (TextView) findViewById(R.id.tv_dispchars);

        nikeName = ContactLookup.normalizeName(nikeName);
        inputEditText.setText(getString(R.string.add_txt_verifyhint_imxx, nikeName));
        // Refreshed by hand because the watcher is attached only after the prefill is set.
        updateCharCount(inputEditText.getText().toString());
        inputEditText.addTextChangedListener(new AddFriendVerifyActivity$1(this));
        // The limit of 50 matches the counter's maximum.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        
        setBackFinish();
        inputEditText.setOnFocusChangeListener(new AddFriendVerifyActivity$2(this));
    }

    final void updateCharCount(final String text) {
        // Counts trimmed characters, so "  hi  " shows 2 even though the box holds 6.
        int count = text.trim().length();
        
        charCountView
            .setText(com.android.igg.rtl.RtlHelper.applySpansToInts(count, 50, highlightSpan, null));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_right_btn:
        	// A blacklisted target gets only a toast; nothing is sent and no dialog is shown.
        	if(((AddFriendPresenter) getPresenter()).isBlacklisted()) {
				ToastUtil.showToast(R.string.blacklist_err_user);
			} else {
				if (checkLogin(true)) {
					showWaitingDialog(true);
					AddFriendPresenter presenter = (AddFriendPresenter) getPresenter();
					String verifyText = inputEditText.getText().toString();
					presenter.userName = userName;
					FriendRequestModule friendRequestModule = CoreModuleHolder.getInstance().getFriendRequestModule();
					String[] userNames = {userName};
					int[] sources = {source};
					String[] sourceFroms = {sourceFrom};
					VerifyFriendCallback callback = new VerifyFriendCallback(presenter, presenter.getApiRecycler());
					// Runs once over the single entry. A source of 0 or below, as after start(),
					// becomes 125.
					for (int i = 0; i <= 0; i++) {
						// fall back to the default source when none was given
						if (sources[0] <= 0) {
							sources[0] = 125;
						}
					}
					// One-element arrays carry the single target. The callback is built on the
					// presenter, whose view is AddFriendVerifyActivity$3.
					friendRequestModule.verifyUsers(2, userNames, new String[]{""}, sources, sourceFroms, verifyText, callback);
				}
			}
            break;

        default:
            break;
        }
    }

}
