package app.share.menu;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.utils.share.ShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

/**
 * Facebook login callback for sharing. Both cancel and error hide the loading indicator.
 */
public class ShareLoginCallback implements FacebookCallback<LoginResult>
{
	public final ShareActivity activity;
	public ShareLoginCallback(ShareActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResult loginResult)
	{
		// The login result itself is not read; success goes straight to sharing. An exception from
		// it hides the loading indicator and shows the error toast.
		try {
			activity.shareToFacebook();
		} catch (Exception e) {
			activity.showWaiting(false);
			ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
		}
	}

	@Override
	public void onCancel() {
		activity.showWaiting(false);
	}

	@Override
	public void onError(FacebookException error)
	{
		// Only the error path also shows a toast.
		activity.showWaiting(false);
		ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
	}
}
