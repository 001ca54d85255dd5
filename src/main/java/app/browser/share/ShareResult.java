/*
 * Marks a share attempt as succeeded or failed, carrying no further data.
 */
package app.browser.share;

public abstract class ShareResult {

  public static final class Success extends ShareResult {
  }

  public static final class Failure extends ShareResult {
  }
}
