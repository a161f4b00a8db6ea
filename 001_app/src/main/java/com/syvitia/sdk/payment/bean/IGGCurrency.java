/*
 * Maps the device's country to one of a fixed set of currencies and gives each currency a display
 * label. Both lookup tables are static maps that are built the first time they are needed and
 * reused after that. detectByCountry reads the country through the SDK's shared application, so
 * the SDK instance must be set up before it is called.
 */
package com.syvitia.sdk.payment.bean;

import com.syvitia.sdk.IGGSDK;

import com.syvitia.util.DeviceUtil;

import java.util.HashMap;
import java.util.Locale;

public class IGGCurrency {

	/**
	 * Maps a country code to a Currency name. It stays null until the first detectByCountry call
	 * fills it.
	 */
	public static HashMap<String, String> countryCurrencies;
	
	public enum Currency {
		USD, RMB, EUR, TWD, BRL, MXN, THB, RUB, JPY, KRW, IDR, VND, AED, QAR, EGP, INR, SGD, CAD, GBP, AUD, MOP, PHP, COP, MYR
	}
	
	/**
	 * Returns defaultValue for any country not listed. For example, a device in the Netherlands
	 * gets the default, because only five euro countries are mapped.
	 */
	public static Currency detectByCountry(Currency defaultValue) {
		if(countryCurrencies == null) {
			countryCurrencies = new HashMap<String, String>();
			countryCurrencies.put("AS", Currency.USD.name()); // American Samoa
			countryCurrencies.put("TW", Currency.TWD.name());
			countryCurrencies.put("BR", Currency.BRL.name());
			countryCurrencies.put("MX", Currency.MXN.name());
			countryCurrencies.put("TH", Currency.THB.name());
			countryCurrencies.put("RU", Currency.RUB.name());
			countryCurrencies.put("JP", Currency.JPY.name());
			countryCurrencies.put("KR", Currency.KRW.name());
			countryCurrencies.put("VN", Currency.VND.name());
			countryCurrencies.put("ID", Currency.IDR.name());
			countryCurrencies.put("CN", Currency.RMB.name());
			countryCurrencies.put("DE", Currency.EUR.name());
			countryCurrencies.put("ES", Currency.EUR.name());
			countryCurrencies.put("IT", Currency.EUR.name());
			countryCurrencies.put("PT", Currency.EUR.name());
			countryCurrencies.put("FR", Currency.EUR.name());
			countryCurrencies.put("AE", Currency.AED.name());
			countryCurrencies.put("QA", Currency.QAR.name());
			countryCurrencies.put("EG", Currency.EGP.name());
			countryCurrencies.put("IN", Currency.INR.name());
			countryCurrencies.put("SG", Currency.SGD.name());
			countryCurrencies.put("CA", Currency.CAD.name());
			countryCurrencies.put("GB", Currency.GBP.name());
			countryCurrencies.put("AU", Currency.AUD.name());
			countryCurrencies.put("MO", Currency.MOP.name());
			countryCurrencies.put("PH", Currency.PHP.name());
			countryCurrencies.put("CO", Currency.COP.name());
			countryCurrencies.put("MY", Currency.MYR.name());
		}
		
		// Uppercasing with Locale.US lets a code such as "jp" match the "JP" key, which gives JPY.
		String c = DeviceUtil.getCountryCode(IGGSDK.sharedInstance().getApplication()).toUpperCase(Locale.US);
		String detectedCode = countryCurrencies.get(c);
		if(detectedCode == null) {
			return defaultValue;
		} else {
			return Currency.valueOf(detectedCode);
		}
	}
	
	public static HashMap<String, String> displayNames;
	/**
	 * 获取币种的显示名
	 * @param c Currency
	 * @return String the currency name
	 */
	public static String getDisplayName(Currency c) {
		// Only TWD has a label ("NT$"), so every other currency falls back to its enum name and
		// JPY shows as "JPY". A null argument throws NullPointerException at c.name().
		if(displayNames == null) {
			displayNames = new HashMap<String, String>();
			displayNames.put(Currency.TWD.name(), "NT$");
		}
		
		String cn = displayNames.get(c.name());
		return cn == null ? c.name() : cn;
	}
	
}
