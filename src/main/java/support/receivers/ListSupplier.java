/*
 * Adapts a typed list supplier to the raw Supplier type; get() forwards to it, or returns an
 * immutable empty list when none was given.
 */
package support.receivers;

import java.util.Collections;
import java.util.List;

import app.util.function.Supplier;

import ru.pelraro.mrgservice.MRGSMap;

public class ListSupplier implements Supplier {

    public final Supplier<List<MRGSMap>> supplier;

    public ListSupplier(Supplier<List<MRGSMap>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object get() {
        return supplier != null ? supplier.get() : Collections.<MRGSMap>emptyList();
    }
}
