/*
 * Shows a prompt listing the games that are not yet bound, leaving out packages the user opted out
 * of earlier. That opt-out list is a "##"-separated package string kept in MingleConfig under
 * "check_filter_bindgame". onCreate filters the unbound games and passes the result through the
 * presenter's listener, which fills gameList and refreshes the adapter. When the checkbox is
 * ticked, both OK and Back append the listed packages to the stored filter. OK then opens
 * AutoBindGamesActivity and finishes.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GameDialogAdapter;
import com.syvitia.android.fenbevo.ui.setting.presenter.GameListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.ArrayList;
import java.util.List;

public class AutoBindGamePromptActivity extends BaseActivity implements View.OnClickListener {

    private ListView gameListView;
    private CheckBox tiedGameCheckBox;
    private TextView okButton;

    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged instead of being replaced.
     */
    List<GameInfo> gameList = new ArrayList<>();
    GameDialogAdapter gameAdapter;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The listener hides the waiting message that onCreate shows and swaps the list contents.
        return new GameListPresenter(new GameListPresenter.GameListListener(){
            @Override
            public final void onGameListLoaded(List<GameInfo> list) {
                showWaitingDialog(false);
                gameList.clear();
                gameList.addAll(list);
                gameAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bind_prompt);
        setTitle(R.string.me_txt_tiedgame_title);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        gameListView = (ListView) findViewById(R.id.lv_list);
        tiedGameCheckBox = (CheckBox) findViewById(R.id.tiedgame_checkBox);
        okButton = (TextView) findViewById(R.id.dialog_btn_ok);
        okButton.setText(R.string.btn_ok);

        gameAdapter = new GameDialogAdapter(this, gameList);
        gameListView.setAdapter(gameAdapter);
        okButton.setOnClickListener(this);

        // The waiting message stays up until the listener delivers the list.
        showWaitingMessage(true, false);
        GameListPresenter presenter = (GameListPresenter) getPresenter();
        GameInfoBean bean = CoreModuleHolder.getInstance().getGameInfoModule().buildGameInfoBean();
        List<GameInfo> list = new ArrayList<>();
        // A null or empty unbound list skips filtering, and an empty list is still delivered
        // below.
        if (bean.unBindGameInfos != null && bean.unBindGameInfos.size() > 0) {
            // skip games the user chose not to be prompted about again
            String[] filters = MingleConfig.getInstance().getString("check_filter_bindgame", "").split("##");
            for (GameInfo gameInfo : bean.unBindGameInfos) {
                boolean filtered = false;
                for (String pkg : filters) {
                    // Exact package-name match; one match is enough to drop the game.
                    if (!TextUtils.isEmpty(pkg) && gameInfo.getGamePkg().equals(pkg)) {
                        filtered = true;
                        break;
                    }
                }
                if (!filtered) {
                    list.add(gameInfo);
                }
            }
        }
        // The list is delivered synchronously; if the listener is null, gameList stays empty and
        // the waiting message is never hidden.
        if (presenter.listener != null) {
            presenter.listener.onGameListLoaded(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_ok:
                // The stored filter keeps its earlier entries and the games shown now are added
                // to it.
                if (tiedGameCheckBox.isChecked()) {//下次不再提示
                    // Example: stored "a##" with shown games b and c becomes "a##b##c##"; the
                    // shown games were not in the filter, so normally only new packages are added.
                    StringBuilder builder = new StringBuilder(MingleConfig.getInstance().getString("check_filter_bindgame", ""));
                    for (GameInfo gameInfo : gameList) {
                        builder.append(gameInfo.getGamePkg()).append("##");
                    }
                    MingleConfig c = MingleConfig.getInstance();
                    c.putString2("check_filter_bindgame", builder.toString());
                    c.commit();
                }
                // Opens the binding screen whether or not the checkbox is ticked.
                AutoBindGamesActivity.start(AutoBindGamePromptActivity.this);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The parent handles Back first, and the opt-out is saved after that, with no binding
        // screen opened.
        super.onBackPressed();
        // Back also adds the opt-out to the stored filter but does not open the binding screen.
        if (tiedGameCheckBox.isChecked()) {//下次不再提示
            StringBuilder builder = new StringBuilder(MingleConfig.getInstance().getString("check_filter_bindgame", ""));
            for (GameInfo gameInfo : gameList) {
                builder.append(gameInfo.getGamePkg()).append("##");
            }
            MingleConfig.getInstance().putString2("check_filter_bindgame", builder.toString());
            MingleConfig.getInstance().commit();
        }
    }


}
