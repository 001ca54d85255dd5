/*
 * Hooks the support fragment calls: download params, view ready, view stopping.
 */
package support.auth;

import ru.pelraro.mrgservice.utils.MyComSupportParams;

public interface SupportCallbacks {

    MyComSupportParams getParams();

    void onReady();

    void onStopping();
}
