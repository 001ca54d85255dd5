/*
 * Exception carrying a list of SignUpField values, a sid string and a SignUpIncompleteFieldsModel.
 * The list and sid must be non-null, but the model is unchecked, so getIncompleteFields may return
 * null.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.core.api.models.SignUpField;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$NeedSignUpException extends Exception {
    private final SignUpIncompleteFieldsModel incompleteFields;
    private final String sid;
    private final List<SignUpField> signUpFields;

    public AuthExceptions$NeedSignUpException(List<? extends SignUpField> signUpFields, String sid, SignUpIncompleteFieldsModel signUpIncompleteFieldsModel) {
        super();
        Intrinsics.checkNotNullParameter(signUpFields, "signUpFields");
        Intrinsics.checkNotNullParameter(sid, "sid");
        // Unchecked cast from the wildcard type; the list is stored by reference, so later changes
        // by the caller show through getSignUpFields.
        this.signUpFields = (List<SignUpField>) signUpFields;
        this.sid = sid;
        this.incompleteFields = signUpIncompleteFieldsModel;
    }

    public final String getSid() {
        return sid;
    }

    public final List<SignUpField> getSignUpFields() {
        return signUpFields;
    }

    public final SignUpIncompleteFieldsModel getIncompleteFields() {
        return incompleteFields;
    }
}
