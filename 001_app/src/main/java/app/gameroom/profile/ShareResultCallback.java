/*
 * Turns contact-service replies into updates on the game room share screen. An update ends the
 * loading state. Only when its user name equals the stored QR code path does it also save the
 * second image URL and reload the content. A query reply ends loading and shows a service error
 * toast.
 */
package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomShareActivity;
import com.syvitia.android.pelvobex.R;

import app.callback.contact.ContactCallbackAdapter;
import app.parse.util.ToastUtil;

public class ShareResultCallback extends ContactCallbackAdapter {

	public final GameRoomShareActivity activity;

	public ShareResultCallback(final GameRoomShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onContactUpdated(String lpszUserName, int nAlias, String lpszImageUrl, String lpszImageUrl2) {
		activity.setLoading(false);
		if (lpszUserName.equals(GameRoomShareActivity.getQrCodePath(activity))) {
			GameRoomShareActivity.setImageUrl2(activity, lpszImageUrl2);
			GameRoomShareActivity.loadContent(activity);
		}
	}

	@Override
	public void onContactQueried(int nSeq, String lpszUserNameList) {
		activity.setLoading(false);
		String msg = activity.getString(R.string.common_txt_serviceerror);
		ToastUtil.showShort(msg);
	}
}
