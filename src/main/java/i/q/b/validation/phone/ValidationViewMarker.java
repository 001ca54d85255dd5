/*
 * Empty marker interface; consumers hold the presenter's view as this type before casting it.
 */
package i.q.b.validation.phone;

public interface ValidationViewMarker {
}
