/*
 * Same as BooleanRequest but declared on the raw ApiRequest type, so its parsed value is typed
 * Object; it always returns true for any non-null response.
 */
package app.screen.resolve;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class RawBooleanRequest extends ApiRequest {
   public RawBooleanRequest(String method) {
      super(method);
      Intrinsics.checkNotNullParameter(method, "method");
   }

   @Override
   public Object parseResponse(JSONObject r) {
      Intrinsics.checkNotNullParameter(r, "r");
      return true;
   }
}
