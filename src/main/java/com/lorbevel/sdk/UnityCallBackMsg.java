/*
 * Sends strings to a Unity object by UnitySendMessage, using receiveObject as the target. A JSON
 * object maps callback types to Unity method names, filled with defaults for Pay, Login and
 * LoginOut. RegistCallBack can change or add entries before the Send methods look them up.
 */
package com.lorbevel.sdk;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityCallBackMsg
{
	private String receiveObject = "[LFrameWork]";  // 默认 [LFrameWork]
	private final String receiveCallName = "OnMessageReceive";

	private JSONObject jsonCallBack;

	public UnityCallBackMsg()
	{
		jsonCallBack = new JSONObject();
		// 赋默认初始值
		try
		{
			jsonCallBack.put("Pay", "OnPayMessageReceive");
			jsonCallBack.put("Login", "OnLoginMessageReceive");
			jsonCallBack.put("LoginOut", "OnLoginOutMessageReceive");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public UnityCallBackMsg(final String targetObject)
	{
		receiveObject = targetObject;
		
		jsonCallBack = new JSONObject();
		// 赋默认初始值
		try
		{
			jsonCallBack.put("Pay", "OnPayMessageReceive");
			jsonCallBack.put("Login", "OnLoginMessageReceive");
			jsonCallBack.put("LoginOut", "OnLoginOutMessageReceive");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * put replaces an existing name, e.g. RegistCallBack("Pay", "OnPaid") makes SendPayCallBack
	 * call OnPaid. A null name removes the key, and later lookups then throw JSONException, which
	 * is caught and the message dropped.
	 */
	public void RegistCallBack(final String callType,final String callName)
	{
		try
		{
			jsonCallBack.put(callType, callName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void SendMessage(String mMethod, String mMessage)
	{
		UnityPlayer.UnitySendMessage(receiveObject, mMethod, mMessage);
	}

	/**
	 * Uses the fixed method OnMessageReceive on the target object.
	 */
	public void SendMessage(String msg)
	{
		SendMessage(receiveCallName, msg);
	}

	public void SendPayCallBack(final String msg)
	{
		try
		{
			SendMessage(jsonCallBack.getString("Pay"), msg);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void SendLoginCallBack(final String msg)
	{
		try
		{
			SendMessage(jsonCallBack.getString("Login"), msg);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void SendLoginOutCallBack(final String msg)
	{
		try
		{
			SendMessage(jsonCallBack.getString("LoginOut"), msg);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void SendExitGame()
	{
		// Sends an empty message to OnExitGame.
		SendMessage("OnExitGame", "");
	}
}
