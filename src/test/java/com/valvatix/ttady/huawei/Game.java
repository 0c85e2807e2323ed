/*
 * start asks the package manager for the launch intent, loads its component class as a
 * MainActivity subclass and builds it with Robolectric's setup, which runs create, start and
 * resume. logged searches the captured log of one tag.
 */
package com.valvatix.ttady.huawei;

import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Android's and the game's part: starts the manifest's launcher activity, and reads what was
 * logged, such as the messages that reached Unity.
 */
final class Game {
    static ActivityController<? extends MainActivity> start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not a MainActivity,
        // so such a manifest makes every test fail at start.
        Class<? extends MainActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    static boolean logged(String tag, String msg) {
        // Matches whole messages only, not prefixes, and looks at everything logged under the tag
        // in the current test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }
}
