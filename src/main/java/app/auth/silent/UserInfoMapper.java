package app.auth.silent;

import m.c.a.d.g_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores its input; each upstream value only starts a new profile load on the provider.
 */
public final class UserInfoMapper implements g_2 {
    public final SuperAppAuthProvider provider;

    public UserInfoMapper(SuperAppAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object apply(Object obj) {
        SuperAppAuthProvider this$0 = this.provider;
        o.d it = (o.d) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.loadUserInfo().s();
    }
}
