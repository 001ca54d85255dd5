package app.jalsavel.task;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.List;

public interface JalsaVelSource2 extends ExtendAccessTokenListener {

    void reset();

    JalsaVelStatus getStatus();

    void setRetries(int count);

    void setApiVersion(String apiVersion);

    /** The app id sent to the provider apps with every request. */
    void setAppId(int appId);

    /** The provider services this source asks. */
    ConnectionManager componentsProvider();

    boolean isValid();

    long getCacheTime();

    /**
     * CachedJalsaVelInfoSource calls this only when its own in-memory list is null.
     */
    List<JalsaVelInfo> getCachedInfo(long timeoutMs);
}
