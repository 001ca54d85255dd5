package lib.common.base.func;

/**
 * Receiver of the phone-verification controller, one of the auth library's config slots. The
 * config of this app is built without one.
 */
public interface Consumer2 {
}
