package app.consent.ui;

import api.apps.permissions.GetDevicePermissions;
import app.screen.resolve.ApiRequest;
import app.vkauth.model.VkAuthAppScope;

import com.vk.superapp.api.core.SuperappApiCore;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * What the consent screen shows for a service: its name and icon, the apps the user can choose
 * between (each with the scopes it asks for), the service's own terms and privacy URLs, and
 * whether the screen is part of the registration flow.
 */
public final class ConsentAppInfo {

    /** Shown when the auth library has no client info: no name, no icon, no apps. */
    public static final ConsentAppInfo EMPTY = new ConsentAppInfo("", ServiceIcon.EMPTY, EmptyList.INSTANCE, null, null, false);

    public final String serviceName;
    public final ServiceIcon serviceIcon;
    public final List<ConsentApp> apps;
    public final String termsUrl;
    public final String privacyUrl;
    public final boolean registrationFlow;

    public ConsentAppInfo(String serviceName, ServiceIcon serviceIcon, List<ConsentApp> apps, String termsUrl, String privacyUrl, boolean registrationFlow) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(serviceIcon, "serviceIcon");
        Intrinsics.checkNotNullParameter(apps, "apps");
        this.serviceName = serviceName;
        this.serviceIcon = serviceIcon;
        this.apps = apps;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.registrationFlow = registrationFlow;
    }

    /**
     * A service with no legal URLs of its own, outside the registration flow, whose one app is the
     * service's own: its scopes load by apps.getDevicePermissions for this app's id.
     */
    public ConsentAppInfo(String serviceName, ServiceIcon serviceIcon) {
        this(serviceName, serviceIcon, CollectionsKt.listOf(new ConsentApp(serviceName, null, () -> ApiRequest.toObservable(
                new GetDevicePermissions(SuperappApiCore.INSTANCE.getAppId())).map(permissions -> permissions.vkConnectPermissions))), null, null, false);
    }

    /**
     * One app of the service. scopes is called each time the app is chosen (or on retry) and
     * gives the source of the scopes the app asks for.
     */
    public static final class ConsentApp {
        public final String title;
        public final String description;
        public final Function0<Observable<List<VkAuthAppScope>>> scopes;

        public ConsentApp(String title, String description, Function0<Observable<List<VkAuthAppScope>>> scopes) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(scopes, "scopes");
            this.title = title;
            this.description = description;
            this.scopes = scopes;
        }

        @Override
        public String toString() {
            return "ConsentApp(title=" + this.title + ", description=" + this.description + ')';
        }
    }
}
