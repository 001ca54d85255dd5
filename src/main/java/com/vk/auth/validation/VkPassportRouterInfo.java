package com.vk.auth.validation;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

/**
 * What the screen of a deactivated account needs: the account's access token and the credentials
 * it signed in with, with how the sign-in started.
 */
public final class VkPassportRouterInfo {
    public final String accessToken;
    public final VkAuthCredentials credentials;
    public final VkAuthMetaInfo authMetaInfo;

    public VkPassportRouterInfo(String accessToken, VkAuthCredentials credentials, VkAuthMetaInfo authMetaInfo) {
        this.accessToken = accessToken;
        this.credentials = credentials;
        this.authMetaInfo = authMetaInfo;
    }
}
