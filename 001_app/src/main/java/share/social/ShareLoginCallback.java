package share.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class ShareLoginCallback implements FacebookCallback<LoginResult> {
    public final SocialShareHelper helper ;

    public ShareLoginCallback(SocialShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // share() triggers this login when no token exists. Success runs share again, now with a
        // token; an exception from it hides the waiting state and shows the error toast.
        try {
            helper.share();
        } catch (Exception e) {
            helper.getActivity().showWaiting(false);
            ToastUtil.showShort(helper.getActivity().getString(R.string.err_txt_fb_token_invalid));
        }
    }

    @Override
    public void onCancel() {
        helper.getActivity().showWaiting(false);
    }

    @Override
    public void onError(FacebookException e) {
        helper.getActivity().showWaiting(false);
        ToastUtil.showShort(helper.getActivity().getString(R.string.err_txt_fb_token_invalid));
    }
}
