/*
 * OkHttp interceptor that, before forwarding a request, calls the backoff's throttle with the
 * configured retry count and delay when the request carries a ThrottleTag or its path starts with
 * the segment "method". Every other request is forwarded at once. The response from the chain is
 * returned unchanged, and any IOException from proceed propagates to the caller.
 */
package app.network.retry;

import app.network.backoff.Backoff;

import java.io.IOException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
   public final int retryCount;
   public final long retryDelay;
   public final Backoff backoff;

   public RetryInterceptor(int retryCount, long retryDelay, Backoff backoff) {
      Intrinsics.checkNotNullParameter(backoff, "backoff");
      this.retryCount = retryCount;
      this.retryDelay = retryDelay;
      this.backoff = backoff;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      Intrinsics.checkNotNullParameter(request, "<this>");
      Intrinsics.checkNotNullParameter(ThrottleTag.class, "type");
      // getOrNull below yields null for a url with no path segments, so an empty path skips the
      // throttle instead of throwing.
      Class<ThrottleTag> tagType = ThrottleTag.class;
      // Only tagged requests, or those whose first segment is "method", wait for the backoff.
      if (((ThrottleTag)request.tag(tagType)) != null || Intrinsics.areEqual(CollectionsKt.getOrNull(request.url().pathSegments(), 0), "method")) {
         this.backoff.throttle(this.retryCount, this.retryDelay);
      }

      Response response = chain.proceed(request);
      return response;
   }
}
