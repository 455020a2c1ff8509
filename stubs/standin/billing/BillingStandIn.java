// Stand-in for Google Play's in-app billing service (version 3), which no machine here has: the service the app
// binds with the intent "com.android.vending.billing.InAppBillingService.BIND" of package com.android.vending.
// It answers UNPAID: the user owns nothing, and a buy intent opens BuyScreen, which ends unbought (cancelled).
// Every product the app asks about exists, titled by its id. Only a test's own call to grantPurchase makes it
// answer that something was bought.
package standin.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStandIn extends IInAppBillingService.Stub {
	public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	public static final String PACKAGE = "com.android.vending";

	static final int RESULT_OK = 0;
	static final int RESULT_BILLING_UNAVAILABLE = 3;
	static final int RESULT_DEVELOPER_ERROR = 5;
	static final int RESULT_ITEM_ALREADY_OWNED = 7;
	static final int RESULT_ITEM_NOT_OWNED = 8;

	private final Context context;
	/** Owned items by sku: only grantPurchase adds to it. */
	private final Map<String, Owned> owned = new LinkedHashMap<String, Owned>();
	private int orderCount;

	public BillingStandIn(Context context) {
		this.context = context;
	}

	/** For tests only: the user now owns the product (as if bought in the Play Store). */
	public synchronized void grantPurchase(String packageName, String sku, String type) {
		orderCount++;
		Owned item = new Owned();
		item.type = type;
		item.token = "token." + sku + "." + orderCount;
		try {
			JSONObject o = new JSONObject();
			o.put("orderId", "standin." + orderCount);
			o.put("packageName", packageName);
			o.put("productId", sku);
			o.put("purchaseTime", System.currentTimeMillis());
			o.put("purchaseState", 0);
			o.put("developerPayload", "");
			o.put("purchaseToken", item.token);
			o.put("autoRenewing", "subs".equals(type));
			item.json = o.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		owned.put(sku, item);
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		if (apiVersion < 3 || !("inapp".equals(type) || "subs".equals(type))) {
			return RESULT_BILLING_UNAVAILABLE;
		}
		return RESULT_OK;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle answer = new Bundle();
		ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
		if (skus == null) {
			answer.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
			return answer;
		}
		ArrayList<String> details = new ArrayList<String>();
		try {
			for (String sku : skus) {
				JSONObject o = new JSONObject();
				o.put("productId", sku);
				o.put("type", type);
				o.put("title", sku);
				o.put("description", "");
				o.put("price", "");
				details.add(o.toString());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		answer.putInt("RESPONSE_CODE", RESULT_OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle answer = new Bundle();
		if (owned.containsKey(sku)) {
			answer.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
			return answer;
		}
		Intent buy = new Intent(context, BuyScreen.class);
		buy.putExtra("sku", sku);
		PendingIntent intent = PendingIntent.getActivity(context, 0, buy,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		answer.putInt("RESPONSE_CODE", RESULT_OK);
		answer.putParcelable("BUY_INTENT", intent);
		return answer;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> items = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (Map.Entry<String, Owned> e : owned.entrySet()) {
			if (e.getValue().type.equals(type)) {
				items.add(e.getKey());
				data.add(e.getValue().json);
				signatures.add("");
			}
		}
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", RESULT_OK);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, Owned> e : owned.entrySet()) {
			if (e.getValue().token.equals(purchaseToken) && "inapp".equals(e.getValue().type)) {
				owned.remove(e.getKey());
				return RESULT_OK;
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}

	private static class Owned {
		String type;
		String json;
		String token;
	}
}
