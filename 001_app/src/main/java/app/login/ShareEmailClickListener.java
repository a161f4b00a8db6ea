/*
 * On a dialog click, opens a chooser for a send intent of type "message/rfc822", so only apps that
 * handle email messages are offered, titled with the share-to-email string. No recipient, subject
 * or body is set, and the dialog is not dismissed here.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.pelvobex.R;

public class ShareEmailClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity loginActivity;

    public ShareEmailClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent(Intent.ACTION_SEND);
        data.setType("message/rfc822");
        loginActivity.startActivity(Intent.createChooser(data,
                loginActivity.getString(R.string.group_profile_txt_sharetoemail)));
    }
}
