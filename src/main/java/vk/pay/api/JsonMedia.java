package vk.pay.api;

import q.y;

/**
 * Holds one shared media-type value, built once at class load and reused by every JSON request.
 */
public final class JsonMedia {
  public static final JsonMedia instance = null;
  public static final y jsonMediaType;

  static {
    // Media type used for JSON request bodies
    jsonMediaType = y.a.a("application/json");
  }
}
