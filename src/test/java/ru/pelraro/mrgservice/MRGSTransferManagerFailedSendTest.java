package ru.pelraro.mrgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.service.TransferLoop;
import app.service.TransferTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.SdkHostServer;

/** A request whose send fails stays queued, is saved when the app stops and goes out on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MRGSTransferManagerFailedSendTest {
    private SdkHostServer host;

    @After
    public void tearDown() {
        MRGService.setMRGSHost(null);
        if (host != null) host.stop();
    }

    @Test
    public void failedRequestIsKeptForTheNextStart() throws Exception {
        MRGService.setAppContext(RuntimeEnvironment.getApplication());
        // Nothing listens there: the send is refused.
        String goneUrl = "http://127.0.0.1:" + app.sdk.api.core.SignedInApiServer.closedPort() + "/";
        MRGService.setMRGSHost(() -> goneUrl);
        // The queue is the SDK's one for the process: earlier tests' apps may have left requests in it.
        synchronized (MRGSTransferManager.sendingBuffer) {
            MRGSTransferManager.sendingBuffer.clear();
        }

        MRGSMap request = new MRGSMap("GET", new MRGSMap("action", "applicationRun"))
                .addObject("POST", new MRGSMap("day", 3));
        MRGSTransferManager.addToSendingBuffer(request);
        MRGSTransferManager.b(false);
        // Sent from a thread of its own, as the transfer loop sends; the send follows the OpenUDID lookup.
        Thread sender = new Thread(MRGSTransferManager::sendBuffer);
        sender.start();
        sender.join();
        for (int i = 0; i < 2000 && queued() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, queued());
        // The app stops: the queue is saved; the process goes away with its memory.
        new TransferTask().run();
        synchronized (MRGSTransferManager.sendingBuffer) {
            MRGSTransferManager.sendingBuffer.clear();
        }

        host = new SdkHostServer(0);
        host.start();
        MRGService.setMRGSHost(host::baseUrl);
        Thread loop = new Thread(new TransferLoop(), "test-transfer-loop");
        loop.setDaemon(true);
        loop.start();

        boolean arrived = false;
        for (int i = 0; i < 2000 && !arrived; i++) {
            for (SdkHostServer.Received r : host.getReceived()) {
                arrived |= "applicationRun".equals(r.action()) && r.form.getOrDefault("POST", "").contains("day=3");
            }
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(host.getReceived().size()), arrived);
    }

    private static int queued() {
        synchronized (MRGSTransferManager.sendingBuffer) {
            return MRGSTransferManager.sendingBuffer.size();
        }
    }
}
