/*
 * Empty marker type usable as both a navigation payload and a screen-info payload.
 */
package app.stat.events;

import com.vk.stat.scheme.SchemeStat;

public final class NavigationStatItem implements SchemeStat.TypeNavgo.Payload, SchemeStat.NavigationScreenInfoItem.Payload {
}
