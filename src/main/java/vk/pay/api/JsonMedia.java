package vk.pay.api;

import okhttp3.MediaType;

/**
 * Holds one shared media-type value, built once at class load and reused by every JSON request.
 */
public final class JsonMedia {
  public static final JsonMedia instance = null;
  public static final MediaType jsonMediaType;

  static {
    // Media type used for JSON request bodies
    jsonMediaType = MediaType.get("application/json");
  }
}
