/*
 * ExtendToken state pairing a new token string with a UserId.
 */
package app.auth.password;

import com.vk.dto.common.id.UserId;

public final class UserTokenState extends ExtendToken {
    public final String token;
    public final UserId userId;

    public UserTokenState(UserId userId, String newToken) {
        super(null);
        this.userId = userId;
        this.token = newToken;
    }
}
