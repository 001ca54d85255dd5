package com.vk.auth.signup;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.core.api.models.SignUpField;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;

import java.util.List;

/**
 * What the sign-up screens need when the server asks an account for more data: the fields to
 * fill, the sign-up sid, the fields already filled in part, and how the sign-in started.
 */
public final class VkAdditionalSignUpData {
    public final List<SignUpField> signUpFields;
    public final String sid;
    public final SignUpIncompleteFieldsModel incompleteFields;
    public final VkAuthMetaInfo authMetaInfo;

    public VkAdditionalSignUpData(List<SignUpField> signUpFields, String sid, SignUpIncompleteFieldsModel incompleteFields, VkAuthMetaInfo authMetaInfo) {
        this.signUpFields = signUpFields;
        this.sid = sid;
        this.incompleteFields = incompleteFields;
        this.authMetaInfo = authMetaInfo;
    }
}
