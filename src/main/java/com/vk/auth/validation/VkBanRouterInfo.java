package com.vk.auth.validation;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.core.api.models.BanInfo;

/**
 * What the ban screen shows: the ban of the account that tried to sign in, with how the sign-in
 * started.
 */
public final class VkBanRouterInfo {
    public final BanInfo banInfo;
    public final VkAuthMetaInfo authMetaInfo;

    public VkBanRouterInfo(BanInfo banInfo, VkAuthMetaInfo authMetaInfo) {
        this.banInfo = banInfo;
        this.authMetaInfo = authMetaInfo;
    }
}
