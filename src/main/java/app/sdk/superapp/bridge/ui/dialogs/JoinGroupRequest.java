package app.sdk.superapp.bridge.ui.dialogs;

import com.vk.superapp.api.dto.group.WebGroup;

/** What the join dialog shows: the community the page asks the user to join. */
public final class JoinGroupRequest {
    public final WebGroup group;

    public JoinGroupRequest(WebGroup group) {
        this.group = group;
    }
}
