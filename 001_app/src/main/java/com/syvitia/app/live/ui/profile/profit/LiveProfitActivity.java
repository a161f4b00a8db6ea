/*
 * Shows the user's earnings screen: two balances in an expandable app bar, a compact toolbar that
 * fades in as the bar collapses, and two tabbed history fragments. The starting balances come from
 * the launch intent or from saved state. Each onResume asks the presenter to load the fund
 * account, and onFundAccountLoaded then overwrites the balances and hands the model to both
 * fragments. The withdraw buttons open the withdrawal web page when the presenter reports
 * real-name authentication, and a notice dialog otherwise. A RESULT_OK coming back from that page
 * switches to the first tab and refreshes it.
 */
package com.syvitia.app.live.ui.profile.profit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.adpater.TabPagerAdapter;
import com.syvitia.app.live.ui.profile.profit.contract.FundAccountContract;
import com.syvitia.app.live.ui.profile.profit.presenter.FundAccountPresenter;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class LiveProfitActivity extends BaseActivity implements View.OnClickListener, FundAccountContract.FundAccountView {
    /**
     * These keys serve both the launch intent and onSaveInstanceState, so renaming one in only one
     * place breaks restoring the balances.
     */
    private static final String EXTRS_INCONME = "extrs_inconme";
    private static final String EXTRS_INCONMEMONEY = "extrs_inconmemoney";
    private AppBarLayout appBarLayout;
    Toolbar toolbar;
    ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout withdrawBtn;

    private TextView payoutNumCompressed;
    private TextView payoutNum;
    private TextView payoutCurrency;
    private TextView creditNum;
    private TextView creditCompressedNum;

    private LivePayoutFragment payoutFragment;
    private LiveCreditFragment creditFragment;
    private TabPagerAdapter pagerAdapter;

    private LinearLayout payoutLayout;
    private LinearLayout creditEarnedLayout;
    private LinearLayout compressedPayoutToolbar;
    private LinearLayout compressedCreditToolbar;
    ImageView newEarningsIcon;

    /**
     * Records whether the toolbar was last faded in. The offset listener fires on every scroll
     * step, so this flag lets it start an animation only when the collapse crosses the threshold.
     */
    private boolean compressedToolbarShown = false;

    /**
     * income fills the two credit views and incomemoney the payout views; onFundAccountLoaded
     * replaces both.
     */
    private double income;
    private float incomemoney;

    /**
     * Each value goes under its own key, so the parameter order here need not match the order
     * onCreate reads them in.
     */
    public static void start(Context context, float incomemoney, double income) {
        Intent intent = new Intent(context, LiveProfitActivity.class);
        intent.putExtra(EXTRS_INCONME, income);
        intent.putExtra(EXTRS_INCONMEMONEY, incomemoney);
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Every getPresenter() call below is cast to FundAccountContract, so the object returned
        // here must implement that contract or those casts throw ClassCastException.
        return new FundAccountPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_profile_earnings);
        LiveCoreInitializer.init(this);
        // Saved state takes priority over the intent, so values refreshed by onFundAccountLoaded
        // survive recreation. Missing extras default to zero.
        if (savedInstanceState != null) {
            income = savedInstanceState.getDouble(EXTRS_INCONME);
            incomemoney = savedInstanceState.getFloat(EXTRS_INCONMEMONEY);
        } else {
            incomemoney = getIntent().getFloatExtra(EXTRS_INCONMEMONEY, 0f);
            income = getIntent().getDoubleExtra(EXTRS_INCONME, 0d);
        }
        setTitle(R.string.live_mylive_title_earnings);
        setTitleResColor(getResources().getColor(R.color.white));
        setTitleRightImage(R.drawable.ic_illustrate);
        setBackFinish();

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        payoutLayout = (LinearLayout) findViewById(R.id.payout_layout);
        creditEarnedLayout = (LinearLayout) findViewById(R.id.credit_earned_layout);
        compressedPayoutToolbar = (LinearLayout) findViewById(R.id.compressed_payout_toolbar);
        compressedCreditToolbar = (LinearLayout) findViewById(R.id.compressed_credit_toolbar);
        viewPager = (ViewPager) findViewById(R.id.earnings_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs_earnings);
        withdrawBtn = (LinearLayout) findViewById(R.id.withdraw_btn);
        payoutNumCompressed = (TextView) findViewById(R.id.payout_num_compressed);
        payoutCurrency = (TextView) findViewById(R.id.payout_currency);
        payoutNum = (TextView) findViewById(R.id.payout_num);
        creditNum = (TextView) findViewById(R.id.credit_num);
        creditCompressedNum = (TextView) findViewById(R.id.credit_compressed_num);
        newEarningsIcon = (ImageView) findViewById(R.id.iv_btn_earning_new);

        // A zero-length fade with fill-after makes the toolbar transparent from the start while
        // the bar is expanded, which matches compressedToolbarShown starting false.
        fadeToolbar(toolbar, 0, View.INVISIBLE);

        // Shows the launch values at once; the load started in onResume replaces them when it
        // returns.
        payoutNumCompressed.setText(LiveCore.getInstance().getStrMoney(incomemoney, true));
        payoutNum.setText(LiveStringUtils.getNumberFormat(incomemoney, true));
        payoutCurrency.setText(SharedPreferencesUtils.getCurrency());
        creditNum.setText(LiveStringUtils.getNumberFormat(income));
        creditCompressedNum.setText(LiveStringUtils.getNumberFormat(income));

        // The list order fixes the tab positions: the payout page is position 0, which
        // onActivityResult selects. The titles are added in the same order.
        ArrayList<Fragment> lists = new ArrayList<Fragment>();
        payoutFragment = new LivePayoutFragment();
        lists.add(payoutFragment);
        creditFragment = new LiveCreditFragment();
        lists.add(creditFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), lists);
        pagerAdapter.addTitle(getString(R.string.live_earnings_txt_withdrawalhistory));
        pagerAdapter.addTitle(getString(R.string.live_earnings_txt_earninghistory));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        setTitleRightImageBtnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Gives the collapsed fraction of the app bar. For example, an offset of -300 with
                // a scroll range of 400 gives 0.75, which is enough to show the toolbar.
                final float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // Show the toolbar once the app bar is at least three quarters collapsed
                if (alpha >= 0.75) {
                    if (!compressedToolbarShown) {
                        // Fades over 400 ms. The flag flips straight after, so the next offset
                        // callback does not restart the fade.
                        fadeToolbar(toolbar, 400, View.VISIBLE);
                        compressedToolbarShown = true;
                    }
                } else {
                    if (compressedToolbarShown) {
                        fadeToolbar(toolbar, 400, View.INVISIBLE);
                        compressedToolbarShown = false;
                    }
                }


            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // All three withdraw controls lead to the same branch in onClick.
        findViewById(R.id.withdraw_small_btn2).setOnClickListener(this);
        findViewById(R.id.withdraw_small_btn).setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);

        // Both callbacks act the same way. The tab text is compared with the resource string given
        // to the second addTitle call, so the two must match for the icon to hide.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's position, which indexes the fragment list
                // built above.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getText() != null && tab.getText().equals(getString(R.string.live_earnings_txt_earninghistory))) {
                    ((FundAccountContract) getPresenter()).clearWithdrawPasswordFlag();
                    newEarningsIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getText() != null && tab.getText().equals(getString(R.string.live_earnings_txt_earninghistory))) {
                    ((FundAccountContract) getPresenter()).clearWithdrawPasswordFlag();
                    newEarningsIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The visibility argument only picks the fade direction: the view's own visibility property is
     * never changed, only its drawn alpha.
     */
    private static void fadeToolbar(View view, long duration, int visibility) {
        AlphaAnimation alphaAnimation = null;
        if (visibility == View.VISIBLE) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setDuration(duration);
        // Keeps the final alpha once the animation ends; without it the view would snap back to
        // fully opaque.
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((FundAccountContract) getPresenter()).loadFundAccount();
        // The icon follows the presenter flag that selecting the earning-history tab clears.
        if (((FundAccountContract) getPresenter()).isWithdrawPasswordSet()) {
            newEarningsIcon.setVisibility(View.VISIBLE);
        } else {
            newEarningsIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current values, which may be the loaded ones rather than the launch extras.
        outState.putDouble(EXTRS_INCONME, income);
        outState.putFloat(EXTRS_INCONMEMONEY, incomemoney);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_small_btn:
            case R.id.withdraw_small_btn2:
            case R.id.withdraw_btn:
                // Real-name authentication decides the path: authed users go to the web page,
                // others get a notice dialog with a verify-email button and a cancel button.
                if (((FundAccountContract) getPresenter()).isRealNameAuthed()) {
                    LiveWithdrawalsWebActivity.start(this, 0);
                } else {
                    DialogUtils.createMessageResDialog(this,
                            R.string.live_earnings_txt_setpaypalwarn1,
                            R.string.dlg_title_notice, R.string.qrcode_btn_verifyemail, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // With no bound email, the registered UI delegate is shown if
                                    // there is one; with an email, SdkManager.onActivityStop is
                                    // called for this activity.
                                    if (TextUtils.isEmpty(((FundAccountContract) getPresenter()).getBindEmail())) {
                                        if (SdkManager.uiDelegate != null) {
                                            SdkManager.uiDelegate.onShow(LiveProfitActivity.this);
                                        }
                                    } else {
                                        SdkManager.onActivityStop(LiveProfitActivity.this);
                                    }
                                }
                            }, null).show();
                }
                break;
            // This is reached from the title bar's right image, which was set and wired in
            // onCreate.
            case R.id.title_bar_right_btn:
                DialogUtils.createLockedDialog(this, R.string.live_earnings_txt_gemsintro, R.string.login_txt_account_locked_i_know).show();
                break;
        }
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.color_live_account_bg;
    }

    @Override
    public final void onFundAccountLoaded(FundAccountModel fundAccount) {
        // Stores the loaded values so that onSaveInstanceState keeps them, then redraws the same
        // five views onCreate filled.
        incomemoney = fundAccount.incomemoney;
        income = fundAccount.income;
        payoutNumCompressed.setText(LiveCore.getInstance().getStrMoney(incomemoney, true));
        payoutNum.setText(LiveStringUtils.getNumberFormat(incomemoney, true));
        payoutCurrency.setText(SharedPreferencesUtils.getCurrency());
        creditNum.setText(LiveStringUtils.getNumberFormat(income));
        creditCompressedNum.setText(LiveStringUtils.getNumberFormat(income));

        // A fragment may not have built its views yet, so the model is stored on it first and only
        // pushed to the adapter or the earnings layout when those exist. An earning of exactly 0.0
        // leaves the earnings layout as it is.
        if (payoutFragment != null) {
            payoutFragment.fundAccount = fundAccount;
            if (payoutFragment.payoutAdapter != null) {
                payoutFragment.payoutAdapter.setFundAccount(fundAccount);
            }
        }
        if (creditFragment != null) {
            creditFragment.fundAccount = fundAccount;
            if (creditFragment.earningsLayout != null && fundAccount.getEarning() != 0.0) {
                creditFragment.showEarnings(fundAccount);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, such as the one the withdrawal page sets through its script bridge,
        // selects the payout tab and starts a pull refresh with isRefresh set.
        if (resultCode == RESULT_OK) {
            viewPager.setCurrentItem(0);
            payoutFragment.isRefresh = true;
            payoutFragment.pullLayout.autoRefresh();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Load failures are reported as a toast, and the balances already shown stay in place.
        LiveErrorHelper.showErrorToast(errorCode, errorMsg);
    }
}
