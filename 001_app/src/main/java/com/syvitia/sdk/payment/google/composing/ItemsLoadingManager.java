/*
 * Runs one load of payment card items at a time. It fetches cards through IGGPaymentCardsLoader on
 * the main looper, saves them in ItemCacheManager, optionally runs them through
 * IGGPaymentItemsComposer, and reports to an IGGPaymentItemsListener. Fetch and compose failures
 * share one retry counter: the first two retries wait 3 seconds, later ones 20 seconds, and the
 * tenth failure ends the load. The first failure of a load also hands the cached items to the
 * listener. notifyFinished reports and then resets all per-load state, which frees the manager for
 * the next loadItems.
 */
package com.syvitia.sdk.payment.google.composing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentPurchaseLimitation;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.cache.ItemCacheManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ItemsLoadingManager {

    /**
     * Failures in the current load, counting fetch and compose failures together; reset sets it
     * back to 0.
     */
    private int                         count          = 0;
    /**
     * Stops a second loadItems while a load runs; finished becomes true in reset, so a retry timer
     * that fires afterwards starts nothing.
     */
    private AtomicBoolean               loading = new AtomicBoolean(false);
    private AtomicBoolean               finished = new AtomicBoolean(false);
    private IGGPaymentCardsLoader       cardsLoader;
    /**
     * lastResult outlives reset and feeds getPurchaseLimit; loadedResult is cleared by reset and,
     * while set, lets a retry skip the network fetch.
     */
    private IGGPaymentCardsLoader.Result lastResult;
    private IGGPaymentCardsLoader.Result loadedResult;
    private IGGPayment                   payment;
    private IGGPayment.IGGPaymentItemsListener listener;
    private String gameId;
    private boolean fetchGooglePlayPrice;
    /**
     * Copied into a fresh loader at each loadItems, so a change applies only to later loads.
     */
    private String tokenType = "android";
    private Handler handler = new Handler(Looper.getMainLooper());
    private Timer retryTimer;
    
    public ItemsLoadingManager(IGGPayment payment, String gameId, boolean fetchGooglePlayPrice){
        this.payment = payment;
        this.gameId = gameId;
        this.fetchGooglePlayPrice = fetchGooglePlayPrice;
    }
    
    /**
     * While a load is running, returns false and changes nothing. Otherwise it builds a loader
     * from the current gameId and tokenType and returns true before any result exists; the result
     * arrives through the listener.
     */
    public boolean loadItems(String IGGId, IGGPayment.IGGPaymentItemsListener listener){
        boolean ifLoading = false;
        
        if(loading.get()){
            return false;
        }
        
        loading.set(true);
        finished.set(false);

        this.listener = listener;
        cardsLoader = new IGGPaymentCardsLoader(IGGId, gameId);
        cardsLoader.platformName = tokenType;
        requestCards();
        ifLoading = true;

        return ifLoading;
    }
    
    /**
     * Cancels any pending retry and drops the listener without notifying it.
     */
    public void destroy(){
        reset();
    }

    /**
     * Gives the None value until the first successful fetch; after that it keeps the last fetched
     * mask, even through later failed loads.
     */
    public int getPurchaseLimit() {
        return lastResult != null ? lastResult.getPurchaseLimit() : IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationNone.getValue();
    }
    
    /** The store the cards are loaded for, as IGGPayment.loadItems names it. */
    public void setAccessToken(String tokenType){
        this.tokenType = tokenType;
    }

    public void setGameId(String gameId){
        this.gameId = gameId;
    }
    
    public void setGetGooglePlayPrice(boolean fetchGooglePlayPrice){
        this.fetchGooglePlayPrice = fetchGooglePlayPrice;
    }

    private void requestCards() {
        // Posting to the main looper makes retries started from a Timer thread fetch on the main
        // thread too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 已有加载结果，直接交付商品
                if(loadedResult != null) {
                    // Reached only on a retry after a compose failure, because a fetch failure
                    // leaves loadedResult null.
                    deliverItems();
                    return;
                }

                cardsLoader.loadItems(new IGGPaymentCardsLoader.IGGPaymentCardsLoadedListener() {
                    @Override
                    public void onPaymentCardsLoaded(IGGException error,
                            IGGPaymentCardsLoader.Result result) {
                        if (error.isError()) {
                            Log.e("onPaymentCardsLoaded", "error.isOccurred:" + count);

                            // 拉取失败时使用缓存数据进行一次回调。(前提条件：第一次拉取失败)
                            if (count == 0 && null != ItemsLoadingManager.this.listener) {
                                ItemsLoadingManager.this.listener.onLoadCachePaymentItemsFinished(ItemCacheManager.getInstance().getItems());
                            }

                            // scheduleRetry raises count, so the cached-items callback above fires
                            // only on the first failure. When it returns false, the fetch error is
                            // reported with null items.
                            if (!scheduleRetry()) {
                                notifyFinished(error, null);
                            }
                        } else {
                            loadedResult = result;
                            lastResult = result;

                            // 保存拉取到的商品
                            ItemCacheManager.getInstance().setItems(loadedResult.getIGGGameItems());

                            deliverItems();
                        }
                    }
                });
            }
        });
    }

    private void deliverItems() {
        if (null != listener) {
            // With price fetching off or an empty list, the raw items are reported as a success
            // without composing.
            if (fetchGooglePlayPrice && loadedResult.getIGGGameItems().size() > 0 ) {
                IGGPaymentItemsComposer composer = new IGGPaymentItemsComposer(
                        payment);
                Log.i("ItemsLoadingManager", "compose");
                composer.compose(loadedResult.getIGGGameItems(),
                        new IGGPaymentItemsComposer.ComposeListener() {
                            @Override
                            public void onComposeFinished(IGGException error,
                                    List<IGGGameItem> derivedItems) {
                                if (error.isError()) {
                                    // A retry rejoins at requestCards and recomposes the stored
                                    // result. When retries run out, the raw items are reported as
                                    // a success instead of the compose error.
                                    if (!scheduleRetry()) {
                                        notifyFinished(IGGException.success(), loadedResult.getIGGGameItems());
                                    }
                                } else {
                                    ItemCacheManager.getInstance().setItems(derivedItems);
                                    notifyFinished(error, derivedItems);
                                }
                                Log.i("ItemsLoadingManager", "compose end");
                            }
                        });
            } else {
                notifyFinished(IGGException.success(), loadedResult.getIGGGameItems());
            }
        }
    }
    
    /**
     * Example: failures 1 and 2 retry after 3000 ms, failures 3 to 9 after 20000 ms, and failure
     * 10 returns false, so a load makes ten attempts at most. Each retry uses a new Timer, kept in
     * retryTimer so reset can cancel it.
     */
    private boolean scheduleRetry(){
        boolean willRetry = true;

        // 第10次失败后不再重试；前两次重试间隔3秒，之后间隔20秒
        count++;
        if (count == 10) {
            willRetry = false;
        }
        else {
            Timer t = new Timer();
            retryTimer = t;
            final Timer t_f = t;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (!finished.get()) {
                        requestCards();
                    }
                    // Each Timer runs one task and is then cancelled, so its thread does not
                    // linger.
                    cancel();
                    t_f.cancel();
                }
            };
            if (count < 3) {
                t.schedule(task, 3000);
            } else {
                t.schedule(task, 20000);
            }
            willRetry = true;
        }
        return willRetry;
    }
    
    /**
     * Reports once and then resets; because reset clears the listener, later callbacks of this
     * load have nothing to notify.
     */
    private void notifyFinished(IGGException error, List<IGGGameItem> items){
        Log.i("ItemsLoadingManager", "onLoadFinished");
        if(null != listener){
            Log.i("ItemsLoadingManager", "onLoadFinished--(listener != null)");
            listener.onPaymentItemsLoadFinished(error, items);
        }
        reset();
    }

    /**
     * Only per-load state is cleared; lastResult, tokenType, gameId and fetchGooglePlayPrice are
     * kept for the next load.
     */
    private void reset(){
        if (null != retryTimer) {
            retryTimer.cancel();
            retryTimer = null;
        }
        clearLoader();
        clearListener();
        count = 0;
        loadedResult = null;
        loading.set(false);
        finished.set(true);
    }
    
    private void clearLoader(){
        if(null != cardsLoader){
            cardsLoader = null;
        }
    }
    
    private void clearListener(){
        if(null != listener){
            listener = null;
        }
    }

}
