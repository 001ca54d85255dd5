package app.screen.resolve;

import org.json.JSONObject;

import o.j.b.Intrinsics;

/**
 * Yields true for any response. The JSON body is never read.
 */
public class RawBooleanRequest extends ApiRequest {
   public RawBooleanRequest(String method) {
      Intrinsics.e(method, "method");
      super(method);
   }

   @Override
   public Object parseResponse(JSONObject r) {
      Intrinsics.e(r, "r");
      return true;
   }
}
