/*
 * Shows the moderation menu of one game community and opens the black list, report and admin
 * screens for it. The game id and identity flags come from the saved state or the launching
 * intent. Every entry passes the game id on, and the black list entry also passes the flags. The
 * two admin entries are shown, and open their screens, only when the flags contain 64. Report info
 * is reloaded on each resume through a callback object, which reaches the report entry through
 * getReportItemView.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsReportActivity;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL11;

import app.community.game.moment.ReportInfoView;
import app.game.discussion.ui.GameManagerReportInfoCallback;
import app.game.profile.CommunityReportPresenter;
import com.syvitia.im.core.util.ValueUtils;

public class GameManagerFunctionActivity extends BaseSkinActivity<ReportInfoView> implements View.OnClickListener {
    private long gameId;
    private long gameIdentify = 0;

    private CommonL11 reportItem;

    public static void start(Context context, long gameId, long gameIdentify) {
        Intent intent = new Intent(context, GameManagerFunctionActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_game_identify", gameIdentify);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is read before the intent so a recreated screen keeps its ids; a missing
        // value becomes 0.
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getLong("extra_game_id", 0);
            gameIdentify = savedInstanceState.getLong("extra_game_identify", 0);
        } else {
            Intent intent = getIntent();
            gameId = intent.getLongExtra("extra_game_id", 0L);
            gameIdentify = intent.getLongExtra("extra_game_identify", 0L);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_manager_function);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_game_id", gameId);
        outState.putLong("extra_game_identify", gameIdentify);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the report entry is reloaded each time
        // the screen comes back to the front, for example after SnsReportActivity closes.
        getPresenter().loadReportInfo(gameId);
    }

    @Override
    public ReportInfoView createPresenter() {
        // The presenter replies to a callback object that holds this activity, not to the activity
        // itself.
        return new CommunityReportPresenter(new GameManagerReportInfoCallback(this));
    }

    private void initViews() {
        setTitle(R.string.gamepage_txt_mod);
        setBackFinish();
        CommonL11 itemPostApplication = findViewById(R.id.rl_administrator_application);
        CommonL11 itmeLookPG = findViewById(R.id.rl_administrator_management);
        findViewById(R.id.rl_black_list).setOnClickListener(this);
        reportItem = findViewById(R.id.rl_report_post);
        reportItem.setOnClickListener(this);

        itemPostApplication.setOnClickListener(this);
        itmeLookPG.setOnClickListener(this);
        // Visibility is set once, from the flags read at creation; without flag 64 both admin rows
        // are GONE.
        if (hasAdminPermission()) {
            itemPostApplication.setVisibility(View.VISIBLE);
            itmeLookPG.setVisibility(View.VISIBLE);
        } else {
            itemPostApplication.setVisibility(View.GONE);
            itmeLookPG.setVisibility(View.GONE);
        }
    }

    private boolean hasAdminPermission(){
        return ValueUtils.hasFlag(gameIdentify, 64L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_black_list:
                GameManageBlackActivity.start(this, gameId, gameIdentify);
                break;
            case R.id.rl_report_post:
                SnsReportActivity.start(this, gameId);
                break;
            case R.id.rl_administrator_application:
                // The flag is checked again on click, so these entries open nothing without it,
                // even if they are somehow visible.
                if (hasAdminPermission()) {
                    GameManageAdminActivity.start(this, gameId);
                }
                break;
            case R.id.rl_administrator_management:
                if (hasAdminPermission()) {
                    GameManageApplyActivity.start(this, gameId);
                }
                break;
        }
    }

    /**
     * The report entry, whose tip the report-info callback sets to the count of reported posts.
     */
    public static CommonL11 getReportItemView(GameManagerFunctionActivity activity) {
        return activity.reportItem;
    }
}
