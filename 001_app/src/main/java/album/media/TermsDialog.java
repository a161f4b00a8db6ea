/*
 * Shows a non-cancelable terms-and-conditions dialog and remembers who has accepted it. Acceptance
 * is kept in preferences in two forms: a global boolean used when no account is signed in, and a
 * JSON array of user ids checked for a signed-in account. createDialog builds the dialog lazily;
 * its link views go to PolicyLinkClickListener and its agree button to PolicyDialogClickListener.
 * Both listeners reach this object's context and callback through the static accessors.
 */
package album.media;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class TermsDialog {
    private static final String PREF_SHOW_CONFIRM_THE_TERMS_AND_CONDITIONS_DIALOG_USERID = "has_show_confirm_the_terms_and_conditions_dialog_userid";

    /**
     * null until createDialog runs; after that it is reused by every show and dismiss.
     */
    public Dialog dialog;
    public Context context;

    public TermsDialogCallback callback;

    public TermsDialog(Context context, TermsDialogCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * markTermsDialogShown sets this the first time it records a signed-in user.
     */
    public static boolean hasBoundTermsDialog() {
        return MingleConfig.getInstance().getBoolean(
                "has_bind_def_confirm_the_terms_and_conditions_dialog", false);
    }

    /**
     * A signed-in account is checked only against the per-user list, ignoring the global flag;
     * with no account, only the global flag counts.
     */
    public static boolean shouldShowTermsDialog() {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            int userId = accountInfo.getAccountHelpInfo().getUserId();
            return !hasShownTermsForUser(userId);
        } else {
            return MingleConfig.getInstance().getBoolean(
                    "has_show_confirm_the_terms_and_conditions_dialog", false) == false;
        }
    }

    /**
     * Always sets the global flag. For a signed-in user not yet listed, the id is appended: stored
     * "[12,34]" with user 56 becomes "[12,34,56]". If the stored text fails to parse, the id is
     * not recorded, so shouldShowTermsDialog keeps returning true for that user.
     */
    public static void markTermsDialogShown() {
        PrefsConfig config = MingleConfig.getInstance();

        config.putBoolean2("has_show_confirm_the_terms_and_conditions_dialog", true);
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            int userId = accountInfo.getAccountHelpInfo().getUserId();
            if (!hasShownTermsForUser(userId)) {
                if (!hasBoundTermsDialog()) {
                    config.putBoolean2("has_bind_def_confirm_the_terms_and_conditions_dialog", true);
                }
                String temp = MingleConfig.getInstance().getString(
                        PREF_SHOW_CONFIRM_THE_TERMS_AND_CONDITIONS_DIALOG_USERID, "");
                JSONArray array = null;
                if (TextUtils.isEmpty(temp)) {
                    array = new JSONArray();
                } else {
                    try {
                        array = new JSONArray(temp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (array != null) {
                    array.put(userId);
                    config.putString2(PREF_SHOW_CONFIRM_THE_TERMS_AND_CONDITIONS_DIALOG_USERID,
                            array.toString());
                }
                config.applyChanges();
            }
        }
        config.applyChanges();
    }

    public static Context getDialogContext(TermsDialog dialog) {
        return dialog.context;
    }

    public static TermsDialogCallback getCallback(TermsDialog dialog) {
        return dialog.callback;
    }

    /**
     * Returns false for an empty or unparseable list; entries that are not numbers read as 0
     * through optInt.
     */
    public static boolean hasShownTermsForUser(int userId) {
        String temp = MingleConfig.getInstance().getString(
                PREF_SHOW_CONFIRM_THE_TERMS_AND_CONDITIONS_DIALOG_USERID, "");
        if (!TextUtils.isEmpty(temp)) {
            try {
                JSONArray array = new JSONArray(temp);
                for (int i = 0; i < array.length(); i++) {
                    int temUserId = array.optInt(i);
                    if (userId == temUserId) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds the dialog only once, attaching one shared link listener to the three link views.
     */
    public final void createDialog() {
        if (dialog == null) {
            View view = View.inflate(context, R.layout.dialog_confirm_the_terms_and_conditions, null);
            PolicyLinkClickListener termsLinkClickListener = new PolicyLinkClickListener(this);
            view.findViewById(R.id.tv_terms_of_service).setOnClickListener(termsLinkClickListener);
            view.findViewById(R.id.tv_privacy_policy).setOnClickListener(termsLinkClickListener);
            view.findViewById(R.id.tv_community_policy).setOnClickListener(termsLinkClickListener);
            dialog = DialogFactory.createViewSingleButtonDialog(context, view,
                    context.getString(R.string.login_txt_privcytips), null, R.string.regist_txt_agree,
                    new PolicyDialogClickListener(this));
            dialog.setCancelable(false);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The analytics event fires only when the dialog goes from hidden to shown, not on repeated
     * calls while it is visible.
     */
    public void showDialog() {
        createDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            IGGAgent.getInstance().onEvent("04100105");
        }
    }

    public static TermsDialog create(Context context, TermsDialogCallback callback) {
        return new TermsDialog(context, callback);
    }

    public interface TermsDialogCallback {
        void onConfirm();
    }

}
