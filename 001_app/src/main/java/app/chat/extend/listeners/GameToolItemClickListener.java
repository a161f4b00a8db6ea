/*
 * Handles taps in the game tools grid built by GameToolsPopup. A tap on an assistant cell logs an
 * event tagged with that assistant's id and opens its name and URL in BrowserWebActivity. A tap on
 * the cell after the last assistant opens GameAssistantActivity. Either way the popup window is
 * closed afterwards.
 */
package app.chat.extend.listeners;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;
import com.syvitia.im.core.dao.model.GameAssistantInfo;

import app.ui.adapter.GameAssistantAdapter;

public class GameToolItemClickListener implements AdapterView.OnItemClickListener {

    public final GameToolsPopup popup;
    public final MediaItemBean bean;
    public final Context context;
    public final GameAssistantAdapter adapter;

    public GameToolItemClickListener(GameToolsPopup popup, MediaItemBean bean, Context context, GameAssistantAdapter adapter) {
        this.popup = popup;
        this.bean = bean;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index equal to the assistant count is the cell beyond the list, for example position
        // 3 with 3 assistants. Smaller positions are looked up in the adapter.
        if (position == bean.getGameAssistantInfos().size()) {
            // the extra item after the assistants
            GameAssistantActivity.start(context);
            GameToolsPopup.getPopupWindow(popup).dismiss();
        } else {
            GameAssistantInfo info = adapter.getItem(position);
            IGGAgent.getInstance().onEvent("04040003-" + info.getAssistantId());
            BrowserWebActivity.start(context, info.getPcName(), info.getPcUrl());
            GameToolsPopup.getPopupWindow(popup).dismiss();
        }
    }
}
