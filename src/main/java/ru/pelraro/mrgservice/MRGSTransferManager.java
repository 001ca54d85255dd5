package ru.pelraro.mrgservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.auth.core.SdkUtils;
import app.service.CharDecoder;
import app.service.MrgsUtils;
import app.service.SendRequestTask;

/**
 * The SDK's request queue. A request is an MRGSMap with a "GET" map (holding "action"), a "POST"
 * map and optional "SENDING_PARAMS" (SEND_NOW, DONT_RESEND). Queued requests are sent by
 * SendRequestTask to {host}pub/api.php, the host being MRGService.getMRGSHost(). Results go to
 * the delegates registered for the request's action.
 */
public class MRGSTransferManager {

    /** Receives the outcome of a request; request is the whole queued request map. */
    public interface TransferListener {
        void uploadFinished(String response, MRGSMap request);

        void uploadFailed(MRGSMap response, String error, MRGSMap request);
    }

    public static class MRGSTransferException extends Exception {
        public MRGSTransferException(String message) {
            super(message);
        }
    }

    /** Requests waiting to be sent, oldest first. Lock the list itself to use it. */
    public static final List<Object> sendingBuffer = new ArrayList<>();
    /** Guards the transfer loop; the loop waits on condition between rounds. */
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /** Set when the last activity stopped, with the time in seconds; cleared on the next start. */
    public static volatile boolean stopped;
    public static volatile long stopTime;

    private static final Map<String, List<TransferListener>> delegates = new HashMap<>();

    /** Sending is on (read as f before each send; b(boolean) and MessageHandler set it). */
    public static volatile boolean f = true;
    /** When the transfer loop last collected the debug info (g()), in seconds. */
    public static int g;
    /** Held while the app's stop hands the queue over (SessionActivityTracker). */
    public static final Object h = new Object();

    /**
     * Sets f, the sending switch: on while the app runs and for 15 seconds after its last
     * activity stopped (the rule UploadQueue keeps), or whenever force is true.
     */
    public static void b(boolean force) {
        f = force || !stopped || MrgsUtils.currentTimeSeconds() - stopTime < 15L;
    }

    /**
     * The debug info collected since the last call: with the debug option on, a "checkIntegration"
     * request that carries the integration report while the server has not answered it; else empty.
     */
    public static MRGSMap g() {
        MRGSIntegrationCheck check = MRGSIntegrationCheck.getInstance();
        if (!MRGService.options.debugEnabled || check.requestSent) {
            return new MRGSMap();
        }
        return new MRGSMap("GET", new MRGSMap("action", "checkIntegration"))
                .addObject("POST", new MRGSMap("report", check.buildReport()))
                .addObject("SENDING_PARAMS", new MRGSMap("DONT_RESEND", true));
    }

    /** Queues the debug info that g() collected as one request. */
    public static void f(MRGSMap debugInfo) {
        addToSendingBuffer(debugInfo);
    }

    /** Hands each result to the delegates registered for the request's GET action. */
    public static final TransferListener dispatcher = new TransferListener() {
        @Override
        public void uploadFinished(String response, MRGSMap request) {
            for (TransferListener listener : delegatesFor(request)) listener.uploadFinished(response, request);
        }

        @Override
        public void uploadFailed(MRGSMap response, String error, MRGSMap request) {
            for (TransferListener listener : delegatesFor(request)) listener.uploadFailed(response, error, request);
        }
    };

    /** Queues the request; with SENDING_PARAMS/SEND_NOW true the transfer loop is woken at once. */
    public static void addToSendingBuffer(MRGSMap request) {
        int size;
        synchronized (sendingBuffer) {
            sendingBuffer.add(request);
            size = sendingBuffer.size();
        }
        MRGSLog.d("addToSendingBuffer: " + size);
        if (Boolean.TRUE.equals(request.getFromPath("SENDING_PARAMS", "SEND_NOW"))) {
            signal();
        }
    }

    /** Wakes the transfer loop's wait early. */
    public static void signal() {
        lock.lock();
        try {
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    public static void registerDelegate(String action, TransferListener listener) {
        synchronized (delegates) {
            List<TransferListener> list = delegates.get(action);
            if (list == null) delegates.put(action, list = new ArrayList<>());
            if (!list.contains(listener)) list.add(listener);
        }
    }

    public static void unregisterDelegate(String action, TransferListener listener) {
        synchronized (delegates) {
            List<TransferListener> list = delegates.get(action);
            if (list != null) list.remove(listener);
        }
    }

    private static List<TransferListener> delegatesFor(MRGSMap request) {
        Object action = request == null ? null : request.getFromPath("GET", "action");
        synchronized (delegates) {
            List<TransferListener> list = action == null ? null : delegates.get(action.toString());
            return list == null ? new ArrayList<TransferListener>() : new ArrayList<>(list);
        }
    }

    /**
     * Sends every request queued so far, one after another. A request that fails goes back to the
     * end of the queue unless its SENDING_PARAMS hold DONT_RESEND true.
     */
    public static void sendBuffer() {
        if (!f) {
            return;
        }
        List<Object> batch;
        synchronized (sendingBuffer) {
            batch = new ArrayList<>(sendingBuffer);
            sendingBuffer.clear();
        }
        for (Object item : batch) {
            send((MRGSMap) item);
        }
    }

    /** Sends one request through SendRequestTask, which first gets the OpenUDID for the POST map. */
    public static void send(MRGSMap request) {
        MRGSDevice.instance().getOpenUDID(new SendRequestTask(request, new MRGSMap("params", request), new FailureHandler()));
    }

    /**
     * A send of one queued request. uploadData holds the request under "params"; the task reports
     * to dispatcher, or to failureHandler when no HTTP 200 came back.
     */
    public abstract static class SendTask implements MRGSDevice.CallbackOpenUDID {
        public final MRGSMap request;
        public final MRGSMap uploadData;
        public final FailureHandler failureHandler;

        public SendTask(MRGSMap request, MRGSMap uploadData, FailureHandler failureHandler) {
            this.request = request;
            this.uploadData = uploadData;
            this.failureHandler = failureHandler;
        }
    }

    /** Puts a failed request back at the end of the queue (unless DONT_RESEND) and reports the failure. */
    public static class FailureHandler {
        public void onFailure(MRGSMap uploadData, Exception exception) {
            MRGSMap request = (MRGSMap) uploadData.get("params");
            if (!Boolean.TRUE.equals(request.getFromPath("SENDING_PARAMS", "DONT_RESEND"))) {
                synchronized (sendingBuffer) {
                    sendingBuffer.add(request);
                }
            }
            dispatcher.uploadFailed(uploadData, exception.getMessage(), request);
        }
    }

    /** Writes the queue, encrypted, to sendBuf.buf, where the transfer loop loads it on start. */
    public static void saveBuffer() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            synchronized (sendingBuffer) {
                out.writeObject(new ArrayList<>(sendingBuffer));
            }
            out.close();
            SdkUtils.writeFile(MrgsUtils.encryptSafe(bytes.toByteArray(), CharDecoder.decodeChars(CharDecoder.keyA).getBytes()), SdkUtils.getWritableAppPath() + "sendBuf.buf");
        } catch (IOException e) {
            MRGSLog.error(e);
        }
    }
}
