/*
 * Copies the string held as a view's default tag to the clipboard and confirms it with a short
 * toast, using the detail activity's context.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.imageshow.glide.ViewTags;
import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;

public class CopyTextClickListener implements View.OnClickListener {

    public final NorbeRiaDetailActivity activity;

    public CopyTextClickListener(NorbeRiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag is cast to String, so a view carrying a tag of any other type makes this click
        // throw ClassCastException.
        IntentUtils.copyToClipboard(NorbeRiaDetailActivity.getContext(activity), (String) ViewTags.getDefaultTag(view));
        ToastUtil.showResShort(R.string.common_toast_copy);
    }

}
