/*
 * Shows a union's sign-in ranking with two tabs over one list: today's scores and cumulative
 * sign-in days, both passed in as parcelled list extras. onCreate builds one adapter per list,
 * shows today's first, animates the sign count and sizes the sliding panel to the space below the
 * top section. Tab clicks swap which adapter the shared ListView uses and toggle the empty-state
 * view. showingToday makes repeated clicks on the active tab do nothing.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.UnionScoreAdapter2;
import com.syvitia.android.fenbevo.adapter.UnionSignAdapter2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.riseNumber.RiseNumberTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.util2.ScreenUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

public class UnionSignRankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True while the list shows today's scores; it starts true to match the adapter set in
     * onCreate.
     */
    private boolean showingToday = true; //显示今日排行
    private UnionSignAdapter2 totalAdapter;
    private UnionScoreAdapter2 scoreAdapter;

    private SlidingUpPanelLayout slidingPanel;
    private TextView todayTab;
    private TextView totalTab;

    private ListView signList;
    private LinearLayout noDataLayout;
    private LinearLayout topLayout;

    private RiseNumberTextView dayCountView;
    private TextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // All three extras must be present, or the activity finishes without setting a layout;
        // "show_dialog" and "sign_num" are optional and default to false and 0.
        if (intent != null
                && intent.hasExtra("sign_list")
                && intent.hasExtra("sign_count")
                && intent.hasExtra("score_list")) {
            setContentView(R.layout.activity_union_sign_rank);
            setTitle(R.string.group_rankinglist_txt_titlebar);
            setBackFinish();

            slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

            signList = (ListView) findViewById(R.id.list_sign_rank);
            topLayout = (LinearLayout) findViewById(R.id.ll_top);
            todayTab = (TextView) findViewById(R.id.tv_today);
            totalTab = (TextView) findViewById(R.id.tv_total);
            noDataLayout = (LinearLayout) findViewById(R.id.cndv_no_data);
            dayCountView = (RiseNumberTextView) findViewById(R.id.rntv_days);
            descriptionView = (TextView) findViewById(R.id.txt_sign_rank_content);
            //获取今日排行
            todayTab.setOnClickListener(this);
            totalTab.setOnClickListener(this);

            long signCount = intent.getLongExtra("sign_count", 0);
            // The counter animates from 0 up to the sign count, cast to int, over 500 ms.
            dayCountView.value = 0.0f;
            //设置累计签到天数
            dayCountView.setIntEndValue((int) signCount);
            dayCountView.duration = 500L;
            dayCountView.start();

            //累计排行
            List<UnionSignInfo> list = intent.getParcelableArrayListExtra("sign_list");
            // The cumulative list goes to totalAdapter and is shown only after the total tab is
            // tapped.
            totalAdapter = new UnionSignAdapter2(this);
            totalAdapter.replaceAll2(list);

            //今日排行
            List<UnionScoreInfo> todayList = intent.getParcelableArrayListExtra("score_list");
            scoreAdapter = new UnionScoreAdapter2(this);
            scoreAdapter.replaceAll2(todayList);

            // Today's scores are shown first, matching the initial value of showingToday.
            signList.setAdapter(scoreAdapter);

            Rect outRect = new Rect();
            // The visible display frame of the window, which leaves out the system bars.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

            // Measuring with 0 specs (UNSPECIFIED) gives the top section's natural height before
            // it has been laid out.
            topLayout.measure(0, 0);
            // Panel height is the visible height minus the top section and 74 dp; for example,
            // 1800 px visible, a 400 px top and 74 dp at 222 px leave 1178 px.
            slidingPanel.setPanelHeight(outRect.height() - topLayout.getMeasuredHeight() - ScreenUtil.dpToPx(74));

            boolean showDialog = intent.getBooleanExtra("show_dialog", false);
            // Optional notice, shown only when the caller sets show_dialog.
            if (showDialog) {
                //显示确认对话框
                DialogUtils.createResMessageDialog(UnionSignRankActivity.this, R.string.signin_hint_txt_max, R.string.login_txt_account_locked_i_know, null)
                        .show();
            }

            // The empty state follows today's list because that list is displayed first; a missing
            // list counts as empty.
            if (todayList == null || todayList.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                signList.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                signList.setVisibility(View.VISIBLE);
            }

            long signNum = intent.getLongExtra("sign_num", 0);
            // sign_num is passed into the description format as a string.
            descriptionView.setText(getString(R.string.group_signin_txt_description2, String.valueOf(signNum)));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_today:
                // Tapping the active tab does nothing; otherwise the t1 color marks the selected
                // tab and t2 the other.
                if (!showingToday) {
                    showingToday = true;

                    todayTab.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));
                    totalTab.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));
                    // The empty state is checked against the adapter's items, so it reflects what
                    // the list is about to show.
                    if (scoreAdapter.getItems() == null || scoreAdapter.getItems().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        signList.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        signList.setVisibility(View.VISIBLE);
                    }
                    signList.setAdapter(scoreAdapter);
                }
                break;
            case R.id.tv_total:
                // Mirrors the today branch for the cumulative list and its adapter.
                if (showingToday) {
                    showingToday = false;

                    todayTab.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));
                    totalTab.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));
                    if (totalAdapter.getItems() == null || totalAdapter.getItems().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        signList.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        signList.setVisibility(View.VISIBLE);
                    }
                    signList.setAdapter(totalAdapter);
                }
                break;
            default:
                break;
        }
    }
}
