/*
 * Marker type through which the presenter binds a suggestion row without knowing its view class.
 */
package app.auth.email;

public interface SuggestHolder {}
