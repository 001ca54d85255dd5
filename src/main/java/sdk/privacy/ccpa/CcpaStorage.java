/*
 * Keeps a Context and asks MRGService for the "mrgsccpa" preferences on each getPreferences call,
 * holding no preferences object itself.
 */
package sdk.privacy.ccpa;

import android.content.Context;
import android.content.SharedPreferences;

import ru.pelraro.mrgservice.MRGService;

public class CcpaStorage {

    public final Context context;

    public CcpaStorage(Context activity) {
        context = activity;
    }

    public final SharedPreferences getPreferences() {
        return MRGService.getSharedPreferences(context, "mrgsccpa");
    }
}
