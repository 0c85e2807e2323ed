/*
 * Parses the product code from the order JSON once, at construction, and keeps the raw text for
 * toString, so later reads never parse again.
 */
package com.lorbevel.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pay order as the game sends it in JSON; the product id is under "PayCode".
 */
public class PayInfo
{
	private final String payJson;
	private String payCode = "";

	public PayInfo(String payJson)
	{
		this.payJson = payJson;
		try
		{
			// optString gives "" when PayCode is absent. Unparseable JSON is caught here and also
			// leaves "", as PurchaseRulesTest checks with "{PayCode:".
			payCode = new JSONObject(payJson).optString("PayCode");
		}
		catch (JSONException e)
		{
			Log.e("PayInfo", "bad pay json: " + payJson, e);
		}
	}

	public String GetPayCode()
	{
		return payCode;
	}

	/**
	 * The order as the game sent it.
	 */
	@Override
	public String toString()
	{
		return payJson;
	}
}
