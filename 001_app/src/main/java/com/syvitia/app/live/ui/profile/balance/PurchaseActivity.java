/*
 * Shows a two-column grid of purchasable coin items and runs the purchase flow for them. onCreate
 * sets up the pull-to-refresh list, then asks SdkInitializer to set up the SDK. If the SDK is
 * already set up, the IGGPayment instance is created at once and the first refresh loads items.
 * Otherwise loading waits for the SDK callback, which runs loadTask on the UI thread. The shared
 * payment field stays null until initPayment runs, so every user of it checks for null. Purchase
 * results come back through the IGGPurchaseListener callbacks and through onActivityResult, which
 * forwards to the payment's IAB helper.
 */
package com.syvitia.app.live.ui.profile.balance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.trivialdrives.util.Purchase;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.main.adapter.GridSpacingDecoration;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.profile.adpater.GameItemAdapter;
import com.syvitia.app.live.ui.profile.balance.contract.EmailBindContract;
import com.syvitia.app.live.ui.profile.balance.presenter.EmailBindPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentPurchaseLimitation;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentGatewayResult;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

public class PurchaseActivity extends BaseActivity implements EmailBindContract.View2, IGGPayment.IGGPurchaseListener {

    private final String TAG = "PurchaseActivity";
    private final boolean debugMode = false;

    /**
     * Pull-to-refresh container around the list. Its onRefreshBegin handler loads items only once
     * payment exists, and every load result calls refreshComplete on it.
     */
    PtrClassicFrameLayout pullRefreshLayout;
    private PtrListManager pullRefreshHelper;
    private RecyclerView recyclerView;
    /**
     * Wraps productAdapter so the instructions header frame built in onCreate can sit above the
     * item grid. It is the adapter actually set on recyclerView.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapterWrapper;
    GameItemAdapter productAdapter;
    TextView instructionsView;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    TextView noDataText;

    /**
     * The EmailBindPresenter made here is later cast to EmailBindContract in onIGGPurchaseFinished
     * to ask whether an email is bound.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new EmailBindPresenter(this);
    }

    /**
     * Started for a result so the caller can learn about a purchase: the activity sets RESULT_OK
     * once the user confirms the success dialog.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase);
        setTitle(R.string.live_recharge_gold);
        setBackFinish();

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.contentView);
        // Two columns here must match the span count of 2 given to GridSpacingDecoration below,
        // with an 8dp gap between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, ScreenUtil.dpToPx(8.0F)));

        productAdapter = new GameItemAdapter(this);
        adapterWrapper = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(productAdapter);

        /* set header */
        FrameLayout headerView = new FrameLayout(this);
        final Resources res = getResources();

        instructionsView = new TextView(this);
        // INVISIBLE rather than GONE keeps the header's height reserved. It becomes visible only
        // when a load returns at least one item and is never hidden again.
        instructionsView.setVisibility(View.INVISIBLE);
        instructionsView.setBackgroundResource(R.color.white);
        int padding_left_right = ScreenUtil.dpToPx(14.0F);
        instructionsView.setPadding(padding_left_right, padding_left_right, padding_left_right, padding_left_right);
        instructionsView.setText(R.string.live_earnings_txt_instructions14);
        instructionsView.setGravity(Gravity.CENTER);
        instructionsView.setTextColor(res.getColor(R.color.purchase_price));
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
        // dimension to pixels.
        instructionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.tip_text_size_level_1_A));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.addView(instructionsView, lp);
        adapterWrapper.bD(headerView);
        recyclerView.setAdapter(adapterWrapper);


        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        // Hidden at first; a load that ends with a null or empty list makes it visible.
        noDataLayout.setVisibility(View.GONE);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.tv_no_data);

        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        pullRefreshHelper.setup(new PtrDefaultHandler() {
                                    @Override
                                    public void onRefreshBegin(PtrFrameLayout frame) {
                                        // While SDK setup is pending, payment is null, so a
                                        // refresh only shows and keeps the indicator until
                                        // loadTask's own load calls refreshComplete.
                                        if (payment != null) {
                                            payment.loadItems(new IGGPayment.IGGPaymentItemsListener() {
                                                @Override
                                                public void onPaymentItemsLoadFinished(IGGException e, List<IGGGameItem> iggGameItemList) {
                                                    // Called before any branch, so the indicator stops
                                                    // on success, on error and on the early return
                                                    // alike.
                                                    pullRefreshLayout.refreshComplete();
                                                    // On an error, an empty or null result does not wipe
                                                    // a list already on screen. For example, with 6
                                                    // items shown and a failed refresh returning null,
                                                    // the toast appears and the 6 items stay. With
                                                    // nothing shown yet, the code falls through and
                                                    // shows the no-data layout instead.
                                                    if (e != null && e.isError()) {
                                                        ToastUtil.showText(getString(R.string.network_tips_error));
                                                        if ((iggGameItemList == null || iggGameItemList.size() == 0)
                                                                && productAdapter.getItems() != null && productAdapter.getItems().size() > 0) {
                                                            return;
                                                        }
                                                    }
                                                    if (iggGameItemList == null || iggGameItemList.size() == 0) {
                                                        noDataLayout.setVisibility(View.VISIBLE);
                                                        noDataText.setText(R.string.report_post_txt_deleted);
                                                        noDataImage.setImageResource(R.drawable.ic_no_data_global);
                                                    } else {
                                                        noDataLayout.setVisibility(View.GONE);
                                                        instructionsView.setVisibility(View.VISIBLE);
                                                    }
                                                    // Also runs with a null or empty list, so the
                                                    // adapter is cleared whenever the no-data layout is
                                                    // shown.
                                                    productAdapter.setItems(iggGameItemList);
                                                }

                                                @Override
                                                public void onLoadCachePaymentItemsFinished(List<IGGGameItem> iggGameItemList) {
                                                    // Cached items take the same path with no exception.
                                                    // A later fresh load replaces the cached list unless
                                                    // it fails with nothing to show.
                                                    onPaymentItemsLoadFinished(null, iggGameItemList);
                                                }
                                            });
                                        }
                                    }
                                }
                , null, 0);
        pullRefreshHelper.setupAlphaWithSlide(noDataLayout);

        // The SDK callback keeps only a weak reference to loadTask. If the task has been collected
        // by the time setup finishes, finish does nothing.
        final WeakReference<Callable> ref = new WeakReference<Callable>(loadTask);

        // initialize returns true only when SDK setup already ran earlier in the process. On
        // false, setup has just started and the callback delivers the load. With a valid login
        // session it fires before initialize returns; otherwise the callback is handed to the
        // emulator-check task started on another thread.
        if (SdkInitializer.initialize(this, new IGGSDK.InitCallback() {
            @Override
            public void finish() {
                LogUtils.debugLink("IGGSDK initialize finish");
                Callable callable = ref.get();
                if (callable != null) {
                    // bolts Task.call with UI_THREAD_EXECUTOR runs loadTask on the main thread,
                    // which it needs because it touches views and may be triggered from the
                    // emulator-check thread.
                    bolts.Task.call(callable, bolts.Task.UI_THREAD_EXECUTOR);
                }
            }
        })) {
            // payment must exist before autoRefresh, because onRefreshBegin skips loading while
            // payment is null.
            initPayment();
            if (pullRefreshHelper.ptrLayout != null) {
                pullRefreshHelper.ptrLayout.autoRefresh();
            }
        } else {
            if (pullRefreshHelper.ptrLayout != null) {
                // Only shows the indicator while setup is pending (payment is still null, so the
                // refresh handler loads nothing). The actual load comes from loadTask.
                pullRefreshHelper.ptrLayout.autoRefresh();
            }
        }
        productAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // A purchase starts only when payment exists and its purchase limit equals the
                // None limitation value. A null payment or any other limit shows the
                // recharge-failure toast instead.
                if (payment != null && payment.getPurchaseLimit()==IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationNone.getValue()) {
                    // The product id sent to pay is the clicked item's id from the adapter's
                    // current list, turned into a string.
                    String productId = String.valueOf(productAdapter.getItems().get(position).getId());
                    LogUtils.debug(TAG,"click pay prudctID = "+productId);
                    payment.pay(productId);
                } else {
                     ToastUtil.showResId(R.string.live_recharge_fail);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }



    /**
     * Runs when deferred SDK setup finishes. It creates payment first, then loads items with the
     * same result handling as the pull-to-refresh handler, including ending the refresh indicator
     * that onCreate started.
     */
    private Callable loadTask = new Callable() {
        @Override
        public Object call() throws Exception {
            initPayment();
            if (payment != null) {
                payment.loadItems(new IGGPayment.IGGPaymentItemsListener() {
                    @Override
                    public void onPaymentItemsLoadFinished(IGGException e, List<IGGGameItem> iggGameItemList) {
                        pullRefreshLayout.refreshComplete();
                        if (e != null && e.isError()) {
                            ToastUtil.showText(getString(R.string.network_tips_error));
                            if ((iggGameItemList == null || iggGameItemList.size() == 0)
                                    && productAdapter.getItems() != null && productAdapter.getItems().size() > 0) {
                                return;
                            }
                        }
                        if (iggGameItemList == null || iggGameItemList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            noDataText.setText(R.string.report_post_txt_deleted);
                            noDataImage.setImageResource(R.drawable.ic_no_data_global);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            instructionsView.setVisibility(View.VISIBLE);
                        }
                        productAdapter.setItems(iggGameItemList);
                    }

                    @Override
                    public void onLoadCachePaymentItemsFinished(List<IGGGameItem> iggGameItemList) {
                        onPaymentItemsLoadFinished(null, iggGameItemList);
                    }
                });
            }
            return null;
        }
    };

    /**
     * Null until initPayment runs. Each initPayment call replaces it with a new instance.
     */
    IGGPayment payment;

    /**
     * Reads the IGG id from shared preferences and pairs it with the SDK clientKey that
     * SdkInitializer set, so the SDK must have been set up first. The activity, which implements
     * IGGPurchaseListener, is passed to initialize, and the purchase callbacks below are written
     * for it.
     */
    private void initPayment() {
        String iggId = SharedPreferencesUtils.getIggId(this);
        payment = new IGGPayment(this, IGGSDK.getInstance().clientKey, iggId);
        payment.initialize(this);
    }

    @Override
    protected final void onFinish() {
        // The payment instance is destroyed when the activity finishes, provided it was ever
        // created.
        super.onFinish();
        if (payment != null) {
            payment.destroy();
        }
    }

    @Override
    public void onIGGPurchasePreparingFinished(IGGException e) {
        // Only an exception that reports isError shows the token-invalid toast; a null or
        // non-error exception is ignored.
        if (e != null && e.isError()) {
            Log.d("PurchaseActivity","onIGGPurchasePreparingFinished error: " + e.getMessage());
            ToastUtil.showResId(R.string.err_txt_google_token_invalid);
        }
    }

    @Override
    public void onIGGPurchaseStartingFinished(IGGException e) {
        // A starting error is reported to the user as an order still being in progress.
        if (e != null && e.isError()) {
            ToastUtil.showText("Last order in progress, please try again later");
            LogUtils.debug(TAG,"Last order in progress, please try again later");
        }
    }

    @Override
    public void onIGGPurchaseFinished(final IGGException exception, final Purchase receipt, final IGGPaymentGatewayResult igGPaymentGatewayResult) {
        // Reports the item bought, then closes the waiting dialog before showing the success
        // dialog, so the two are not on screen together.
        LogUtils.debug(TAG,"Payment succeeded.receipt: " + receipt.toString());
        IggAgent.getInstance().onEvent("04030618");
        showWaitingDialog(false);

        // The result is set only when the user taps OK, not when the purchase callback arrives.
        DialogUtils.createResMessageDialog(this, R.string.live_recharge_success, R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK);
                // After a successful purchase, an account with no bound email gets a second dialog
                // prompting verification.
                if (!((EmailBindContract) getPresenter()).isEmailBound()) {
                    DialogUtils.createMessageResDialog(PurchaseActivity.this, R.string.accountverify_txt_liveverifytip, R.string.dlg_title_notice,
                            R.string.accountverify_txt_goverify, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The first listener hands the activity to
                                    // SdkManager.onActivityStop.
                                    SdkManager.onActivityStop(PurchaseActivity.this);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The second listener stores a reminder with the reload tip
                                    // and the go-verify label in the account module.
                                    CoreModuleHolder.getInstance().getAccountModule().setVerifyReminder(getString(R.string.accountverify_txt_reloadtip), getString(R.string.accountverify_txt_goverify));
                                }
                            }).show();
                }
            }
        }).show();
    }

    @Override
    public void onIGGSubscriptionShouldMakeRecurringPaymentsInstead(IGGGameItem gameItem) {
        // This screen sells coin items only; like the purchase failures it does not show, a
        // subscription item is only logged.
        LogUtils.debug(TAG, "onIGGSubscriptionShouldMakeRecurringPaymentsInstead: a subscription item was bought as a coin item");
    }

    @Override
    public void onIGGPurchaseFailed(IGGException e, IGGPayment.IGGPurchaseFailureType failureType, Purchase receipt) {
        // Of the three failure types, only a gateway failure shows a toast, because the purchase
        // itself went through. Purchase failures and cancellations are only logged.
        if (failureType == IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY) {
            ToastUtil.showText(getString(R.string.network_tips_error));
            LogUtils.debug(TAG,"onIGGPurchaseFailed IGG_GATEWAY:Succeeded to make a purchase, but failed on the communication with IGG Payment Gateway");
        } else if (failureType == IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE) {
            LogUtils.debug(TAG,"onIGGPurchaseFailed IAB_PURCHASE:Failed to make a purchase");
        } else if (failureType == IGGPayment.IGGPurchaseFailureType.IAB_CANCELED) {
            LogUtils.debug(TAG,"onIGGPurchaseFailed IAB_CANCELED:User cancels the purchase");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed only when payment and its IAB helper both exist. When payment is
        // available, the helper gets the result first, and super sees it only if the helper
        // declines it.
        if (payment != null && payment.getIABHelper() != null) {
            if (payment.isAvailable()) {
                // Pass on the activity result to the helper for handling
                if (!payment.getIABHelper().handleActivityResult(requestCode, resultCode, data)) {
                    //返回false，交给其他处理
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                // When payment is unavailable, the result goes straight to the superclass.
                Log.d("onActivityResult", "onActivityResult");
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
