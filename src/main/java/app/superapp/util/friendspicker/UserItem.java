/*
 * List row wrapping one WebUserShortInfo; ResultConsumer reads its name to continue letter
 * headers.
 */
package app.superapp.util.friendspicker;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

public final class UserItem extends ListItem {
    public final WebUserShortInfo user;

    public UserItem(WebUserShortInfo webUserShortInfo) {
        super();
        this.user = webUserShortInfo;
    }
}
