/*
 * Holds one process-wide JSON object behind a single eager instance. SetData adds or replaces a
 * key, and toString serializes whatever has been set so far, so values set after a read appear
 * only in later reads.
 */
package com.lorbevel.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's custom data, shared by the whole process; toString gives it to the game as JSON.
 */
public class CustomJsonData
{
	private static final CustomJsonData instance = new CustomJsonData();
	private final JSONObject data = new JSONObject();

	public static CustomJsonData Instance()
	{
		return instance;
	}

	public void SetData(String key, Object value)
	{
		try
		{
			// A repeated key overwrites its value. A rejected value, such as a NaN double, is only
			// logged, and the object stays as it was.
			data.put(key, value);
		}
		catch (JSONException e)
		{
			Log.e("CustomJsonData", "SetData " + key, e);
		}
	}

	@Override
	public String toString()
	{
		return data.toString();
	}
}
