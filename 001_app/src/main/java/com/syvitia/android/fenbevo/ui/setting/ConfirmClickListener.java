/*
 * Handles the confirm button of a game filter dialog. It closes the dialog and, only when a
 * confirm callback is set, saves the game packages if the bind-game box is checked, then calls
 * that callback.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.view.View;

import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.system.ConfigManager;

import java.util.List;

public final class ConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    final GameFilterHolder holder;
    final List gameList;

    public ConfirmClickListener(Dialog dialog, GameFilterHolder holder, List gameList) {
        this.dialog = dialog;
        this.holder = holder;
        this.gameList = gameList;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (holder.confirmListener != null) {
            if (holder.bindGameCheck.isChecked()) {
                StringBuilder sb = new StringBuilder();
                // Each package name gets a trailing "##", so games a and b give "a##b##"; an empty
                // list stores an empty string.
                for (GameInfo gameInfo : (List<GameInfo>) gameList) {
                    sb.append(gameInfo.getGamePkg()).append("##");
                }
                ConfigManager.getInstance().putString2("check_filter_bindgame", sb.toString());
                ConfigManager.getInstance().commitEditor();
            }
            // Runs after the commit, so the callback can read the value just saved.
            holder.confirmListener.onConfirm();
        }
    }

}
