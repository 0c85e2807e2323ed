package com.huawei.hms.support.hwid.request;

/**
 * Stand-in for HMS, Huawei's services (not rebuilt here): sign-in parameters, unused by the stand-in.
 */
public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams();
}
