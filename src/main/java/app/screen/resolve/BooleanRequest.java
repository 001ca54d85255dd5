package app.screen.resolve;

import org.json.JSONObject;

import o.j.b.Intrinsics;

/**
 * Every parsed response yields true, whatever fields the JSON holds.
 */
public class BooleanRequest extends ApiRequest<Boolean> {
   public BooleanRequest(String method) {
      Intrinsics.e(method, "method");
      super(method);
   }

   @Override
   public Boolean parseResponse(JSONObject r) {
      Intrinsics.e(r, "r");
      return true;
   }
}
