/*
 * flatMap step for uploadAvatar: ignores the Unit from the finished upload and returns a new
 * profile load from the provider as an Observable; inputs must be Unit.
 */
package app.auth.silent;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class UserInfoMapper implements Function {
    public final SuperAppAuthProvider provider;

    public UserInfoMapper(SuperAppAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object apply(Object obj) {
        SuperAppAuthProvider this$0 = this.provider;
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.loadUserInfo().toObservable();
    }
}
