package com.vk.superapp.core.api;

import app.sdk.api.core.ApiParams;

import com.vk.api.sdk.VKApiManager;

/**
 * The API manager of the super-app part; the same client, config and credentials handling.
 */
public class SuperappApiManager extends VKApiManager {
    public SuperappApiManager(ApiParams config) {
        super(config);
    }
}
