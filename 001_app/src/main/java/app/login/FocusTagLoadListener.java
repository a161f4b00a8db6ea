/*
 * Receives the tag presenter's callbacks for the focus-content login step and updates the activity
 * through its static accessors. A successful load fills the activity's tag info and name arrays in
 * matching order and binds the names to the flow view. It then keeps the selected-tag set in step
 * with check changes, so the confirm button is enabled only while a tag is checked. Each of the
 * other callbacks clears one busy flag, reports a non-zero error code to the sign-step event with
 * its own step number, and then calls refreshState.
 */
package app.login;

import android.view.View;

import com.syvitia.android.fenbevo.ui.login.LoginFocusContentActivity;
import com.syvitia.android.im.core.model.AiTagInfo;
import com.syvitia.android.fenbevo.ui.widget.SearchTipsFlowView;

import app.analytics.event.NewSignStepEvent;
import app.error.ErrorMessages;
import login.gameselect.view.GameSelectView;

public class FocusTagLoadListener implements GameSelectView.TagView {

    public final LoginFocusContentActivity loginFocusContentActivity;

    public FocusTagLoadListener(LoginFocusContentActivity activity) {
        loginFocusContentActivity = activity;
    }

    @Override
    public void onTagSelected(int errorCode) {
        // Hidden first so the loading indicator goes away whether or not the call failed.
        loginFocusContentActivity.showLoading(false);
        if (errorCode != 0) {
            // Step 2 marks errors from this callback; onTagError reports step 3 and onTagRemoved
            // reports step 1.
            NewSignStepEvent.report("error", 2, String.valueOf(errorCode));
        }
        // The flag is cleared before refreshState so the refresh sees the selection as finished.
        LoginFocusContentActivity.setSelectInProgress(loginFocusContentActivity, false);
        LoginFocusContentActivity.refreshState(loginFocusContentActivity);
    }

    @Override
    public void onTagDeselected(int errorCode) {
        LoginFocusContentActivity.setSubmitting(loginFocusContentActivity, false);
        LoginFocusContentActivity.refreshState(loginFocusContentActivity);
    }

    @Override
    public void onTagsLoaded(int errorCode, AiTagInfo[] aiTagInfo) {
        loginFocusContentActivity.showLoading(false);
        if (errorCode == 0) {
            // A successful but empty result keeps the earlier tags and still switches to the tag
            // view below.
            if (aiTagInfo.length > 0) {
                LoginFocusContentActivity.setTagInfos(loginFocusContentActivity, aiTagInfo);
                // Sizing the names from the just-stored infos keeps index i of both arrays on the
                // same tag, which the check listener depends on.
                LoginFocusContentActivity.setTagNames(loginFocusContentActivity, new String[LoginFocusContentActivity.getTagInfos(loginFocusContentActivity).length]);
                for (int i = 0; i < LoginFocusContentActivity.getTagInfos(loginFocusContentActivity).length; i++) {
                    LoginFocusContentActivity.getTagNames(loginFocusContentActivity)[i] = LoginFocusContentActivity.getTagInfos(loginFocusContentActivity)[i].pcAITagName;
                }
                LoginFocusContentActivity.getTagView(loginFocusContentActivity).setTags(LoginFocusContentActivity.getTagNames(loginFocusContentActivity), false, new SearchTipsFlowView.OnTagCheckedListener() {
                    @Override
                    public void onTagCheckedChanged(int position, boolean isChecked) {
                        if (isChecked) {
                            // position indexes tagInfos, so it has to match the order of the names
                            // passed to setTags.
                            LoginFocusContentActivity.getSelectedTags(loginFocusContentActivity).add(LoginFocusContentActivity.getTagInfos(loginFocusContentActivity)[position]);
                        } else {
                            LoginFocusContentActivity.getSelectedTags(loginFocusContentActivity).remove(LoginFocusContentActivity.getTagInfos(loginFocusContentActivity)[position]);
                        }
                        // For example, checking two tags and unchecking one leaves size 1 and the
                        // button enabled; unchecking the last leaves 0 and disables it.
                        if (LoginFocusContentActivity.getSelectedTags(loginFocusContentActivity).size() > 0) {
                            LoginFocusContentActivity.getConfirmButton(loginFocusContentActivity).setEnabled(true);
                        } else {
                            LoginFocusContentActivity.getConfirmButton(loginFocusContentActivity).setEnabled(false);
                        }
                    }

                    @Override
                    public void onTagClicked(int position) {
                    }
                });
                LoginFocusContentActivity.getTagView(loginFocusContentActivity).clearSelection();
            }
            LoginFocusContentActivity.getLoadingView(loginFocusContentActivity).setVisibility(View.GONE);
            LoginFocusContentActivity.getTagView(loginFocusContentActivity).setVisibility(View.VISIBLE);
        } else {
            // On failure the loading view stays visible next to the error view, and the tag view
            // is hidden.
            ErrorMessages.tryShowErrorToast(errorCode);
            LoginFocusContentActivity.getLoadingView(loginFocusContentActivity).setVisibility(View.VISIBLE);
            LoginFocusContentActivity.getTagView(loginFocusContentActivity).setVisibility(View.GONE);
            LoginFocusContentActivity.getErrorView(loginFocusContentActivity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTagError(int errorCode) {
        loginFocusContentActivity.showLoading(false);
        if (errorCode != 0) {
            NewSignStepEvent.report("error", 3, String.valueOf(errorCode));
        }
        LoginFocusContentActivity.setErrorShown(loginFocusContentActivity, false);
        LoginFocusContentActivity.refreshState(loginFocusContentActivity);
    }

    @Override
    public void onTagRemoved(int errorCode) {
        if (errorCode != 0) {
            NewSignStepEvent.report("error", 1, String.valueOf(errorCode));
        }
        LoginFocusContentActivity.setRemoveInProgress(loginFocusContentActivity, false);
        LoginFocusContentActivity.refreshState(loginFocusContentActivity);
    }
}
