/*
 * Value state holding the users to show and the index of the selected one. Equality, hash and text
 * are all built from both fields, and the mask constructor lets a caller fill either field with a
 * default.
 */
package app.auth.silent2;

import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class SilentLoginUsersState extends SilentLoginState {
    public final List<VkJalsaVelUiInfo> users;
    public final int selectedUserIndex;

    public SilentLoginUsersState() {
        // Mask 3 sets both bits, so the passed null and 0 are replaced by an empty list and index
        // 0.
        this(null, 0, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SilentLoginUsersState)) {
            return false;
        }
        SilentLoginUsersState state = (SilentLoginUsersState) other;
        // Intrinsics.areEqual treats two null lists as equal; the index is compared only after the
        // lists match.
        if (!Intrinsics.areEqual(users, state.users)) {
            return false;
        }
        return selectedUserIndex == state.selectedUserIndex;
    }

    @Override
    public String toString() {
        List users = this.users;
        int selectedUserIndex = this.selectedUserIndex;
        return "VkSilentLoginStateUserInfo(users=" + users + ", selectedUserIndex=" + selectedUserIndex + ")";
    }

    @Override
    public int hashCode() {
        // For example, a list whose hash is 5 with index 2 gives 5 * 31 + 2 = 157.
        return users.hashCode() * 31 + selectedUserIndex;
    }

    public SilentLoginUsersState(List<VkJalsaVelUiInfo> users, int selectedUserIndex) {
        super(null);
        this.users = users;
        this.selectedUserIndex = selectedUserIndex;
    }

    // Bit 1 of defaultsMask selects the empty user list, bit 2 selects index 0
    public SilentLoginUsersState(List users, int selectedUserIndex, int defaultsMask) {
        super(null);
        // Each bit is tested on its own, so mask 1 with index 4 yields an empty list but keeps
        // index 4.
        if ((defaultsMask & 1) != 0) {
            users = EmptyList.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            selectedUserIndex = 0;
        }
        this.users = (List<VkJalsaVelUiInfo>) users;
        this.selectedUserIndex = selectedUserIndex;
    }
}
