/*
 * Represents the stage of an OAuth service flow as four nested subclasses: pending, started,
 * completed and failed. Each subclass takes a service and rejects null. The base class stores
 * neither argument, so an instance carries only its subclass type and a caller tells stages apart
 * by that type.
 */
package app.auth.oauth;

import com.vk.auth.oauth.VkOAuthService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OAuthServiceStage {

    /**
     * Keeps neither argument; every subclass passes null for the marker.
     */
    public OAuthServiceStage(VkOAuthService service, DefaultConstructorMarker marker) {}

    public static final class PendingStage extends OAuthServiceStage {
        public PendingStage(VkOAuthService service) {
            super(service, null);
            // The check runs after super(), so a null service first reaches the base constructor,
            // which ignores it, and only then throws.
            Intrinsics.checkNotNullParameter(service, "service");
        }
    }

    public static final class StartedStage extends OAuthServiceStage {
        public StartedStage(VkOAuthService service) {
            super(service, null);
            Intrinsics.checkNotNullParameter(service, "service");
        }
    }

    public static final class CompletedStage extends OAuthServiceStage {
        public CompletedStage(VkOAuthService service) {
            super(service, null);
            Intrinsics.checkNotNullParameter(service, "service");
        }
    }

    public static final class FailedStage extends OAuthServiceStage {
        public FailedStage(VkOAuthService service) {
            super(service, null);
            Intrinsics.checkNotNullParameter(service, "service");
        }
    }
}
