// Stand-in for the Huawei Mobile Services task type (not served from Maven Central): only the
// members the app calls.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
