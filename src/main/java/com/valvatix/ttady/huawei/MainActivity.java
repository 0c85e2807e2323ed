/*
 * Launcher activity that builds SDK_Main with itself once the base onCreate has run, and stores it
 * in m_SDKMain for LGameActivity's forwarded calls.
 */
package com.valvatix.ttady.huawei;

import android.os.Bundle;

import com.lorbevel.sdk.Activity.LGameActivity;

/**
 * The launcher activity: the game's calls reach SDK_Main through LGameActivity.
 */
public class MainActivity extends LGameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_SDKMain = new SDK_Main(this);
    }
}
