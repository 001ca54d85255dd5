package com.vk.auth.validation;

/**
 * What the prompt to install a service shows: its title and the service's name.
 */
public final class VkInstallServiceRouterInfo {
    public final String title;
    public final String serviceName;

    public VkInstallServiceRouterInfo(String title, String serviceName) {
        this.title = title;
        this.serviceName = serviceName;
    }
}
