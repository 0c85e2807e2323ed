/*
 * Lists every call a channel implementation must answer: account calls (Login, Logout,
 * CheckLoginState), payment and ads taking a data string, activity lifecycle and result hooks, and
 * CallEvent, a keyed catch-all that returns a string.
 */
package com.lorbevel.sdk;

import android.content.Intent;

/**
 * The calls the game makes on its channel SDK; LGameActivity forwards each one to the channel's
 * implementation.
 */
public interface ISDKRequirer
{
	void Init();

	void Login();

	void Pay(String mData);

	void Logout();

	boolean CheckLoginState();

	void ShowAds(String mData);

	void OnPause();

	void OnResume();

	void OnGameStart();

	String GetPayConfig();

	String GetCustomData();

	String CallEvent(int key, String mData);

	void OnActivityResult(int requestCode, int resultCode, Intent data);

	void Share();

	int GetDisplayCutoutValue();

	void OnDestroy();

	void Exit();
}
