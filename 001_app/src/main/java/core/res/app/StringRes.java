package core.res.app;

import com.syvitia.android.pelvobex.R;

/** The string resource ids under the names its callers read: each is the app's R.string entry. */
public final class StringRes {
    public static final int btn_cancel = R.string.btn_cancel;
    public static final int empty_emptytxt = R.string.empty_emptytxt;
    public static final int live_scene_txt_livevideo = R.string.live_scene_txt_livevideo;
    public static final int me_txt_email_verifying_title = R.string.me_txt_email_verifying_title;
    public static final int me_txt_verifyemailtips2 = R.string.me_txt_verifyemailtips2;
    public static final int message_msg_networkerror = R.string.message_msg_networkerror;
    public static final int msg_waiting = R.string.msg_waiting;
    public static final int qrcode_btn_verifyemail = R.string.qrcode_btn_verifyemail;
}
