package com.vk.superapp.welleza.checkout.data.model;

public final class AddCardMethod extends PayMethodData {

    public static final AddCardMethod INSTANCE = new AddCardMethod();

    public AddCardMethod() {
        super(null);
    }

    @Override
    public String getMethodId() {
        // Empty id, the same one NoWelleZa returns, so the ids alone cannot tell these two apart.
        return "";
    }
}
