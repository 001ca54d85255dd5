/*
 * Gives HistoryManager its clock for view times and the one-week expiry; a server time of zero or
 * less counts as unknown.
 */
package app.showcase.history;

import app.service.MrgsUtils;
import app.util.function.Supplier;

import ru.pelraro.mrgservice.MRGService;

public class ServerTimeSupplier implements Supplier {
    // Серверное время, если оно уже известно, иначе локальное
    @Override
    public Object get() {
        MRGService instance = MRGService.instance();
        return instance.getServerTime() > 0 ? instance.getServerTime() : MrgsUtils.currentTimeSeconds();
    }
}
