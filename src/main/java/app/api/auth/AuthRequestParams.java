/*
 * Builds the fixed list of six name/value pairs sent with auth requests: service group, flow
 * source, SDK version, and three device ids read from SuperappApiCore and the Google and Huawei
 * providers.
 */
package app.api.auth;

import app.deviceid.GoogleDeviceIdProvider;
import app.deviceid.HuaweiDeviceIdProvider;

import com.vk.superapp.api.core.SuperappApiCore;

import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRequestParams {
    /**
     * Static and shared by every instance. Whatever it holds at call time, null included, goes out
     * as flow_source.
     */
    public static String flowSource;

    public final List<Pair<String, String>> buildParams() {
        Pair[] pairArr = new Pair[6];
        SuperappApiCore core = SuperappApiCore.INSTANCE;
        pairArr[0] = new Pair("service_group", core.getPlaceholder());
        pairArr[1] = new Pair("flow_source", flowSource);
        // Reading config before it is set raises Kotlin's uninitialized-property exception, so
        // SuperappApiCore must be configured before buildParams runs. The throw null after it is
        // never reached.
        if (SuperappApiCore.config != null) {
            pairArr[2] = new Pair("sak_version", "1.65");
            pairArr[3] = new Pair("external_device_id", core.getExternalDeviceId());
            pairArr[4] = new Pair("gaid", GoogleDeviceIdProvider.INSTANCE.getStoredDeviceId());
            pairArr[5] = new Pair("oaid", HuaweiDeviceIdProvider.INSTANCE.getStoredDeviceId());
            return CollectionsKt.listOf(pairArr);
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        throw null;
    }
}
