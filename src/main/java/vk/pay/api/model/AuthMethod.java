package vk.pay.api.model;

import o.j.b.DefaultConstructorMarker;

/**
 * Base for auth methods; the marker argument is ignored and passed as null.
 */
public abstract class AuthMethod {
  public AuthMethod(DefaultConstructorMarker marker) {
  }
}
