/*
 * Plain Activity with no code of its own beyond what Activity gives it.
 */
package com.valvatix.ttady.huawei;

import android.app.Activity;

public class LogoActivity extends Activity
{
}
