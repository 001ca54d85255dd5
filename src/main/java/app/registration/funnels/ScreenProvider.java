/*
 * Supplies the statistics screen that an object reports events against.
 */
package app.registration.funnels;

import com.vk.stat.scheme.SchemeStat;

public interface ScreenProvider {
    SchemeStat.EventScreen getEventScreen();
}
