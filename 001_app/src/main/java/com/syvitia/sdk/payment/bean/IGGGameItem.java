/*
 * Holds one purchasable game item parsed from a server JSON object. Its price data is handed to an
 * IGGGameItemPurchase built from the same object. createFromJSON is the main entry point. The
 * getters are synchronized on the item, while the setters and public fields are not. The nested
 * classes list the int codes that the type, category and flag fields are compared against.
 */
package com.syvitia.sdk.payment.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏道具
 * 用户购买的是游戏道具，道具发放到游戏内由游戏通知玩家。
 *
 */
public class IGGGameItem implements Serializable {
	
	public synchronized Integer getId() {
		return id;
	}
	
	/**
	 * 道具名称
	 * @return
	 */
	public synchronized String getTitle() {
		return title;
	}
	
	/**
	 * 道具点数
	 * @return
	 */
	public synchronized Integer getPoint() {
		return point;
	}
	
	/**
	 * 赠送的金币数
	 * @return
	 */
	public synchronized Integer getFreePoint() {
		return freePoint;
	}
	
	public synchronized int getType() {
		return type;
	}
	
	public synchronized int getCategory() {
		return category;
	}
	
	public synchronized int getFlag() {
		return flag;
	}
	
	/**
	 * Null when the source JSON had no sc_id, or had it set to JSON null.
	 */
	public synchronized Integer getAssociatedSubscriptionItemId() {
		return associatedSubscriptionItemId;
	}
	
	/**
	 * 单价
	 * @return
	 */
	public synchronized IGGGameItemPurchase getPurchase() {
		return purchase;
	}
	
	public Integer id;
	public String title;
	public Integer point; //道具点数
	public Integer freePoint; //赠送的金币数
	public int type;
	public int category;
	public int flag;
	public IGGGameItemPurchase purchase;
	public Integer associatedSubscriptionItemId; // 对应的订阅商品ID
	public double creditRate; // 点数 Option
	
	/**
	 * 获取点数
	 * @return
	 */
	public synchronized double getCreditRate() {
		return creditRate;
	}
	
	public static class Type {
		public static final int CONSUMABLE = 1;
		public static final int AUTO_RENEWABLE_SUBSCRIPTION = 2;
	}
	
	public static class Category {
		public static final int CASH = 1;
		public static final int COIN = 2;
		public static final int GOLD = 3;
		public static final int SILVER = 4;
		public static final int ACTIVITY = 6;
		//礼品兑换
		public static final int REDEEMED_IN_STORE = 15;
		public static final int SERVICE = 99;
	}
	
	public static class Flag {
		public static final int NORMAL = 1; // 普通
		public static final int DISCOUNTED = 2; // 打折
		public static final int HOT = 3; // 热门
		public static final int NEW = 4; // 最新
	}
	
	/**
	 * Every pc_* key except sc_id is required. If a key is missing, or getInt or getDouble cannot
	 * read its value as a number, the call throws JSONException and no item is returned.
	 */
	public static IGGGameItem createFromJSON(JSONObject in) throws JSONException {
		IGGGameItem i = new IGGGameItem();
		i.id       = in.getInt("pc_id");
		i.title    = in.getString("pc_name");
		i.point    = in.getInt("pc_point");
		i.freePoint    = in.getInt("pc_free_point");
		i.type     = in.getInt("pc_type");
		i.category = in.getInt("pc_category");
		i.flag     = in.getInt("pc_flag");
		if(!in.isNull("sc_id")) {
			i.associatedSubscriptionItemId = in.getInt("sc_id");
		}
		// Read with getDouble, so a fractional rate is kept in the stored double.
		i.creditRate = in.getDouble("pc_credit_rate");
		// The purchase reads pcc_* keys from this same object and detects the device currency, so
		// the object must also hold pcc_memo.
		i.purchase = IGGGameItemPurchase.createFromJSON(in);
		return i;
	}

	/**
	 * 设置商品Id
	 * @param id  商品Id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 设置商品的购买信息
	 * @param purchase 商品详情
	 */
	public void setPurchase(IGGGameItemPurchase purchase) {
		this.purchase = purchase;
	}

	/***
	 * 设置商品赠送的点数
	 * @param freePoint 赠送的点数
	 */
	public void setFreePoint(Integer freePoint) {
		this.freePoint = freePoint;
	}

	/**
	 * 设置商品的title
	 * @param title 商品title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置商品的点数
	 * @param point 点数
	 */
	public void setPoint(Integer point) {
		this.point = point;
	}

	
	/**
	 * 设置类型
	 * @param type 类型
	 */
	public void setType(int type) {
		this.type = type;
	}
}
