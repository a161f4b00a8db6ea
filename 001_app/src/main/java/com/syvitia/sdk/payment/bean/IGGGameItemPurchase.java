/*
 * Holds an item's price data: a raw per-currency price string, the USD price, a memo and
 * store-supplied price fields. Prices are looked up in the raw string by currency code. The code
 * used is the currency that createFromJSON detects from the device country, or one chosen later
 * with setCurrency.
 */
package com.syvitia.sdk.payment.bean;

import android.util.Log;

import java.io.Serializable;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class IGGGameItemPurchase implements Serializable {

	public static final String TAG = "IGGGameItemPurchase";
	
	public synchronized String getMemo() {
		return memo;
	}
	
	public double getUSDPrice() {
		return USDPrice;
	}
	
	public synchronized String getGooglePlayCurrencyPrice() {
		return googlePlayCurrencyPrice;
	}
	
	public String getCurrencyDisplay() {
		return IGGCurrency.getDisplayName(currency);
	}
	
	/**
	 * Formats with the default locale's number format, so 1234.5 shows as "1,234.5" under a US
	 * locale. It throws the same way as getPriceByCurrency when the price is absent.
	 */
	public String getFormattedPrice() throws Exception {
		NumberFormat formatter = NumberFormat.getNumberInstance();
		return formatter.format(getPriceByCurrency(currency));
	};
	
	public synchronized String getThirdPartyId() {
		return thirdPartyId;
	}
	
	public String priceRawConfig;
	public IGGCurrency.Currency currency;
	/**
	 * 从配置中，根据当前检测到的币种，查询出商品价格
	 * @return
	 * @throws Exception
	 */
	public double getPrice() throws Exception {
		return getPriceByCurrency(currency);
	}
	
	/**
	 * 从配置中，根据指定的币种，查询出商品价格
	 * @param c
	 * @return
	 * @throws Exception
	 */
	public double getPriceByCurrency(IGGCurrency.Currency c) throws Exception {
		// Example: with priceRawConfig "USD:0.99|TWD:30", TWD yields 30.0. The first matching
		// entry wins, and a non-numeric value throws NumberFormatException.
		String[] pair = findPriceEntry(c.name());
		if(pair == null) {
			throw new Exception(String.format("The price of %s is not found", c.name()));
		}
		return Double.parseDouble(pair[1]);
	}
	
	/**
	 * 设置默认币种
	 * @param c
	 */
	public void setCurrency(IGGCurrency.Currency c) {
		this.currency = c;
	}
	
	/**
	 * An empty config splits into one empty entry, matches nothing and returns null. An entry like
	 * "USD:" splits to a single element, so the caller's pair[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] findPriceEntry(String cry) {
		Log.i(TAG, "lookUpCurrencyPrice for " + cry);
		String[] priceEntries = priceRawConfig.split("\\|");
		String[] pair;
		for (int i = 0; i < priceEntries.length; ++i) {
			pair = priceEntries[i].split(":");
			if(pair[0].equals(cry)) {
				return pair;
			}
		}
		
		return null;
	}
	
	public String getPriceRawConfig() {
		return priceRawConfig;
	}
	
	public String memo;
	public double USDPrice;
	public String googlePlayCurrencyPrice;
	public String googlePlayPriceCurrencyCode;
	public String thirdPartyId; // 商品在各个平台的ID
	
	public String getGooglePlayPriceCurrencyCode() {
		return googlePlayPriceCurrencyCode;
	}
	
	public synchronized void setGooglePlayCurrencyPrice(String googlePlayCurrencyPrice) {
		this.googlePlayCurrencyPrice = googlePlayCurrencyPrice;
	}

	public void setGooglePlayPriceCurrencyCode(String googlePlayPriceCurrencyCode) {
		this.googlePlayPriceCurrencyCode = googlePlayPriceCurrencyCode;
	}

	public synchronized static IGGGameItemPurchase createFromJSON(JSONObject in)
			throws JSONException {
		IGGGameItemPurchase purchase = new IGGGameItemPurchase();
		// A missing or JSON-null config becomes the empty string. Objects built here therefore
		// never give findPriceEntry a null to split, and a lookup just reports the price as not
		// found.
		if(!in.isNull("pcc_price_cfg")) {
			purchase.priceRawConfig = in.getString("pcc_price_cfg");
		} else {
			purchase.priceRawConfig = "";
		}
		purchase.memo = in.getString("pcc_memo");
		
		if(!in.isNull("pcc_price_usd")) {
			purchase.USDPrice = Double.parseDouble(in.getString("pcc_price_usd"));
		} else {
			purchase.USDPrice = 0;
		}
		
		purchase.currency = IGGCurrency.detectByCountry(IGGCurrency.Currency.USD);
		
		return purchase;
	}
	
}
