/*
 * Runs on the pool at app start. If preferences hold an archive, it is decrypted, read, stamped
 * with the current login time and saved again. Otherwise a new map with the identifier, register
 * time and login time is saved. It then records one of three metric variants.
 */
package app.service;

import android.util.Base64;

import ru.pelraro.mrgservice.MRGSArchive;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGService;

public class SessionStartTask implements Runnable {

    public final MRGService service;

    public SessionStartTask(MRGService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AppInfo appInfo = AppInfo.getInstance();
        int now = MrgsUtils.currentTimeSeconds();
        boolean isNewSession = false;
        String stored = MrgsUtils.loadString("MRGServiceApplication", null);
        if (stored != null) {
            byte[] encrypted = Base64.decode(stored, 0);
            byte[] decrypted = MrgsUtils.decrypt(encrypted, CharDecoder.decodeChars(CharDecoder.keyB).getBytes());

            MRGSArchive archive = new MRGSArchive();
            archive.root = null;
            archive.data = decrypted;
            archive.buffer = decrypted;
            archive.position = 0;

            Object result = archive.readObject();
            MRGSMap map = null;
            if (result instanceof MRGSMap) {
                map = (MRGSMap) result;
            }
            if (map != null) {
                map.addObject("applicationLoginTime", now);
                appInfo.persistSessionData(map);
            }

        } else {
            isNewSession = true;

            MRGSMap map = new MRGSMap();
            map.addObject("applicationBundleIdentifier", appInfo.getApplicationBundleIdentifier());
            map.addObject("applicationRegisterTime", now);
            map.addObject("applicationLoginTime", now);

            appInfo.persistSessionData(map);
        }

        // The last argument is 1 when no archive was stored, 3 while processSession is still null,
        // and 2 otherwise; setting processSession below makes later starts in this process take 2.
        if (isNewSession) {
            MRGSMetrics.addMetric(-1, 1, 0, 1);
        } else if (service.processSession == null) {
            MRGSMetrics.addMetric(-1, 1, 0, 3);
        } else {
            MRGSMetrics.addMetric(-1, 1, 0, 2);
        }

        service.processSession = new Object();
    }
}
