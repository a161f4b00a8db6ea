/*
 * Handles taps on the game assistant list shown in the popup. A tap one past the last assistant
 * info opens the game assistant screen. Any other position takes that assistant from the adapter,
 * reports an analytics event keyed by its id, and opens its PC name and URL in the in-app browser.
 * Both paths then dismiss the popup's window.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GameToolAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;
import com.syvitia.im.core.dao.model.GameAssistantInfo;

final class GameAssistantPopup$1 implements AdapterView.OnItemClickListener {
    final GameAssistantPopup popup;
    final MediaItemBean bean;
    final Context context;
    final GameToolAdapter adapter;

    GameAssistantPopup$1(GameAssistantPopup popup, MediaItemBean bean, Context context, GameToolAdapter adapter) {
        this.popup = popup;
        this.bean = bean;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With three assistant infos, positions 0 to 2 open assistants and position 3 opens the
        // assistant screen.
        if (position == bean.getGameAssistantInfos().size()) {
            GameAssistantActivity.start(context);
            popup.popupWindow.dismiss();
        } else {
            GameAssistantInfo info = adapter.getAssistantAt(position);
            // The event key is the fixed prefix followed by the assistant id.
            IggAgent.getInstance().onEvent("04040003-" + info.getAssistantId());
            BrowserWebActivity.start(context, info.getPcName(), info.getPcUrl());
            popup.popupWindow.dismiss();
        }
    }
}
