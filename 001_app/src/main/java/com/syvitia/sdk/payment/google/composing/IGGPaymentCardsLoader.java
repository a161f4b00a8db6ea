/*
 * Fetches the purchasable card items for one user and game from PaymentItemService and reports
 * them to a listener. The JSON reply must hold an "error" object whose code is 0 and a "data"
 * object. From "data" the loader builds a purchase-limit bit mask and a list of game items, which
 * it packs into a Result. Transport errors go through mapException, a nonzero server code becomes
 * a "120101"/"10" error, and any parsing failure becomes "120103"/"20" with underlying code 302.
 * On every failure path the Result is null.
 */
package com.syvitia.sdk.payment.google.composing;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.error.util.ErrorFactory;
import com.syvitia.sdk.http.PaymentItemService;
import com.syvitia.sdk.payment.IGGPaymentPurchaseLimitation;
import com.syvitia.sdk.payment.bean.IGGGameItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGGPaymentCardsLoader {
    
   private static final String TAG               = "PaymentCardsLoader";
   private static final int    maxItems          = 100;
    
   /**
    * Sent unchanged with every load request; both are fixed when the loader is built.
    */
   private String IGGId;
   private String gameId;

   /** The store whose cards are asked for ("android" unless the payment names another). */
   public String platformName = "android";

   public IGGPaymentCardsLoader(String iggId, String gameId){
       this.IGGId = iggId;
       this.gameId = gameId;
   }

   /**
    * The call returns at once, and the outcome arrives in the service callback. For each reply,
    * the listener gets either a success with a Result or an error with null. platformName is read
    * when this method runs, so set it beforehand.
    */
   public void loadItems(final IGGPaymentCardsLoadedListener listener){
       // 通过http请求获取礼品卡类型商品
       PaymentItemService paymentItemService = new PaymentItemService();
       paymentItemService.load(IGGId, gameId, platformName, new PaymentItemService.PaymentItemsLoadListener() {
           @Override
           public void onPaymentItemsLoadFinished(final IGGException error, String jsonString) {
               // On a transport failure the reply text is never read; only the error's code
               // decides what the listener sees.
               if(error.isError()) {
                   listener.onPaymentCardsLoaded(mapException(error), null);
               }
               else {
                   try {
                       // parse error code
                       JSONObject jsonObj = new JSONObject(jsonString);
                       // A missing "error" object or "code" key throws JSONException, which the
                       // catch below turns into the "120103"/"20" error.
                       JSONObject errorObj = jsonObj.getJSONObject("error");
                       int code = errorObj.getInt("code");
    
                       // A nonzero server code such as 7 produces an error built from "120101" and
                       // "10" that carries 7 as its underlying code, and no items are parsed.
                       if(0 != code){
                           // 请求支付卡类型商品返回错误码
                           // 报错，告知用户
                           IGGException ex = ErrorFactory.createWithUnderlyingCode(
                                   "120101",
                                   "10",
                                   code
                           );
                           listener.onPaymentCardsLoaded(ex, null);
                       }
                       else {
                           // 成功
                           JSONObject dataObj = jsonObj.getJSONObject("data");
                           // Both parsers must succeed; if either throws, no partial Result is
                           // reported.
                           int purchaseLimit = parsePurchaseLimit(dataObj);
                           ArrayList<IGGGameItem> cardItems = parseCardItems(dataObj);
                           listener.onPaymentCardsLoaded(IGGException.success(), new Result(cardItems, purchaseLimit));
                       }
                   }
                   catch (Exception e) {
                       // Any exception here, not only a JSON one, is reported as the same fixed
                       // "120103"/"20"/302 error.
                       e.printStackTrace();
                       listener.onPaymentCardsLoaded(ErrorFactory.createWithUnderlyingCode(
                               "120103",
                               "20",
                               302
                       ), null);
                   }
               }
           }
       });
   }

    /**
     * Keeps the service's code as the underlying error and picks the SDK code from its numeric
     * value: "4000" gives "120102"/"32", "5000" or "5001" gives "120103"/"20", and anything else
     * gives "120101"/"10".
     */
    private IGGException mapException(IGGException e) {
        // Built from the raw code text before parsing, so the underlying error keeps the original
        // code even when it is not numeric.
        IGGException underlying = IGGException.ofCode(e.code + "");
        // 网络异常细分，或者统一为网络错误
        int code = 0;
        try {
            // A non-numeric code leaves code at 0, which falls to the default case.
            code = Integer.parseInt(e.code);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        IGGException current;
        switch (code) {
            case 4000:
                current = IGGException.create("120102", "32");
                current.underlyingException = underlying;
                break;
            case 5000:
                current = IGGException.create("120103", "20");
                current.underlyingException = underlying;
                break;
            case 5001:
                current = IGGException.create("120103", "20");
                current.underlyingException = underlying;
                break;
            default:
                current = IGGException.create("120101", "10");
                current.underlyingException = underlying;
                break;
        }

        return current;
    }

    /**
     * "card_data" holds a JSON array encoded as a string, so it is read as text and parsed a
     * second time. The items keep the server's order, and an empty array gives an empty list.
     */
    private ArrayList<IGGGameItem> parseCardItems(JSONObject dataObj) throws JSONException {
        String cardData = dataObj.getString("card_data");
        JSONArray cardArray = new JSONArray(cardData);
        ArrayList<IGGGameItem> list = new ArrayList<IGGGameItem>();
        for(int i = 0; i < cardArray.length(); i++) {
            JSONObject card = cardArray.getJSONObject(i);

            IGGGameItem item = IGGGameItem.createFromJSON(card);
            list.add(item);
        }

        return list;
    }

    /**
     * Starts from the None value and ORs in the User and Device flags. For example, user_limit
     * true and device_limit false gives None OR User. Both keys are required, because getBoolean
     * throws when a key is absent.
     */
    private int parsePurchaseLimit(JSONObject dataObj) throws JSONException {
        boolean ifUserLimit = dataObj.getBoolean("user_limit");
        int purchaseLimit = IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationNone.getValue();
        if(ifUserLimit) {
            purchaseLimit |= IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationUser.getValue();
        }
        Log.i(TAG, "user_limit=>" + ifUserLimit);

        boolean ifDeviceLimit = dataObj.getBoolean("device_limit");
        if(ifDeviceLimit) {
            purchaseLimit |= IGGPaymentPurchaseLimitation.IGGPaymentPurchaseLimitationDevice.getValue();
        }
        Log.i(TAG, "ifDeviceLimit=>" + ifDeviceLimit);

        return purchaseLimit;
    }

    public interface IGGPaymentCardsLoadedListener {
       void onPaymentCardsLoaded(IGGException error, IGGPaymentCardsLoader.Result result);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the loader that created it.
     */
    public class Result {
        private ArrayList<IGGGameItem> items;
        private int                    purchaseLimit;

        public Result(ArrayList<IGGGameItem> items, int purchaseLimit) {
            this.items = items;
            this.purchaseLimit = purchaseLimit;
        }

        public ArrayList<IGGGameItem> getIGGGameItems() {
            return items;
        }

        public void setIGGGameItems(ArrayList<IGGGameItem> items) {
            this.items = items;
        }

        public int getPurchaseLimit() {
            return purchaseLimit;
        }

        public void setPurchaseLimit(int purchaseLimit) {
            this.purchaseLimit = purchaseLimit;
        }
    }
}
