/*
 * Opens the GIF customize screen from the my-stickers fragment. It first passes a fixed code to
 * showToastMessage, then lets the login tip check stop the click.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;

public class CustomStickerClickListener implements View.OnClickListener {
    public final MyStickersFragment fragment;

    public CustomStickerClickListener(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This runs before the login check, so the code is passed on even when the click then
        // stops.
        MyStickersFragment.showToastMessage("01010401");
        // When showLoginTipsNoCode returns true the click ends here and the customize screen is
        // not launched. The custom emoji label is the text handed to that check.
        if (LoginTipsManager.getInstance().showLoginTipsNoCode(MyStickersFragment.getAttachedActivity(fragment), fragment.getString(R.string.emoji_txt_custom), true)) {
            return;
        }

        GifCustomizeActivity.launch(MyStickersFragment.getHostActivity(fragment));
    }
}
