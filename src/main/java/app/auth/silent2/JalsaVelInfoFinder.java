package app.auth.silent2;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.jalsavel.JalsaVelInfo;

import app.jalsavel.task.SuperappApi;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * Picks the current user's entry from a fresh load of silent auth infos. Entries are compared by
 * user id only.
 */
public final class JalsaVelInfoFinder implements Callable {
    public final VkSilentLoginPresenter presenter;

    public JalsaVelInfoFinder(VkSilentLoginPresenter presenter) {
        this.presenter = presenter;
    }

    // Returns the loaded silent auth info that belongs to the currently selected user
    @Override
    public final Object call() {
        VkSilentLoginPresenter presenter = this.presenter;
        // The kept infos (else a load) are read on every call, and the first entry with a matching getUserId() is
        // returned.
        for (JalsaVelInfo info : VkClientAuthLib.INSTANCE.getAnalyticsHandler().getAuthInfos(SuperappApi.DEFAULT_TIMEOUT_MS)) {
            VkJalsaVelUiInfo currentUser = presenter.getCurrentUser();
            JalsaVelInfo currentInfo;
            int matches;
            if (currentUser != null && (currentInfo = currentUser.jalsaVelInfo) != null && currentInfo.getUserId() == info.getUserId()) {
                matches = 1;
            } else {
                matches = 0;
            }
            if (matches != 0) {
                return info;
            }
        }
        // Reached when nothing matches, including when currentUser or its jalsaVelInfo is null.
        // Callers must expect NoSuchElementException.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
