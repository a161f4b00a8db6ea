/*
 * Shows a level-up popup when a grade notification message carries a level higher than the one
 * stored for the signed-in user. start runs checkAndUpdateLevel, which stores the new level and
 * commits it before the activity launches. The launched activity then parses the same message
 * again in initData to pick the icon, title and text. At levels 5, 10 and 15 it swaps the single
 * ok button for cancel and score buttons, unless the user has already rated. Tapping score saves
 * that per-user flag and opens a store page.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.util.IntentUtils;
import app.resources.strings.CoreProvider;
import app.chat.msgxml.MsgXmlCodec;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import com.syvitia.im.core.util.ValueUtils;

public class NewPointsLevelUpActivity extends BaseSkinActivity implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public TextView okView;
    public TextView cancelView;
    public TextView scoreView;
    public GlideImageView iconView;

    public String content;
    public long level;

    /**
     * Needs at least two parsed fields, with the level in arr[0], and a non-empty user name. It
     * returns true only when nothing is stored yet (0) or the stored level is lower than the
     * incoming one. For example, stored 4 and incoming 5 stores 5 and returns true; the same
     * message again then returns false, so one level pops up once. A lower or equal level changes
     * nothing.
     */
    public static boolean checkAndUpdateLevel(String msg) {
        String[] arr = MsgXmlCodec.parseNotifyMsgGrade(msg);
        if (null != arr && arr.length > 1) {
            int chatLevel = ValueUtils.parseInt(arr[0]);
            GameSettingsStore gameReadTracker = GameReadTracker.getInstance();
            String userId = CoreProvider.getInstance().getAccount().getUserName();
            if (!TextUtils.isEmpty(userId)) {
                int localLevel = gameReadTracker.getInt("key_level_up_grade_" + userId, 0);
                if (localLevel == 0 || (localLevel != 0 && localLevel < chatLevel)) {
                    gameReadTracker.putInt("key_level_up_grade_" + userId, chatLevel);
                    gameReadTracker.commit();
                    return true;
                }
            }
        }
        return false;
    }

    public static void start(Context context, String content) {
        if (checkAndUpdateLevel(content)) {
            Intent intent = new Intent(context, NewPointsLevelUpActivity.class);
            // With SINGLE_TOP and CLEAR_TOP, an instance already in the task is brought to the top
            // and gets the intent through onNewIntent instead of a second instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra key must match the one initData reads.
            intent.putExtra("EXTRAL_CONTENT", content);
            context.startActivity(intent);
        }
    }

    public boolean supportSlideBack() {
        return false;
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_level_up_title);
        contentView = findViewById(R.id.tv_level_up_content);
        okView = findViewById(R.id.tv_level_up_ok);
        cancelView = findViewById(R.id.tv_level_up_cancel);
        scoreView = findViewById(R.id.tv_level_up_score);
        iconView = findViewById(R.id.iv_level_up_icon);

        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        scoreView.setOnClickListener(this);
        BaseActivity.trackEvent("04002001");
    }

    public final void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The message is parsed again here. finish() does not end this method, so on a parse
        // failure the rest still runs with level 0 and content null.
        String[] arr = MsgXmlCodec.parseNotifyMsgGrade(bundle.getString("EXTRAL_CONTENT"));
        if (null != arr && arr.length > 1) {
            level = ValueUtils.parseInt(arr[0]);
            content = arr[1];
        } else {
            finish();
        }

        // Icons come in bands of five: level 7 gives the 6_10 name. Levels 21 to 25 and every
        // other value, including 0 and anything above 25, share the last name.
        String levelIconName = null;
        if (level >= 1 && level <= 5L) {
            levelIconName = "ic_level_levelup_popup_" + "1_5";
        } else if (level >= 6 && level <= 10L) {
            levelIconName = "ic_level_levelup_popup_" + "6_10";
        } else if (level >= 11 && level <= 15L) {
            levelIconName = "ic_level_levelup_popup_" + "11_15";
        } else if (level >= 16 && level <= 20L) {
            levelIconName = "ic_level_levelup_popup_" + "16_20";
        } else if (level >= 21 && level <= 25L) {
            levelIconName = "ic_level_levelup_popup_" + "21_26";
        } else {
            levelIconName = "ic_level_levelup_popup_" + "21_26";
        }
        // getIdentifier returns 0 when no drawable has that name.
        int levelIcon = getResources().getIdentifier(levelIconName, "drawable", getPackageName());
        iconView.setImageResource(levelIcon);

        titleView.setText(String.format(getString(R.string.userlevel_txt_levelup), String.valueOf(level)));
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        // The key is "is_gp_score" with the user name appended and no separator. It has to stay
        // identical to the key written in onClick, or the rating prompt would keep reappearing.
        if (level == 5L || level == 10L || level == 15L) {
            GameSettingsStore gameReadTracker = GameReadTracker.getInstance();
            String isGrading = "is_gp_score" + CoreProvider.getInstance().getAccount().getUserName();
            boolean graded = gameReadTracker.getBoolean(isGrading, false);
            if (!graded) {
                okView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.VISIBLE);
                IGGAgent.getInstance().onEvent("40019003");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for the enter animation means only the closing popup fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_level_up_ok) {
            finish();
        } else if (viewId == R.id.tv_level_up_cancel) {
            finish();
        } else if (viewId == R.id.tv_level_up_score) {
            GameSettingsStore gameReadTracker = GameReadTracker.getInstance();
            gameReadTracker.putBoolean("is_gp_score" + CoreProvider.getInstance().getAccount().getUserName(), true);
            gameReadTracker.commit();
            IGGAgent.getInstance().onEvent("40019004");
            if ("amaz".equalsIgnoreCase(GameReadTracker.getInstance().getChannel())) {
                IntentUtils.openAmazonStore(this);
            } else {
                IntentUtils.openMarket(this);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_points_level_up);
        // initViews must run first, because initData writes into the views it looks up.
        initViews();
        initData(savedInstanceState);
    }
}
