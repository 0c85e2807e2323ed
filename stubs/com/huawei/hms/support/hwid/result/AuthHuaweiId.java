package com.huawei.hms.support.hwid.result;

/**
 * Stand-in for HMS, Huawei's services (not rebuilt here): a signed-in account.
 */
public class AuthHuaweiId {
    private final String displayName;
    private final String authorizationCode;

    public AuthHuaweiId(String displayName, String authorizationCode) {
        this.displayName = displayName;
        this.authorizationCode = authorizationCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
