package app.bridge.requests;

import com.vk.superapp.browser.utils.VkUiUploadFailureType;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFailure extends ResultDescription {
    public final VkUiUploadFailureType type;
    /** The same type under the name the clip box consumer reads. */
    public final VkUiUploadFailureType failureType;

    /**
     * Describes an upload failure by its VkUiUploadFailureType.
     */
    public UploadFailure(VkUiUploadFailureType type) {
        super(null);
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.failureType = type;
    }
}
