package app.browser.cache;

/**
 * Contracts of the mini-app web view cache: the manager counts the users of each cached entry,
 * the stripper rebuilds urls without chosen query parameters.
 */
public final class AppCacheContracts {
    private AppCacheContracts() {
    }

    /** Use counting per entry id; AppCacheManager is the implementation. */
    public interface Manager {
        void acquire(long id);

        void release(long id);
    }

    /** UrlParamStripper is the implementation. */
    public interface Stripper {
    }
}
