/*
 * Holds the app ID, app key and CP ID as public string constants.
 */
package com.valvatix.ttady.huawei;

public class AppConfig {
    /**
     * app id
     */
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * cp id
     */
    public static final String CP_ID = "YOUR_CP_ID";
}
