/*
 * Shows the user's coin balance above three history tabs and keeps that balance current. The
 * balance passed to start fills the compressed text at once. The presenter's loadFundAccount runs
 * on every resume and after a successful purchase, and delivers a FundAccountModel to
 * showFundAccount, which updates both balance views. The two buy buttons open PurchaseActivity for
 * a result; an OK result reloads the balance, refreshes the payment tab if it is showing, and
 * passes OK back to the caller. An app bar offset listener fades the toolbar in and out as the
 * header collapses and expands.
 */
package com.syvitia.app.live.ui.profile.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.riseNumber.RiseNumberTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.adpater.HistoryPagerAdapter;
import com.syvitia.app.live.ui.profile.balance.contract.FundAccountContract;
import com.syvitia.app.live.ui.profile.balance.presenter.FundAccountPresenter;
import com.syvitia.agent.IggAgent;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.util.LiveStringUtils;

public class LiveBalanceActivity extends BaseActivity implements View.OnClickListener, FundAccountContract.View2 {
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private LinearLayout getCoinButton;
    private LinearLayout reloadButton;
    private RiseNumberTextView balanceText;
    private TextView compressedBalanceText;
    /**
     * Last known balance: the launch extra at first, then the value from each non-null model
     * passed to showFundAccount.
     */
    private float balance;

    ViewPager viewPager;
    private HistoryPagerAdapter pagerAdapter;

    /**
     * Records whether the toolbar was last faded in, so each fade runs once per threshold crossing
     * rather than on every offset callback.
     */
    private boolean toolbarShown = false;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter is given this activity as its FundAccountContract.View2, so results come
        // back through showFundAccount and showError.
        return new FundAccountPresenter(this);
    }

    public static void start(Activity activity, float balance) {
        Intent intent = new Intent(activity, LiveBalanceActivity.class);
        // The extra key must match the one read in onCreate. Because of startActivityForResult,
        // the caller receives this activity's result in its own onActivityResult.
        intent.putExtra("extrs_balance", balance);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_profile_balance);
        setTitle(R.string.live_mylive_title_accountbalance);
        setTitleResColor(getResources().getColor(R.color.white));
        setTitleRightImage(R.drawable.ic_illustrate);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        viewPager = (ViewPager) findViewById(R.id.balance_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs_browse_subscribed);
        balanceText = (RiseNumberTextView) findViewById(R.id.coins_num);
        compressedBalanceText = (TextView) findViewById(R.id.coins_num_compressed);
        getCoinButton = (LinearLayout) findViewById(R.id.get_coin_btn);
        reloadButton = (LinearLayout) findViewById(R.id.reload_compressed_btn);
        // A duration of 0 with fill-after makes the toolbar transparent at once, since the header
        // starts expanded. Only the alpha changes; the view's visibility flag stays as it is.
        animateVisibility(toolbar, 0, View.INVISIBLE);

        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        // Titles are added in page order, and onActivityResult relies on the third page, index 2,
        // being the payment history fragment.
        pagerAdapter.addTitle(getString(R.string.live_accountbalance_button_balancehistory));
        pagerAdapter.addTitle(getString(R.string.accountbalance_button_gifthistory));
        pagerAdapter.addTitle(getString(R.string.live_accountbalance_button_paymenthistory));
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setTitleRightImageBtnClickListener(this);
        setBackFinish();
        setupAppBarListener();

        getCoinButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        // Reselecting a tab also moves the pager, so tapping the current tab returns the pager to
        // that tab's page.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        // Falls back to 0 when the activity is launched without the extra. Only the compressed
        // text is filled here; the large counter waits for the first showFundAccount.
        balance = getIntent().getFloatExtra("extrs_balance", 0);
        compressedBalanceText.setText(LiveStringUtils.getNumberFormat(balance));
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public final void showFundAccount(FundAccountModel accountModel) {
        // A null model is ignored, and the previous balance stays on screen.
        if (accountModel != null) {
            balance = accountModel.balance;
            balanceText.setText(LiveStringUtils.getNumberFormat(balance));
            compressedBalanceText.setText(LiveStringUtils.getNumberFormat(balance));
        }
    }

    @Override
    public final void showError(int errorCode, String errorMessage) {
        LiveErrorHelper.showErrorToast(errorCode, errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Both buy buttons share one path. The title bar's right image opens a message dialog that
        // explains the coins.
        switch (v.getId()) {
            case R.id.get_coin_btn:
            case R.id.reload_compressed_btn:
                IggAgent.getInstance().onEvent("04030617");
                // Request code 0; the outcome arrives in onActivityResult.
                PurchaseActivity.start(this, 0);
                break;
            case R.id.title_bar_right_btn:
                IggAgent.getInstance().onEvent("04000211");
                DialogUtils.createMessageDialog(this, R.string.live_mylive_txt_goldintro, R.string.login_txt_account_locked_i_know, null).show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result, such as one from PurchaseActivity,
        // triggers the reload.
        if (resultCode == Activity.RESULT_OK) {
            ((FundAccountContract) getPresenter()).loadFundAccount();
            // The count check ensures index 2 exists before getItem. The refresh runs only when
            // that fragment is visible. isRefresh is set first so that the fragment's
            // checkCanDoRefresh allows a refresh even while rows are listed.
            if (pagerAdapter != null && pagerAdapter.getCount() == 3) {
                LivePaymentHistoryFragment fragment = (LivePaymentHistoryFragment)pagerAdapter.getItem(2);
                if (fragment.isVisible()) {
                    fragment.isRefresh = true;
                    fragment.pullRefreshLayout.autoRefresh();
                }
            }
            // Marks this activity's own result as OK, so the screen that started it learns that a
            // purchase happened.
            setResult(Activity.RESULT_OK);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each call registers a new offset listener instance on the app bar.
        setupAppBarListener();
        ((FundAccountContract) getPresenter()).loadFundAccount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setupAppBarListener();
    }

    @Override
    public final int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.color_live_account_bg;
    }
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Worked example: with a total scroll range of 300 and an offset of -240,
                // percentage is 0.8, so the toolbar fades in. At -150 the percentage is 0.5, and
                // the toolbar fades out if it was shown. A range of 0 at offset 0 gives NaN, which
                // falls to the hide branch.
                int maxScroll = appBarLayout.getTotalScrollRange();
                float percentage = (float)Math.abs(verticalOffset) / (float)maxScroll;

                // Fade the toolbar in once the app bar is mostly collapsed
                if (percentage >= 0.75f) {
                    if (!toolbarShown) {
                        animateVisibility(toolbar, 400, View.VISIBLE);
                        toolbarShown = true;
                    }
                } else {
                    if (toolbarShown) {
                        animateVisibility(toolbar, 400, View.INVISIBLE);
                        toolbarShown = false;
                    }
                }
            }
        });
    }

    private static void animateVisibility(View v, long duration, final int visibility) {
        // Animates alpha only: 0 to 1 for VISIBLE, and 1 to 0 for any other value. Fill-after
        // keeps the end alpha once the animation finishes.
        final AlphaAnimation animation = visibility == View.VISIBLE ?
                new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }
}
