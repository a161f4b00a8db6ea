/*
 * Shows a short toast with the common copy message when a copy finishes, using the detail activity
 * only to resolve the string resource.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class CopyClickCallback implements SendGiftDialogs.CopyListener {
    private final NorbeRiaMyDetailActivity activity;

    public CopyClickCallback(NorbeRiaMyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCopied() {
        ToastUtil.showShort(activity.getString(R.string.common_toast_copy));
    }
}
