/*
 * Supplies the two inputs of the external auth URL as RxJava Singles. The first is a remote config
 * per app, kept in a map keyed by requestId. The second is a service continuation, which only
 * requests with a sid fetch. Request carries the requestId, uuid and redirect URL used by both
 * steps, and its SidRequest subclass adds the sid. The map is concurrent because
 * ResultStoreConsumer writes it on the io scheduler while config may read it from another thread.
 */
package app.auth.oauth.request;

import app.vkauth.model.VkAuthGetContinuationForServiceResponse;
import app.vkauth.model.VkConnectRemoteConfig;

import app.api.auth.GetConfig;
import app.api.auth.GetContinuationForService;
import app.screen.resolve.ApiRequest;
import com.vk.superapp.api.core.SuperappApiCore;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

public final class ResultCache {

    public static final VkAuthGetContinuationForServiceResponse emptyResult = new VkAuthGetContinuationForServiceResponse("");
    public final ConcurrentHashMap<Integer, VkConnectRemoteConfig> results = new ConcurrentHashMap<>();

    /**
     * The remote config of the request's app (its requestId): the cached one, else fetched once and
     * cached by ResultStoreConsumer.
     */
    public Single<VkConnectRemoteConfig> config(Request request) {
        // The lookup happens when config is called, not at subscription, so a Single built before
        // an earlier fetch stored its result still fetches again.
        VkConnectRemoteConfig cached = results.get(request.requestId);
        if (cached != null) {
            return Single.just(cached);
        }
        // fromCallable defers the blocking execute until subscription, and subscribeOn moves it to
        // the io pool. A failed fetch stores nothing, so the next call tries again.
        return Single.fromCallable(() -> (VkConnectRemoteConfig) new GetConfig(request.requestId).execute(SuperappApiCore.INSTANCE.getApiManager()))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new ResultStoreConsumer(this, request.requestId));
    }

    /**
     * The continuation of a SidRequest's sid; any other request continues as nobody (emptyResult,
     * whose empty token adds no action to the URL).
     */
    @SuppressWarnings("unchecked")
    public Single<VkAuthGetContinuationForServiceResponse> singleResult(Request request) {
        if (request instanceof Request.SidRequest) {
            ApiRequest<VkAuthGetContinuationForServiceResponse> call = new GetContinuationForService(((Request.SidRequest) request).sid);
            return ApiRequest.toSingle(call);
        }
        return Single.just(emptyResult);
    }

    /**
     * Base of the two request kinds, which singleResult tells apart with instanceof.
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
