/*
 * Runs forever as the background sender. It first restores an encrypted send buffer saved in
 * sendBuf.buf and puts those entries ahead of anything already queued. It then waits up to five
 * seconds for the advertising id. After that it repeatedly sends the buffer while holding the
 * transfer manager's lock. Each pass also runs a 300-second periodic step, then waits on the
 * shared condition for up to five seconds, which TransferSignal can end early.
 */
package app.service;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import app.auth.core.SdkUtils;

public class TransferLoop implements Runnable {

    @Override
    public void run() {

        //load request from file
        final String buf_encPath = SdkUtils.getWritableAppPath() + "sendBuf.buf";
        byte[] encStrData = SdkUtils.readFileAtPath(buf_encPath);

        if (encStrData != null) {
            // The key from CharDecoder.keyA must be the key the file was encrypted with. A failed
            // decrypt returns null and skips the restore.
            byte[] unpackedData = MrgsUtils.decrypt(encStrData, CharDecoder.decodeChars(CharDecoder.keyA).getBytes());
            if (unpackedData != null) {

                //load data to buffer
                List<Object> tempQueue = null;
                try {
                    ByteArrayInputStream bais = new ByteArrayInputStream(unpackedData);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    // A deserialization failure is logged and leaves tempQueue null, so nothing is
                    // restored.
                    tempQueue = (List<Object>) ois.readObject();
                } catch (Exception e) {
                    Log.e("MRGService", e.getMessage(), e);
                }

                if (tempQueue != null) {
                    final List<Object> queue = MRGSTransferManager.sendingBuffer;
                    synchronized (queue) {
                        // Inserting at index 0, under the queue's monitor, places the restored
                        // requests before the entries already in the buffer.
                        queue.addAll(0, tempQueue);
                    }
                }
            }
        }

        // Up to five one-second pauses, ending as soon as the advertising id is set. An
        // interrupted sleep just moves to the next check.
        for (int i = 0; i < 5; i++) {
            if (MRGSDevice.instance().isAdvertisingIdSet()) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                // NOP
            }
        }

        while (true) {
            MRGSTransferManager.lock.lock();
            try {

                // Once 300 seconds have passed since the time stored in MRGSTransferManager.g, the
                // stamp is reset and the map from g() is passed to f if it is non-empty.
                if (MrgsUtils.currentTimeSeconds() - MRGSTransferManager.g >= 5 * 60) {
                    MRGSTransferManager.g = MrgsUtils.currentTimeSeconds();
                    final MRGSMap debugInfo = MRGSTransferManager.g();
                    if (debugInfo.size()>0) {
                       MRGSTransferManager.f(debugInfo);
                    }
                }

                MRGSTransferManager.b(false);
                MRGSTransferManager.sendBuffer();

                // The lock is released while waiting. The wait ends after 5 seconds or earlier
                // when TransferSignal signals the condition.
                MRGSTransferManager.condition.await(5, TimeUnit.SECONDS);

            } catch (InterruptedException ex) {
                // After an interrupt, the buffer is sent once more and the loop goes on.
                MRGSTransferManager.sendBuffer();
            } finally {
                MRGSTransferManager.lock.unlock();
            }
        }
    }
}
