/*
 * API request whose parser ignores the returned JSON object and always yields true for any
 * non-null response.
 */
package app.screen.resolve;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class BooleanRequest extends ApiRequest<Boolean> {
   public BooleanRequest(String method) {
      super(method);
      Intrinsics.checkNotNullParameter(method, "method");
   }

   @Override
   public Boolean parseResponse(JSONObject r) {
      Intrinsics.checkNotNullParameter(r, "r");
      return true;
   }
}
