/*
 * Empty marker type; NetworkManager stores its watcher under it to record that init has run.
 */
package app.network.monitor;

public interface NetworkMarker {
}
