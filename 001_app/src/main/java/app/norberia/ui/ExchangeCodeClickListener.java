/*
 * Copy button handler on the exchange screen. It reads and trims the text of the activity's equip
 * info code view and, if anything remains, copies it to the clipboard and shows a short toast.
 */
package app.norberia.ui;

import android.text.TextUtils;
import android.view.View;

import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaExchangeActivity;
import com.syvitia.android.pelvobex.R;

public class ExchangeCodeClickListener implements View.OnClickListener {

    public final NorbeRiaExchangeActivity activity;

    public ExchangeCodeClickListener(NorbeRiaExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String code = NorbeRiaExchangeActivity.getEquipInfoCode(activity).getText().toString()
                .trim();
        // Empty or whitespace-only text copies nothing and shows no toast.
        if (!TextUtils.isEmpty(code)) {

            IntentUtils.copyToClipboard(activity, code);
            ToastUtil.showShort(activity.getString(R.string.chat_link_post_succeed_txt));
        }

    }

}
