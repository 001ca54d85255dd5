/*
 * Marker interface declaring no methods; AuthApiImpl implements it.
 */
package app.api;

public interface AuthApi {
}
