package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity (the game engine is not part of this project): a plain
 * Activity, so the channel's activities can be built and run without the engine.
 */
public class UnityPlayerActivity extends Activity {
}
