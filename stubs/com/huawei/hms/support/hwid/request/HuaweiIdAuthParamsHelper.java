package com.huawei.hms.support.hwid.request;

/**
 * Stand-in for HMS, Huawei's services (not rebuilt here): builds sign-in parameters.
 */
public class HuaweiIdAuthParamsHelper {
    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
    }

    /**
     * Ignored here, unlike HMS.
     */
    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams();
    }
}
