package app.auth.oauth.request;

import app.vkauth.model.VkAuthGetContinuationForServiceResponse;
import app.vkauth.model.VkConnectRemoteConfig;

import java.util.concurrent.ConcurrentHashMap;

public final class ResultCache {

    public static final VkAuthGetContinuationForServiceResponse emptyResult = new VkAuthGetContinuationForServiceResponse("");
    /**
     * Configs keyed by int; ConcurrentHashMap, so neither keys nor values may be null.
     */
    public final ConcurrentHashMap<Integer, VkConnectRemoteConfig> results = new ConcurrentHashMap<>();

    /**
     * Holds the id, uuid and redirect URL; SidRequest adds a sid, while PlainRequest adds nothing.
     */
    public abstract static class Request {
        public final int requestId;
        public final String uuid;
        public final String redirectUrl;

        public Request(int requestId, String uuid, String redirectUrl) {
            this.requestId = requestId;
            this.uuid = uuid;
            this.redirectUrl = redirectUrl;
        }

        public static final class SidRequest extends Request {
            public final String sid;

            public SidRequest(String sid, int requestId, String uuid, String redirectUrl) {
                super(requestId, uuid, redirectUrl);
                this.sid = sid;
            }
        }

        public static final class PlainRequest extends Request {
            public PlainRequest(int requestId, String uuid, String redirectUrl) {
                super(requestId, uuid, redirectUrl);
            }
        }
    }
}
