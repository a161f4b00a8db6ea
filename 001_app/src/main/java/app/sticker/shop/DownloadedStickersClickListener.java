/*
 * Opens the downloaded-stickers screen from the my-stickers fragment unless the login tip check
 * stops the click.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;

public class DownloadedStickersClickListener implements View.OnClickListener {
    public final MyStickersFragment fragment;

    public DownloadedStickersClickListener(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A true result ends the click here. The check is given the owner activity and the
        // downloaded-stickers label.
        if (LoginTipsManager.getInstance().showLoginTipsNoCode(MyStickersFragment.getOwnerActivity(fragment), fragment.getString(R.string.sticker_txt_downloaded), true)) {
            return;
        }

        // The launch uses fragment.getActivity(), while the check above uses getOwnerActivity.
        DownloadedStickersActivity.launch(fragment.getActivity());
    }
}
