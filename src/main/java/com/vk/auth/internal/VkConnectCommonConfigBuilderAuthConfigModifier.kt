/*
 * Identity function on SignUpFlow: invoke returns its argument unchanged.
 */
package com.vk.auth.internal

import app.auth.silent.SignUpFlow

object VkConnectCommonConfigBuilderAuthConfigModifier: (SignUpFlow) -> SignUpFlow {

    override fun invoke(commonConfig: SignUpFlow) = commonConfig

}
