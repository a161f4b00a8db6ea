/*
 * Keeps the in-app and subscription game item lists in one lazily created, process-wide instance
 * that the payment code looks up. Setters ignore null or empty lists, so a previously stored list
 * stays in place. Getters return the stored list itself, which is null until first set, and only
 * log when it is missing or empty.
 */
package com.syvitia.sdk.payment.google.cache;

import android.util.Log;

import com.syvitia.sdk.payment.bean.IGGGameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数缓存类
 */
public class CacheLoadingManager{
	public static CacheLoadingManager instance;
	public List<IGGGameItem> inAppItems;
	public List<IGGGameItem> subsItems;
	public final static String TAG = "CacheLoadingManager";
	
	 /**
	  * Synchronized so that concurrent first calls create only one instance.
	  */
	 public static synchronized CacheLoadingManager getInstance() {
		 if (instance == null) {
			 instance = new CacheLoadingManager();
		 }
		 return instance;
	 }

	/**
	 * 获取应用内商品列表
	 * @return 商品列表
	 */
	 public List<IGGGameItem> getInAppItems() {
		 if (inAppItems == null || inAppItems.size() == 0) {
			 Log.i(TAG, "load gameInAppItems warning:list of item is null");
		 }
		return inAppItems;
	}

	/**
	 * 获取订阅商品列表
	 * @return 商品列表
	 */
	 public List<IGGGameItem> getSubsItems() {
		 if (subsItems == null || subsItems.size() == 0) {
			 Log.i(TAG, "load gameSubsItems warning:list of item is null");
		 }
		return subsItems;
	}

	/**
	 * 获取所有商品列表
	 * @return 商品列表
	 */
	 public List<IGGGameItem> getAllItems() {
		// Builds a new list with subscription items first, then in-app items; it is empty, never
		// null, when neither list is set.
		List<IGGGameItem> final_items = new ArrayList<>();
		if (subsItems != null && subsItems.size() > 0) {
			final_items.addAll(subsItems);
		}
		if (inAppItems != null && inAppItems.size() > 0) {
			final_items.addAll(inAppItems);
		}

		return final_items;
	}

	/**
	 * 设置应用内商品列表
	 * @param inAppItems 应用内商品列表
	 */
	 public void setInAppItems(List<IGGGameItem> inAppItems) {
		if (inAppItems == null || inAppItems.size() == 0) {
			Log.i(TAG, "save gameInAppItems warning:list of item is null");
		} else {
			this.inAppItems = inAppItems;
		}
	}

	/**
	 * 设置订阅商品列表
	 * @param subsItems 订阅商品列表
	 */
	 public void setSubsItems(List<IGGGameItem> subsItems) {
		if (subsItems == null || subsItems.size() == 0) {
			Log.i(TAG, "save gameSubsItems warning:list of item is null");
		} else {
			this.subsItems = subsItems;
		}
	}
}
