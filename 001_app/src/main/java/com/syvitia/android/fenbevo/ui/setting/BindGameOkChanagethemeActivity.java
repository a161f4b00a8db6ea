/*
 * Offers, after a game bind, to switch the app skin to the one linked to the bound game item, and
 * asks only until the user first accepts. The item id from the intent is checked against the
 * persisted "bind_game_changetheme" flag and mapped to a skin id through SkinTheme. A dialog
 * appears only when that skin id is positive and differs from the current skin; every other path,
 * including a parse failure, finishes at once. Both dialog buttons close every instance of this
 * activity on the stack.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SkinTheme;
import com.syvitia.android.fenbevo.ui.skin.SkinHelper;
import com.syvitia.android.fenbevo.ui.skin.SkinLoadingCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.module.system.MingleConfig;

/**
 * 根据绑定的游戏换肤
 */
public class BindGameOkChanagethemeActivity extends BaseActivity {

    /**
     * Intent extra key for the item id, written by startWithGameItem and read in onCreate.
     */
    public static String GAME_ITEM_ID = "game_item_id";

    public static void startWithGameItem(Context context, String gameItemId) {
        context.startActivity(new Intent(context, BindGameOkChanagethemeActivity.class)
                .putExtra(GAME_ITEM_ID, gameItemId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String gameItemId = getIntent().getStringExtra(GAME_ITEM_ID);
        // A null or empty id skips everything and falls through to finish().
        if (!TextUtils.isEmpty(gameItemId)) {
            try {
                final MingleConfig mingleConfig = MingleConfig.getInstance();
                // Defaults to false; once the user accepts a switch it becomes true and no later
                // bind prompts again.
                boolean isChanged = mingleConfig.getBoolean("bind_game_changetheme", false);
                if (!isChanged) {
                    // A non-numeric id throws NumberFormatException, which the empty catch absorbs
                    // before the screen finishes.
                    final long gameItemIdLong = Long.parseLong(gameItemId);
                    int skinId = SkinTheme.getSkinId(gameItemIdLong);
                    // Only a positive skin id counts as a match for this game item.
                    if (skinId > 0) {
                        int currSkinId = SkinHelper.getCurrentSkinId(BindGameOkChanagethemeActivity.this);
                        final String skinName = SkinTheme.getSkinName(BindGameOkChanagethemeActivity.this, skinId);
                        // No prompt when the matching skin is already active.
                        if (currSkinId != skinId) {
                            DialogUtils.createNoticeDialog(this
                                    , getString(R.string.me_txt_tiedgame_changetheme, skinName)
                                    , R.string.btn_ok
                                    , R.string.btn_cancel
                                    , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            SkinLoadingCallback skinLoadingCallback = new SkinLoadingCallback(BindGameOkChanagethemeActivity.this);
                                            // The skin is switched by the game item id, not by
                                            // skinId; SkinLoadingCallback is built with this
                                            // activity.
                                            SkinHelper.switchSkinById(BindGameOkChanagethemeActivity.this, gameItemIdLong, skinLoadingCallback);
                                            // The flag is written and committed only on
                                            // acceptance, so cancelling leaves future binds able
                                            // to prompt again.
                                            mingleConfig.putBoolean2("bind_game_changetheme", true);
                                            mingleConfig.commit();
                                            // Closes every instance of this activity on the stack,
                                            // in case several were started by repeated binds.
                                            ActivityStack.getInstance().finishActivitiesOf(BindGameOkChanagethemeActivity.class);
                                            finish();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ActivityStack.getInstance().finishActivitiesOf(BindGameOkChanagethemeActivity.class);
                                            finish();
                                        }
                                    }).show();
                            // Returning keeps the activity alive while the dialog is shown;
                            // otherwise the finish() below would close it.
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        // Reached on every path that shows no dialog, so the activity never stays open without
        // one.
        finish();
    }

}
