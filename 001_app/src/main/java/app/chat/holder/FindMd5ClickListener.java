/*
 * Handles a tap by looking up an installed package that matches the message's getMd5 value. It
 * logs an analytics event on every tap, then either launches that package or shows a not-found
 * toast. It does not call handleSelectClick first, so the action also runs in selection mode.
 */
package app.chat.holder;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.ui.util.IntentUtils;
import app.parse.util.ToastUtil;

public class FindMd5ClickListener implements View.OnClickListener {

    public final ChatTipsHolder holder;
    public final ChatMsg chatMsg;

    public FindMd5ClickListener(ChatTipsHolder holder, ChatMsg chatMsg) {
        this.holder = holder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View v) {
        String pkgName = IntentUtils.findInstalledPackage(ChatTipsHolder.getActivity(holder), chatMsg.getMd5());

        IGGAgent.getInstance().onEvent("01090101");

        // A null or empty package name from findInstalledPackage means no match, so only the toast
        // is shown.
        if (TextUtils.isEmpty(pkgName)) {
            ToastUtil.showResShort(R.string.group_chat_waralarm_txt_notfound);
        } else {
            IntentUtils.launchApp(ChatTipsHolder.getActivity(holder), pkgName);
        }
    }
}
