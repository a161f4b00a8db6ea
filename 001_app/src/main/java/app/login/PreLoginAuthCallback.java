/*
 * Resumes a third-party account link when a URL configuration reply arrives while the activity
 * marks a link in progress. Reply 102 hides loading and may toast a network error. Reply 101
 * restarts the Facebook or Google link, chosen by a non-empty stored user id and a matching auth
 * tag.
 */
package app.login;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;

import app.error.ErrorMessages;
import app.listener.urlconfig.UrlConfigListenerImpl;

public class PreLoginAuthCallback extends UrlConfigListenerImpl {
    public final PreLoginActivity activity;

    public PreLoginAuthCallback(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigReply(int error, String msg) {
        super.onUrlConfigReply(error, msg);
        if (PreLoginActivity.isLinkingThirdParty(activity)) {
            switch (error) {
                case 102:
                    activity.showLoading(false);
                    ErrorMessages.toastNetErrorIfStale();
                    break;
                case 101:
                    // Facebook is checked first; if neither provider's id and tag match, no link
                    // restarts, but the flag is still cleared below.
                    if (!TextUtils.isEmpty(activity.facebookUserId) && PreLoginActivity.getAuthTag(activity).equals("facebook@link_auth@")) {
                        PreLoginActivity.startFacebookLink(activity, activity.facebookUserId, activity.facebookToken);
                    } else if (!TextUtils.isEmpty(activity.googleUserId) && PreLoginActivity.getAuthTag(activity).equals("google@link_auth@")) {
                        PreLoginActivity.startGoogleLink(activity, activity.googleUserId, activity.googleIdToken);
                    }
                    break;
                default:
                    // other replies leave the linking flag set
                    return;
            }
        }
        // Reached for replies 101 and 102 and for any reply when no link is in progress; only the
        // early return skips it.
        PreLoginActivity.setLinkingThirdParty(activity, false);
    }
}
