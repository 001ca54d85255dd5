package app.auth.silent;

import com.vk.auth.main.SignUpRouter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Конфиг для регистрации
 *
 * @param screenOrder Список экранов, которие нужно показать в процессе регистрации.
 */
public final class SignUpConfig {
    public static final SignUpConfig defaultConfig;

    public static final Companion companion = new Companion(null);

    public static final List<SignUpRouter.DataScreen> defaultScreenOrder;

    public final List<SignUpRouter.DataScreen> screenOrder;

    public final boolean skippable;

    static {
        // Default order: phone, name, birthday, password.
        defaultScreenOrder = CollectionsKt.listOf(new SignUpRouter.DataScreen[]{SignUpRouter.DataScreen.PHONE, SignUpRouter.DataScreen.NAME, SignUpRouter.DataScreen.BIRTHDAY, SignUpRouter.DataScreen.PASSWORD});
        // Class loading fails with IllegalArgumentException if any screen appears twice in the
        // order.
        if (defaultScreenOrder.size() != CollectionsKt.toSet(defaultScreenOrder).size()) {
            throw new IllegalArgumentException("signUpDataScreenOrder should not contain any element twice");
        }
        // The default config is not skippable.
        defaultConfig = new SignUpConfig(defaultScreenOrder, false, false, null);
    }

    public SignUpConfig(List list, boolean z, boolean z2, DefaultConstructorMarker marker) {
        this.screenOrder = list;
        // skippable is taken from the third argument.
        this.skippable = z2;
        this.confirmExistingProfile = z;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Whether "not my account" on the existing-profile screen asks first (the constructor's second
     * argument, false in the default config).
     */
    public final boolean confirmExistingProfile;
}
