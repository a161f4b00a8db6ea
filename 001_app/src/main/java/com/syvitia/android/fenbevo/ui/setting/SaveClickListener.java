/*
 * Handles a save button of the game filter dialog. It stores the game packages when the bind-game
 * box is checked, then closes the dialog, without calling the confirm callback.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.view.View;

import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.system.ConfigManager;

import java.util.List;

public final class SaveClickListener implements View.OnClickListener {

    final GameFilterHolder holder;
    final List gameList;
    final Dialog dialog;

    public SaveClickListener(GameFilterHolder holder, List gameList, Dialog dialog) {
        this.holder = holder;
        this.gameList = gameList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the confirm path, saving here does not depend on a confirm callback being set; an
        // unchecked box leaves the stored value unchanged.
        if (holder.bindGameCheck.isChecked()) {
            StringBuilder sb = new StringBuilder();
            for (GameInfo gameInfo : (List<GameInfo>) gameList) {
                sb.append(gameInfo.getGamePkg()).append("##");
            }
            ConfigManager.getInstance().putString2("check_filter_bindgame", sb.toString());
            ConfigManager.getInstance().commitEditor();
        }
        dialog.dismiss();
    }

}
