package com.vk.superapp.browser.utils;

/**
 * Why a mini app's upload ended without a result; carried by UploadFailure.
 */
public enum VkUiUploadFailureType {
    /** The uploaded item was deleted before its result was sent. */
    DELETED,
    /** The user cancelled the upload. */
    CANCELLED,
    /** The upload failed. */
    FAILED
}
