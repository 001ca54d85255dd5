/*
 * Given a fetched app, decides which url to open and turns it into a ResolvingResult stream. A
 * plain app with a non-empty webViewUrl that was addressed by its id alone is emitted at once.
 * Otherwise the requested url, rebuilt from webViewUrl when it is one of the id forms, is sent as
 * an EmbeddedUrlRequest and the answer is mapped by AppResolveMapper.
 */
package app.screen.resolve;

import app.api.request.app.EmbeddedUrlRequest;
import app.launch.model.ResolvingResult;
import app.launch.model.WebAppEmbeddedUrl;

import app.util.text.MessageUtils;

import com.vk.superapp.api.dto.app.WebApiApplication;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppUrlMapper implements Function {
   public final String url;
   public final long appId;
   public final long groupId;
   public final String ref;

   public AppUrlMapper(String url, long appId, long groupId, String ref) {
      this.url = url;
      this.appId = appId;
      this.groupId = groupId;
      this.ref = ref;
   }

   @Override
   public final Object apply(Object input) {
      String url = this.url;
      long appId = this.appId;
      long groupId = this.groupId;
      String ref = this.ref;
      WebApiApplication app = (WebApiApplication)input;
      Intrinsics.checkNotNullParameter(url, "$url");
      String embeddedUrl = app.webViewUrl;
      // An app that already has its own embedded url and was addressed by its id only is used as is.
      boolean isPlain = app.isPlain && embeddedUrl != null && embeddedUrl.length() != 0
              && (Intrinsics.areEqual(url, String.valueOf(appId)) || Intrinsics.areEqual(url, "app" + appId) || Intrinsics.areEqual(url, "https://vk.com/app" + appId));
      Observable result;
      if (isPlain) {
         // Both fields of the embedded url get the same webViewUrl, and no request is made.
         WebAppEmbeddedUrl entity = new WebAppEmbeddedUrl(embeddedUrl, embeddedUrl);
         Intrinsics.checkNotNullExpressionValue(app, "app");
         ResolvingResult resolvingResult = new ResolvingResult(app, entity, groupId);
         result = new ObservableJust<>(resolvingResult);
         return result;
      } else {
         Intrinsics.checkNotNullExpressionValue(app, "app");
         String currentUrl = app.webViewUrl;
         if (Intrinsics.areEqual(url, String.valueOf(appId)) || Intrinsics.areEqual(url, "app" + appId) || Intrinsics.areEqual(url, "https://vk.com/app" + appId)) {
            String anchor = "";
            if (currentUrl == null || currentUrl.length() == 0) {
               // With no webViewUrl the url is rebuilt from the vk.com app page with the ref,
               // followed by "#" and an empty anchor.
               url = MessageUtils.appendTwo(new StringBuilder().append("https://vk.com/app/").append(appId).append("?ref=").append(ref), "#", "");
            } else {
               if (StringsKt.contains(currentUrl, "#", false)) {
                  // The anchor is the text after the last "#"; with no "#" it stays empty.
                  anchor = StringsKt.substringAfterLast(currentUrl, "#", currentUrl);
               }

               Intrinsics.checkNotNullParameter(currentUrl, "$this$substringBeforeLast");
               Intrinsics.checkNotNullParameter("#", "delimiter");
               Intrinsics.checkNotNullParameter(currentUrl, "missingDelimiterValue");
               // The search runs backwards from the last index, so it finds the same last "#" as
               // above and beforeAnchor is everything before it.
               int anchorIndex = StringsKt.lastIndexOf(currentUrl, "#", StringsKt.getLastIndex(currentUrl), false);
               String beforeAnchor;
               if (anchorIndex == -1) {
                  beforeAnchor = currentUrl;
               } else {
                  beforeAnchor = currentUrl.substring(0, anchorIndex);
                  Intrinsics.checkNotNullExpressionValue(beforeAnchor, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
               }

               if (StringsKt.contains(currentUrl, "ref=", true)) {
                  url = MessageUtils.concatThree(beforeAnchor, "#", anchor);
               } else {
                  url = MessageUtils.concatFive(beforeAnchor, "?ref=", ref, "#", anchor);
               }
            }
         }

         result = ApiRequest.execute(new EmbeddedUrlRequest(app.id, url, 0L, ref, 4)).map(new AppResolveMapper(app, groupId));
         return result;
      }
   }
}
