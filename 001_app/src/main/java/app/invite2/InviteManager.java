/*
 * Keeps the user's invite code and first-invite flag in the private INVITE_INFO preferences file.
 * It also sends the set-invitor and invite-statistics requests through ApiManager. The preference
 * readers fall back to the given default on any exception. Both writes go through putPreference,
 * which chooses the typed setter by the value's runtime type and commits synchronously.
 */
package app.invite2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetInviteStatsRequest;
import com.syvitia.android.im.core.request.SetInvitorRequest;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.im.core.response.SetInvitorResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import com.syvitia.util2.LogUtils;

import java.util.Set;

public class InviteManager extends CallbackPresenter {

	public static void saveInviteCode(Context context, String code) {

		putPreference(context, "key_my_invite_code", code);
	}

	/**
	 * Any failure while opening or reading the file, including a stored value of another type,
	 * leaves defValue as the result.
	 */
	public static String getString2(Context context, String key, String defValue) {
		String value = defValue;
		try {
			final SharedPreferences preferences = context.getSharedPreferences("INVITE_INFO",
					Context.MODE_PRIVATE);
			value = preferences.getString(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static boolean getBoolean2(Context context, String key, boolean defValue) {
		boolean value = defValue;
		try {
			final SharedPreferences preferences = context.getSharedPreferences("INVITE_INFO",
					Context.MODE_PRIVATE);
			value = preferences.getBoolean(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getInviteCode(Context context) {

		// An empty string means no code has been saved.
		return getString2(context, "key_my_invite_code", "");
	}

	public static void saveFirstInvite(Context context, boolean isFirstInvite) {
		putPreference(context, "key_my_invite_first", isFirstInvite);
	}

	public static boolean isFirstInvite(Context context) {

		// This defaults to true, so a user with nothing saved counts as a first invite.
		return getBoolean2(context, "key_my_invite_first", true);
	}

	public void setInvitor(String inviteCode, int iop, CacheHolder<SetInvitorResponse> callback) {
		SetInvitorRequest request = new SetInvitorRequest();
		request.pcInviteCode = inviteCode;
		request.iOp = iop;

		// The holder is wrapped in an IdentityResultCallback, which delivers the
		// SetInvitorResponse to it.
		ApiManager.getInstance().sendRequest(NetCmd.MM_SetInvitor, request,
				new IdentityResultCallback<SetInvitorResponse>(callback));
	}

	public void getInviteStats(int skip, CacheHolder<GetInviteStatsResponse> callback) {
		GetInviteStatsRequest request = new GetInviteStatsRequest();
		request.iSkip = skip;

		ApiManager.getInstance().sendRequest(NetCmd.MM_GetInviteStats, request,
				new IdentityResultCallback<GetInviteStatsResponse>(callback));
	}

	/**
	 * Returns the result of commit(), which writes synchronously. A null or unsupported value,
	 * such as a Double, puts nothing but still commits.
	 */
	public static boolean putPreference(Context context, String key, Object content) {
		final SharedPreferences.Editor editor = context.getSharedPreferences("INVITE_INFO",
				Context.MODE_PRIVATE).edit();
		if (content instanceof String) {
			editor.putString(key, String.valueOf(content));
			LogUtils.debug("REGESTER New Signature wrote", "Sucess");
		} else if (content instanceof Integer) {
			editor.putInt(key, (Integer) content);
		} else if (content instanceof Boolean) {
			editor.putBoolean(key, (Boolean) content);
		} else if (content instanceof Long) {
			editor.putLong(key, (Long) content);
		} else if (content instanceof Float) {
			editor.putFloat(key, (Float) content);
		} else if (content instanceof Set && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			editor.putStringSet(key, (Set<String>) content);
		}

		return editor.commit();
	}
}
