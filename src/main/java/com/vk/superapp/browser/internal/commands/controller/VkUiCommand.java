package com.vk.superapp.browser.internal.commands.controller;

/**
 * Permission-gated bridge commands; the key of AppPermissionsHandler's handler map.
 */
public enum VkUiCommand {
    EMAIL,
    GEO,
    PHONE,
    JOIN_GROUP,
    ALLOW_MESSAGES_FROM_GROUP,
    OPEN_CODE_READER,
    OPEN_CONTACTS,
    OPEN_VMOJI_CAPTURE
}
