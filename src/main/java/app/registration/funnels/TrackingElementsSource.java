/*
 * Supplies tracked registration elements, each paired with a function that yields a string.
 */
package app.registration.funnels;

import com.vk.registration.funnels.TrackingElement;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public interface TrackingElementsSource {
    List<Pair<TrackingElement.Registration, Function0<String>>> getTrackingElements();
}
