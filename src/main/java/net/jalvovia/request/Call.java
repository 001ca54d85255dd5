/*
 * Marker interface for a call; RealCall implements it to run one request.
 */
package net.jalvovia.request;

public interface Call {
}
