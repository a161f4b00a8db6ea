/*
 * Runs Google Play style in-app billing for the SDK through four IabHelper instances: setupHelper
 * for inventory and SKU queries, two consume helpers used by consumeViaPrimary and
 * consumeViaSecondary, and purchaseHelper for starting purchases. initialize creates the poll
 * timer and the helpers. Once setup has succeeded four times, onIabSetupFinished builds the
 * TransactionsManager, reports readiness, registers a PURCHASES_UPDATED receiver, marks the object
 * initialized and starts periodic inventory polling. Purchases found by polling, broadcasts or
 * finished purchase flows go to the TransactionsManager, which is constructed with this object.
 * finalize tears down the timers, the receiver and the helpers.
 */
package com.syvitia.sdk.payment.google.helper;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.e;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.SdkDataSource;
import com.syvitia.sdk.bean.StringHolder;
import com.syvitia.sdk.error.util.ErrorFactory;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.InventoryCallback;
import com.syvitia.sdk.payment.PaymentHelperFactory;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentGatewayResult;
import com.syvitia.sdk.payment.bean.IGGPaymentPayload;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.cache.ItemCacheManager;
import com.syvitia.sdk.payment.google.transaction.TransactionsManager;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;
import com.syvitia.util.Md5Hash;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GooglePaymentImpl extends AbstractPayment {

	private static final String TAG = "IGGPaymentNew";

	/**
	 * Request code passed to purchaseHelper.a when startPurchase starts a purchase.
	 */
	public static final int PURCHASE_REQUEST_CODE = 53714;

	/**
	 * Written into the payload by startPurchase when fraudPay set the order type;
	 * NORMAL_ORDER_TYPE is used otherwise.
	 */
	public static final String FRAUD_REPAY_ORDER_TYPE = "5";

	public static final String NORMAL_ORDER_TYPE = "1";

	/**
	 * {@link #initialize(IGGPayment.IGGPurchaseListener)} 传入的购买回调
	 */
	private IGGPayment.IGGPurchaseListener purchaseListener;

	/**
	 * Set true only after setup completes in onIabSetupFinished; checkInitialized, queryInventory
	 * and isAvailable read it, so purchases and polling are refused until then.
	 */
	private AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * Counts successful setup callbacks; onIabSetupFinished continues only when the count becomes
	 * exactly 4, so a fifth success does not run initialization again.
	 */
	private AtomicInteger helperSetupCount = new AtomicInteger(0);

	private Activity activity = null;
	private String gameId;
	private String iggId;
	private IGGSDKConstant.PaymentType paymentType;

    /**
     * 初始化
     *
     * @param aActivity    指定activity
     * @param payType      支付类型
     * @param aGameId      游戏ID
     * @param aIggId       账号IGG ID
     */
	public GooglePaymentImpl(Activity aActivity, IGGSDKConstant.PaymentType payType, 
			  						String aGameId, String aIggId) {
		// Only stores the arguments; nothing is usable until initialize is called and setup
		// completes.
		this.gameId = aGameId;
		this.iggId = aIggId;
		this.paymentType = payType;
		this.activity = aActivity;
	}

    /**
     *
     * @param listener the purchase listener to use
     */
	@Override
	public void initialize(IGGPayment.IGGPurchaseListener listener) {
		Log.i(TAG, "IGGPaymentNew initialize.");
		this.purchaseListener = listener;
			
		// These are created here but scheduled only once setup has succeeded; setRetryInterval2
		// does nothing while either one is null.
		pollTask = new PollInventoryTask();
		pollTimer = new Timer();

		Log.i(TAG, "key:" + IGGSDK.getInstance().channel);
        // Runs after purchaseListener and the poll timer are set, because onIabSetupFinished
        // reports to the listener and schedules pollTask.
        setupHelpers();
        Log.i(TAG, "IGGPaymentNew initialize consummately.");
	}
	
	/**
	 *  查询未发货的商品
	 */
	private IabHelper setupHelper = null;
	/***
	 *  消耗未发货的商品
	 */
	private IabHelper consumeHelperPrimary = null;
	/**
	 *  消耗未发货的商品
	 */
	private IabHelper consumeHelperSecondary = null;
    private IabHelper purchaseHelper = null;  // 购买商品
    /**
     * False while an inventory query started by queryInventory is outstanding. It is set back to
     * true by onQueryInventoryFinished, or by the callers' catch blocks when starting the query
     * throws.
     */
    private AtomicBoolean inventoryIdle = new AtomicBoolean(true);

    /**
     *  创建并启动各个 {@link IabHelper}
     */
	private void setupHelpers() {
		
		// 用于消耗未发货的商品
		consumeHelperPrimary = createHelper(this.activity, IGGSDK.getInstance().channel,paymentType);
		// Each helper is passed this object as IabHelper.d; together with setupHelper in
		// initPayHelper, that gives the four successful callbacks onIabSetupFinished waits for.
		consumeHelperPrimary.a((IabHelper.d) this);
		
		// 用于消耗未发货的商品
		consumeHelperSecondary = createHelper(this.activity,IGGSDK.getInstance().channel,paymentType);
		consumeHelperSecondary.a((IabHelper.d) this);

		// 购买商品
		purchaseHelper = createHelper(activity, IGGSDK.getInstance().channel, paymentType);
		purchaseHelper.a((IabHelper.d) this);
		initPayHelper();
	}
	/**
	 * Builds setupHelper inline the same way createHelper does, and registers it last as the
	 * fourth helper given this object.
	 */
	private void initPayHelper()
	{
		Log.d(TAG, IGGSDK.getInstance().channel);
		// 用于查询未发货的商品
		setupHelper = PaymentHelperFactory.create(paymentType);
		setupHelper.mContext = this.activity;
		setupHelper.avb  = IGGSDK.getInstance().channel;
		setupHelper.enableDebugLogging(true);
		Log.d(TAG, "Try to Starting IAP setup.");
		setupHelper.a((IabHelper.d) this);		 
		Log.d(TAG, "out initPayHelper");
	}

    /**
     *  创建{@link IabHelper}
     *
     * @param context
     * @param channel
     * @param paymentType
     * @return 按支付类型创建的 {@link IabHelper}
     */
	private IabHelper createHelper(Context context, String channel, IGGSDKConstant.PaymentType paymentType) {
		// PaymentHelperFactory picks the IabHelper subtype from paymentType; the activity and the
		// SDK channel are then written into mContext and avb.
		IabHelper helper = PaymentHelperFactory.create(paymentType);
		helper.mContext = context;
		helper.avb = channel;
		helper.enableDebugLogging(true);
		return helper;
	}

    /**
     * Payment的初始化
     *
     * @param result
     */
	@Override
	public void onIabSetupFinished(com.android.trivialdrives.util.a_2 result) {
		// Set by finalize, so setup callbacks that arrive after teardown do nothing.
		if (this.destroyed == true) {
			return;
		}
		
		Log.d(TAG, "in onIabSetupFinished");
		// A failed callback reports the converted error to the listener at once without touching
		// helperSetupCount; later successes still count.
		if (!result.isSuccess()) {
			// Oh no, there was a problem.
			Log.e(TAG, "Problem setting up in-app billing(instance of QueryHelper): " + result);
			Log.e(TAG, "Payment initialization failed,Please check install a new version of Google Play and make sure your system version largers than 2.2 please and  whether the network is limited and whether this configuration google play account");
			if (purchaseListener != null) {
				purchaseListener.onIGGPurchasePreparingFinished(toIGGException(result));
			}
			return;
		}

		Log.i(TAG, "QueryHelper startSetup Success");

		// Returns early if disposeHelpers has already cleared the helpers.
		if (setupHelper == null || consumeHelperPrimary == null || purchaseHelper == null) {
			return;
		}

		Log.i(TAG, "helperSetupCount:" + helperSetupCount.get());

		// Example: the first three successes leave the count at 1, 2 and 3 and return here; the
		// fourth makes it 4 and continues.
		if (helperSetupCount.addAndGet(1) != 4) {
			// 尚有 helper 未完成初始化
			return;
		}
		
		// 因为在查询未发货的商品的时候会使用到
		purchaseConsumer = new TransactionsManager(this);
		purchaseConsumer.init();
		
		// IGG PaymentCallback initialize listener
		if (purchaseListener != null) {
			purchaseListener.onIGGPurchasePreparingFinished(IGGException.success());
		}

		// The null check stops a repeated successful setup from registering a second receiver;
		// finalize unregisters it through the application.
		if (broadcastReceiver == null) {
			Log.e(TAG, "iabBroadcastReceiver register");
			broadcastReceiver = new IabBroadcastReceiver(this);
			IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			IGGSDK.getInstance().application.registerReceiver(broadcastReceiver, broadcastFilter);
		}
		
		Log.d(TAG, "Setup successful. Querying inventory.");
		initialized.set(true); // 保证是初始化之后才调用的Polling
		IGGPaymentStorage igg = new IGGPaymentStorage(IGGSDK.getInstance().application);
		// The stored interval is in seconds, and 0 falls back to 30. Example: 0 becomes 30, so
		// pollTask first runs after 30000 ms and then every 30000 ms.
		int delay = igg.currentRetryInterval();
		if (delay == 0) {
			delay = 30;
		}
		pollTimer.schedule(pollTask, delay * 1000, delay * 1000);
		// The first query runs at once instead of waiting for the first poll; on an exception
		// inventoryIdle is reset so polling can try again.
		try {
			queryInventory();
		} catch (Exception e) {			
			inventoryIdle.set(true);
			Log.e(TAG, e.getMessage());
			Log.e(TAG, "Error querying inventory. Another async operation in progress.");
		}
		Log.d(TAG, "out onIabSetupFinished");
	}

    /**
     * 反初始化
     */
    @Override
	public void finalize() {
        // Sets destroyed first so late setup callbacks return early. It then drops the listener,
        // unregisters the receiver, cancels polling, stops purchaseConsumer and disposes the
        // helpers.
        Log.d(TAG, "destroy.");
        destroyed = true;
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.purchaseListener = null;

        try {
            // Failures while unregistering are caught, so teardown still reaches the timers and
            // helpers.
            if (broadcastReceiver != null) {
                IGGSDK.getInstance().application.unregisterReceiver(broadcastReceiver);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        cancelTimers();
        purchaseConsumer.stop();
        disposeHelpers();
	}

	private void cancelTimers() {
		// After this, setRetryInterval2 sees null fields and returns without rescheduling.
		pollTask.cancel();
		pollTimer.cancel();
		pollTask = null;
		pollTimer = null;
	}


    /**
     * 清空{@link IabHelper}
     */
	private void disposeHelpers() {
		Log.d(TAG, "Destroying helper.");
		// Each helper gets iL() and is then nulled; the null checks skip helpers that are already
		// cleared.
		if (setupHelper != null) {
			setupHelper.iL();
			setupHelper = null;
		}
		if (consumeHelperPrimary != null) {
			consumeHelperPrimary.iL();
			consumeHelperPrimary = null;
		}
		if (consumeHelperSecondary != null) {
			consumeHelperSecondary.iL();
			consumeHelperSecondary = null;
		}
		
        if (purchaseHelper != null) {
			purchaseHelper.iL();
			purchaseHelper = null;
		}
	}
	
	private boolean destroyed = false;
	
	
	@Override
	public void fraudPay(String itemId, String rmId) {
		// orderType and rmId live in fields that startPurchase reads later, so each pay or
		// fraudPay call replaces the values left by the previous one.
		this.orderType = IGGSDKConstant.orderType.FRAUD_REPAY;
		this.rmId = rmId;
		startPurchase(itemId);
	}

	private IGGSDKConstant.orderType orderType;
	private String rmId;
	private TimerTask pollTask;
	private Timer pollTimer;

    /**
     * 购买
     *
     * @param itemId 商品ID
     */
	@Override
	public void pay(String itemId) {
		// Resets what fraudPay leaves behind; rmId is not written to the payload for normal
		// orders.
		this.orderType = IGGSDKConstant.orderType.NORMAL;
		this.rmId = "";
		startPurchase(itemId);
	}

    /**
     * 是否发起该商品的购买请求
     *
     * @param itemId  商品ID
     */
	private void startPurchase(String itemId) {
		// Before setup completes, the start is refused with 120303/10/101 and no purchase flow
		// begins.
		if (checkInitialized() == false) {
            if (purchaseListener != null) {
                purchaseListener.onIGGPurchaseStartingFinished(ErrorFactory.createWithUnderlyingCode("120303", "10", 101));
            }


            //fail
			return;
		}


		boolean hasConsumed = false;
        //返回所有未完成的交易(用于点击支付  该商品时)
        Iterable<com.android.trivialdrives.util.c> allConsumed = purchaseConsumer.getPendingTransactions(); 
        com.android.trivialdrives.util.c lastInfo = null;
        // lastInfo holds the matching pending transaction when the loop breaks; if nothing
        // matches, hasConsumed stays false and lastInfo is ignored. Example: with pending ids
        // "101" and "205", itemId "205" processes the "205" transaction again instead of starting
        // a new purchase.
        for (com.android.trivialdrives.util.c info : allConsumed)
        {
        	lastInfo = info;
        	Log.e(TAG, "The last  unconsumed product ID:" + info.avD);
        	if(info.avD.equals(itemId))
        	{
        		hasConsumed = true;
           		break;
        	}
        }
        
        if(hasConsumed)
        {
        	// 消耗未发货  
            Log.d(TAG, "you have by the item just post to igg"+itemId);
        	purchaseConsumer.processTransaction(lastInfo);
        }
        else
        {
        	Log.d(TAG, "try to buy flow "+itemId);
    		if (purchaseHelper == null)
    		{
    			 Log.e(TAG, "There is reasons: Payment initialization failed");
    		}
    		else if(purchaseHelper.auT)
    		{
    			 // While purchaseHelper.auT is set, a new purchase is refused with 120304/10/101.
    			 Log.e(TAG, "There is  reasons: Last orders are consuming,please wait retry");
    			 
    			 if (purchaseListener != null) {
    		            purchaseListener.onIGGPurchaseStartingFinished(ErrorFactory.createWithUnderlyingCode("120304", "10", 101));
    		        }
    			 return;
    		}
    		else
    		{	// 购买
        		try {
                    IGGPaymentPayload payload = new IGGPaymentPayload();

                    SdkDataSource dataSource = IGGSDK.getInstance().dataSource;
                    if (dataSource != null)
                    {
                        dataSource.getPrimaryInfo();
                    }

                    // serverId is null when there is no data source or it returns none; in that
                    // case the payload carries no server id.
                    StringHolder serverId = dataSource == null ? null : dataSource.getSecondaryInfo();

                    if (serverId != null && serverId.value != null)
                    {
                        payload.setServerId(serverId.value);
                    }

                    payload.setIggId(iggId);

                    // Example: after fraudPay the payload has order type "5" and the stored rmId;
                    // after pay it has "1" and no rmId.
                    if (this.orderType == IGGSDKConstant.orderType.FRAUD_REPAY)
                    {
                        payload.setOrderType(FRAUD_REPAY_ORDER_TYPE);
                        payload.setRmId(rmId);
                    }
                    else
                    {
                        payload.setOrderType(NORMAL_ORDER_TYPE);
                    }

                    Bundle opts= new Bundle();
                    // accountId is the Md5Hash result for "IGGID:" followed by iggId, and it is
                    // passed alongside the serialized payload.
                    opts.putString("accountId",new Md5Hash().hash("IGGID:"+iggId));

                    purchaseHelper.a(activity, itemId, PURCHASE_REQUEST_CODE, this, payload.serialize(), opts);

        		} 
        		catch (Exception e) 
        		{
        			// Any exception while building the payload or starting the flow is reported as
        			// a 120304/10/301 IAB_PURCHASE failure with no purchase info.
        			e.printStackTrace();
        			Log.e(TAG, "Error launching purchase flow. Another async operation in progress.");
        			if (purchaseListener != null) {
        				purchaseListener.onIGGPurchaseFailed(ErrorFactory.createWithUnderlyingCode(
        						"120304",
        								"10",
        								301),
        						IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE,
        						null);
        			}
        		}
			}
        }
        Log.d(TAG, "out pay");
	}

	/**
	 * OnIabPurchaseFinishedListener（购买商品成功后的回调）
	 *
	 * @param result
	 * @param info
	 */
	@Override
    public void onIabPurchaseFinished(com.android.trivialdrives.util.a_2 result, com.android.trivialdrives.util.c info) {
		Log.d(TAG, "Purchase finished: " + result + ", purchase: " + info);
		 // Code -1005 is reported as IAB_CANCELED and every other failure as IAB_PURCHASE; both
		 // convert the result through toIGGException, which maps -1005 to 120302.
		 if (result.isFailure()) {
			 Log.e(TAG, "Error purchasing: " + result);
			 
		     if (purchaseListener != null) {
	        	 if(result.avw == -1005)
	        	 {
	    		 	purchaseListener.onIGGPurchaseFailed(toIGGException(result), IGGPayment.IGGPurchaseFailureType.IAB_CANCELED, info);
	        	 }
	        	 else
	        	 {
	    		 	purchaseListener.onIGGPurchaseFailed(toIGGException(result), IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE, info);
	        	 }
	        }
             return;
		 }
		Log.d(TAG, "Purchase successful try to post to igg");
		// A successful purchase goes straight to purchaseConsumer, the same path startPurchase
		// uses for a pending transaction of the same item.
		purchaseConsumer.processTransaction(info);
		Log.d(TAG, "out OnIabPurchaseFinishedListener");
    }

    /**
     * 发货
     *
     * @param info  购买记录
     * @param state 状态参数
     */
    @Override
	public void deliverItem(com.android.trivialdrives.util.c info, IGGPaymentDeliveryState state) {
        if (purchaseListener != null) {
        	// result stays null unless state is non-null and the cached items contain the
        	// purchased id; the listener is told of success in either case.
        	IGGPaymentGatewayResult result = null;
            if (state != null) {
            	Log.d(TAG, "item purchase state:" + state);
                List<IGGGameItem> items = ItemCacheManager.getInstance().getItems();
                if(items != null && items.size() != 0){
                	int itemId = 0;
                	try {
                		// A non-numeric info.avD leaves itemId at 0, so only an item with id 0
                		// could match. Example: avD "1001" matches the cached item whose getId()
                		// is 1001.
                		itemId = Integer.parseInt(info.avD);
					} catch (Exception e) {
						e.printStackTrace();
					}
                	Log.d(TAG, "itemId:" +  itemId);
                	for( IGGGameItem item : items )
                	{
                	 	if(item.getId() == itemId){
                    		Log.d(TAG, "item type:" +  item.getType());
                    		// 只有找到对应商品时才返回发货结果
                	 		result = new IGGPaymentGatewayResult();
                            result.setDeliveryState(state);
                            result.setItem(item);
                	 		break;
                	 	}
                	}
                }
            }

            purchaseListener.onIGGPurchaseFinished(IGGException.success(),
                    info, result);
        }      
	}


    /**
     *
     * @param error
     * @param type  {@link IGGPayment.IGGPurchaseFailureType}
     * @param info
     */
    @Override
	public void notifyPurchaseFailed(IGGException error,IGGPayment.IGGPurchaseFailureType type,com.android.trivialdrives.util.c info) {
        // Only forwards; once finalize has cleared purchaseListener, nothing happens.
        if (purchaseListener != null) {
            purchaseListener.onIGGPurchaseFailed(error, type, info);
        }
	}


    /**
     * Polling主动查询手机里是否有未消耗的商品
     * @throws IabHelper.IabAsyncInProgressException
     */
    private void queryInventory() throws IabHelper.IabAsyncInProgressException {
		// Does nothing before setup or while a query is outstanding. The flag is marked busy
		// before the call, so a timer tick or broadcast arriving in between is skipped.
		if(checkInitialized() == false)
		{
			return;
		}
		
		if(inventoryIdle.get()==false)
		{
			return;
		}
		
		inventoryIdle.set(false);
        // 查询Google Play是否有未发货的商品，并获取详细信息
		setupHelper.a((IabHelper.e) this);
	}

    /**
     * 查询商品的价格详细信息(googleplay)
     *
     * @param items 要查询的商品
     */

	@Override
	public void queryInventoryAsync(final ArrayList<IGGGameItem> items, final InventoryCallback callback) {
        Log.i(TAG, "IGGNewPayment--queryInventoryAsync");
		ArrayList<String> skuList= new  ArrayList<String>();
	    // Ids are sent as decimal strings, so the callback matches pr.avD against String.valueOf
	    // of each id.
	    for(int i=0;i<items.size();i++)
	    {
	    	skuList.add(items.get(i).getId()+"");
	    }
        setupHelper.a(skuList,new IabHelper.f()
        {
        	//  查询完成商品价格后的回调
        	  public void onQuerySkuDetailsFinished(com.android.trivialdrives.util.a_2 result, List<e> skuDiteailsList)
        	  {
  				// A null list reports the converted error and no items.
  				if(skuDiteailsList == null){
  					callback.onResult(toIGGException(result), null);
  				} else {
  					// Each returned entry is checked against every requested item, and items with
  					// no entry keep their earlier price fields. pr.avL is stored as the currency
  					// price and pr.avR as the currency code.
  					for(e pr : skuDiteailsList){
  						for( int i =0; i < items.size(); i++){
  							IGGGameItem gameItem = (IGGGameItem)items.get(i);
  							if(String.valueOf(gameItem.getId()).equals(pr.avD))
  							{
  		    					Log.i("queryInventoryAsync","SkuDetails ID： " + pr.avD);
  		    					Log.i("queryInventoryAsync","SkuDetails Price： " + pr.avL);
  		    					items.get(i).getPurchase().setGooglePlayCurrencyPrice(pr.avL);
  		    					items.get(i).getPurchase().setGooglePlayPriceCurrencyCode(pr.avR);
  							}
  						}					
  					}
                    // The callback receives the same list that was passed in, updated in place.
                    callback.onResult(IGGException.success(), items);
  				}
  			}
        });
    }

    /**
     * 查询本地是否有未发货的商品，并获取商品的详细信息
     *
     * @param result
     * @param inventory
     */
	@Override
	public void onQueryInventoryFinished(com.android.trivialdrives.util.a_2 result, com.android.trivialdrives.util.b inventory) {
        Log.d(TAG, "in QueryInventoryFinishedListener");
        // On failure the pending queue is left alone; inventoryIdle is reset in both branches so
        // the next poll or broadcast can query again.
        if (result.isFailure())
        {
            Log.e(TAG, "Failed to query inventory: " + result);
            Log.e(TAG, "Last items consumed failure,Please Check whether the network is limited");
            inventoryIdle.set(true);
        }
        else
        {
            List<com.android.trivialdrives.util.c> allPurchases = inventory.iO();
            // Only a non-empty list is enqueued in purchaseConsumer.
            if(allPurchases.size()>0)
            {
               purchaseConsumer.enqueueAll(allPurchases);
            }
            inventoryIdle.set(true);
            Log.d(TAG, "out QueryInventoryFinishedListener");
        }
    }

    /**
     * 发货结果通知，此处无需处理
     *
     * @param success  消耗商品是否成功
     * @param itemType
     * @param info     购买记录
     */
    @Override
    public void onDeliveryResult(boolean success,
            IGGPaymentDeliveryState itemType, com.android.trivialdrives.util.c info, int localTrans) {
    }

    /**
     * 用 consumeHelperPrimary 消耗商品
     */
    @Override
    public void consumeViaPrimary(com.android.trivialdrives.util.c itemInfo, IabHelper.a_2 listener) {
        // A null itemInfo returns without calling the listener; exceptions from
        // consumeHelperPrimary.c are only logged.
        if (itemInfo == null) {
            return;
        }
        try {
			consumeHelperPrimary.c(itemInfo, listener);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
    }

    @Override
	public void onConsumeFinished(com.android.trivialdrives.util.c purchase, com.android.trivialdrives.util.a_2 result) {
    }


    /**
     * 用 consumeHelperSecondary 消耗商品
     */
    @Override
    public void consumeViaSecondary(com.android.trivialdrives.util.c itemInfo, IabHelper.a_2 listener) {
        // Same contract as consumeViaPrimary, but it goes through consumeHelperSecondary.
        if (itemInfo == null) {
            return;
        }

        try {
		    consumeHelperSecondary.c(itemInfo, listener);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
    }

    
    /**
     * Runs on the Timer thread. Each tick calls queryInventory, which skips itself before setup or
     * while a query is outstanding, and an exception resets inventoryIdle.
     */
    private class PollInventoryTask extends TimerTask {
		@Override
		public void run() {
            try {
                Log.i(TAG, "Polling query the list that is not consumed");
                queryInventory();
            } catch (Exception e) {
                inventoryIdle.set(true);
                Log.e(TAG, e.getMessage());
                Log.e(TAG, "QueryInventoryTask Error querying inventory. Another async operation in progress.");
            }
		}
    	
    }
    

    @Override
	public synchronized void setRetryInterval2(int interval) {
		// Does nothing before initialize and after finalize. Both the task and the timer are
		// replaced because a cancelled java.util.Timer or TimerTask cannot be scheduled again.
		// Example: interval 60 gives a first run after 60000 ms, then one every 60000 ms.
		if (pollTask == null || pollTimer == null) return ;
		pollTask.cancel();
		pollTimer.cancel();
        Log.i(TAG, "retryInterval:" + interval);
		pollTask = new PollInventoryTask();
		pollTimer = new Timer();
		pollTimer.schedule(pollTask, interval * 1000, interval * 1000);
	}


    /**
     * BroadcastOnReceivedListener回调
     */
    @Override
	public void receivedBroadcast() {
        // Uses the same guarded queryInventory as polling, so a broadcast during an outstanding
        // query is skipped.
        Log.e(TAG, "Received broadcast notification. Querying inventory.");
        try {
			queryInventory();
		} catch (IabHelper.IabAsyncInProgressException e) {
			inventoryIdle.set(true);
			Log.e(TAG, "**** TrivialDrive Error: Error querying inventory. Another async operation in progress.");
		}
	}

	/**
	 * Shared guard for startPurchase and queryInventory, and it logs each refusal.
	 */
	private synchronized boolean checkInitialized() {
		if (initialized.get() == false)
		{
            Log.e(TAG, "Please google play Payment initialized successfully, then initiate purchase");
			return false;
		}
		
		return true;
	}

	/**
	 * 缓存未发货的商品
	 */
	private TransactionsManager purchaseConsumer;
	// Broadcast receiver for the PURCHASES_UPDATED intent:
	private IabBroadcastReceiver broadcastReceiver;

	public IGGSDKConstant.PaymentType getPaymentType() {
		return this.paymentType;
	}

	public Activity getActivity() {
		return this.activity;
	}

	public String getGameId() {
		return this.gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getIggId() {
		return this.iggId;
	}

	public void setIggId(String iggId) {
		this.iggId = iggId;
	}

	/**
	 * True once onIabSetupFinished has completed; finalize does not clear it.
	 */
	public boolean isAvailable() {
		return this.initialized.get();
	}

	@Override
	public IabHelper getIABHelper()
	{
		// Returns purchaseHelper, which is null after disposeHelpers.
		return this.purchaseHelper;
	}
}
