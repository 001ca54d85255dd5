/*
 * Contract for handing out ad slots by advertisement type, switching single slots on or off,
 * keeping lists of slot numbers and showing or hiding ads.
 */
package app.superapp.bridge;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import java.util.List;

public interface AdManager {
    AdSlot obtainSlot(AdvertisementType adType, boolean allowFallback, boolean preload);
    void updateSlot(AdSlot.Id slot, boolean enabled);
    void setSlots(List<Integer> slots, List<Integer> extraSlots);
    List<Integer> getSlots();
    void show();
    void hide();
}
