/*
 * Facebook login callback for the share screen. A successful login goes straight on to the share,
 * while an error or a cancel ends the loading state.
 */
package app.ask.listeners;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.ask.AskShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class AskShareLoginCallback implements FacebookCallback<LoginResult> {

    public final AskShareActivity owner;

    public AskShareLoginCallback(AskShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Any exception from runFacebookShare clears the loading state and shows a toast.
        try {
            owner.runFacebookShare();
        } catch (Exception e) {
            owner.showLoading(false);
            ToastUtil.showShort(owner.getString(R.string.err_txt_fb_token_invalid));
        }
    }

    @Override
    public void onError(FacebookException exception) {
        // A login error shows the same invalid-token message used when the share itself throws.
        owner.showLoading(false);
        ToastUtil.showShort(owner.getString(R.string.err_txt_fb_token_invalid));
    }

    @Override
    public void onCancel() {
        // A cancel only clears the loading state, with no toast.
        owner.showLoading(false);
    }

}
