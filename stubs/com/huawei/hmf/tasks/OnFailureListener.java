package com.huawei.hmf.tasks;

/** Stand-in for HMS, Huawei's services (not rebuilt here): called with a task's failure. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
