/*
 * Supplies a single X-IGG-DEVICE request header describing the device, and can serve as the header
 * provider for both HttpRequester and NetworkClient. getHeader reads the advertising id from
 * Google Play services into a map and flattens it into a query-style string. When one of the three
 * caught Play services errors occurs, adid stays empty and the header is still sent.
 */
package com.syvitia.sdk.payment;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.syvitia.sdk.http.HttpRequester;

import app.net.request.NetworkClient;

import java.io.IOException;
import java.util.HashMap;

public class IGGDeviceInfoHeaderDelegate implements HttpRequester.HeaderProvider, NetworkClient.HeaderProvider {

	private Context context;
	static final String TAG = "HeaderDelegate";

	public IGGDeviceInfoHeaderDelegate(Context applicationContext)
	{
		context = applicationContext;
	}

	@Override
	public HashMap<String, String> getHeader()
	{
		HashMap<String, String> iggDeviceInfo = new HashMap<String, String>();
		
		iggDeviceInfo.put("adid", getAdvertisingId());
		
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("X-IGG-DEVICE", buildHeaderValue(iggDeviceInfo));
		return result;
	}

	private String getAdvertisingId() {
		String adid = "";

		try {
			// getAdvertisingIdInfo blocks while it queries Play services, so getHeader should run
			// off the main thread.
			adid = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
		} catch (IOException e) {
			Log.e(TAG, "the old version of the service doesn't support getting AdvertisingId");
		} catch (GooglePlayServicesNotAvailableException e) {
			Log.e(TAG, "Google Play services is not available entirely.");
		} catch (GooglePlayServicesRepairableException e) {
		}
        return adid;
    }

	private String buildHeaderValue(HashMap<String, String> data) {
		// Each entry is appended as &key=value after the fixed prefix; for example, adid "abc"
		// gives "OS=Android&adid=abc". HashMap order is unspecified if more keys are added.
		String result = "OS=Android";

		for (String key : data.keySet())
		{
			result += "&" + key + "=" + data.get(key);
		}

		return result;
	}
}
