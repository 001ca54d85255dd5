/*
 * A pay method holding a balance, a limit, an enabled flag and a priority, all fixed at
 * construction, with only the balance exposed by a getter. It sorts second, right after Cash.
 */
package com.vk.superapp.welleza.checkout.data.model;

public final class WelleZa extends PayMethodData {
    private final int balance;
    private final boolean enabled;
    private final int limit;

    private final String methodId;
    private final int priority;

    public WelleZa(int balance, int limit, boolean enabled, int priority) {
        super(null);
        this.balance = balance;
        this.limit = limit;
        this.enabled = enabled;
        this.priority = priority;
        // Always "welleza", whatever the balance, limit, enabled flag or priority.
        this.methodId = "welleza";
    }

    @Override
    public String getMethodId() {
        return this.methodId;
    }

    public final int getBalance() {
        return this.balance;
    }
}
