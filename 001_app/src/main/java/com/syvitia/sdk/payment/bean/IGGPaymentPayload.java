/*
 * Collects the identifiers of a payment order and turns them into a JSON string for the server.
 * The static builders create a payload, fill it from the SDK's device info and the order type,
 * then call serialize, which goes through toJSONObject. The subscription builder wraps that string
 * inside a second JSON object.
 */
package com.syvitia.sdk.payment.bean;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;

import sdk.device.DeviceInfoProvider;
import app.push.config.PushConfig;
import app.push.config.ServerConfig;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付时传递到服务器的 payload，序列化为 JSON。
 */
public class IGGPaymentPayload {
	
	public static final String TAG = "IGGPaymentPayload";
	
	public String iggId;
	public String serverId;
	public String characterId;
	public String itemId;
	public String orderType;
	
	public String rmId;
	public Map<String, String> customInfo;
	
	public String getIggId() {
		return iggId;
	}

	public String getServerId() {
		return serverId;
	}


	public String getCharacterId() {
		return characterId;
	}


	public String getItemId() {
		return itemId;
	}


	public String getOrderType() {
		return orderType;
	}


	public String getRmId() {
		return rmId;
	}


	public void setIggId(String iggId) {
		this.iggId = iggId;
	}


	public void setServerId(String serverId) {
		this.serverId = serverId;
	}


	public void setCharacterId(String characterId) {
		this.characterId = characterId;
	}


	public void setItemId(String itemId) {
		this.itemId = itemId;
	}


	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}


	public void setRmId(String rmId) {
		this.rmId = rmId;
	}

	
	public String serialize() {
		return this.toJSONObject().toString();
	}
	
	
	/**
	 * Fields left null are dropped, because org.json removes a key when put receives null, so rmid
	 * is absent for an ordinary order. Custom entries are written after the fixed keys, so a
	 * custom key such as "u_id" replaces the fixed value.
	 */
	public JSONObject toJSONObject() {
		
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("u_id", this.iggId);
			json.put("server_id", this.serverId);
			json.put("cha_id", this.characterId);
			json.put("game_item_id", this.itemId);
			json.put("pm_type", this.orderType);
			json.put("rmid", this.rmId);
			
			if(this.customInfo != null && this.customInfo.size() > 0) {
				Iterator<String> it = this.customInfo.keySet().iterator();
				String key;
				while(it.hasNext()) {
					key = it.next();
					json.put(key, this.customInfo.get(key));
				}
			}
			
		} catch (JSONException e) {
			// Reached, for instance, when customInfo holds a null key. The fields are logged and
			// the partly filled object is still returned.
			e.printStackTrace();
			Log.e(TAG, "failed to serialize:");
			Log.e(TAG, "IGGId: " + this.iggId);
			Log.e(TAG, "serverId: " + this.serverId);
			Log.e(TAG, "characterId: " + this.characterId);
			Log.e(TAG, "itemId: " + this.itemId);
			Log.e(TAG, "orderType: " + this.orderType);
			Log.e(TAG, "rmid: " + this.rmId);
			if(this.customInfo != null && this.customInfo.size() > 0) {
				Iterator<String> it = this.customInfo.keySet().iterator();
				String key;
				while(it.hasNext()) {
					key = it.next();
					Log.e(TAG, key + ": " + this.customInfo.get(key));
				}
			}
		}
		
		return json;
		
	}
	
	public Map<String, String> getCustomInfo() {
		return this.customInfo;
	}
	
	public void setCustomInfo(Map<String, String> ci) {
		this.customInfo = ci;
	}
	
	/**
	 * Returns the serialized payload. rmId is used only for FRAUD_REPAY orders, which get pm_type
	 * "5"; every other order gets pm_type "1".
	 */
	public static String generateInAppItemPayload(String iggId, IGGSDKConstant.OrderType type, String rmId) {
		
		IGGPaymentPayload payload = new IGGPaymentPayload();

		DeviceInfoProvider deviceInfo = IGGSDK.sharedInstance().getDeviceInfoProvider();
		if (deviceInfo != null) {
			PushConfig sesionInfo = deviceInfo.getSessionInfo();
			if (sesionInfo != null) {
				sesionInfo.getAppKey();
				// 此处以 NullPointerException 结束
				throw null;
			}

			ServerConfig battalion = deviceInfo.getIdentity();
			if (battalion != null) {
				battalion.getServerId();
				// 此处以 NullPointerException 结束
				throw null;
			}
			payload.setCustomInfo(deviceInfo.getCustomInfo());
		}
		payload.setIggId(iggId);
		// A null type takes the else branch as well, because the check is a reference comparison.
		if(type == IGGSDKConstant.OrderType.FRAUD_REPAY) {
			payload.setOrderType("5");
			payload.setRmId(rmId);
		} else {
			payload.setOrderType("1");
		}
		return payload.serialize();
	}
	
	
	public static String generateSubItemPayload(String iggId, String subItemId) {
		
		JSONObject o = new JSONObject();
		try {
			o.put("u_id", iggId);
			o.put("game_id", subItemId);
			// Passing a null type gives pm_type "1". If the nested call throws, the exception is
			// printed and the returned object holds only the keys put before it.
			o.put("payload", IGGPaymentPayload.generateInAppItemPayload(iggId, null, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o.toString();
		
	}
	
	
}
