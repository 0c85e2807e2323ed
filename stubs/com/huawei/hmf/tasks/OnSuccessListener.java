package com.huawei.hmf.tasks;

/** Stand-in for HMS, Huawei's services (not rebuilt here): called with a task's result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
