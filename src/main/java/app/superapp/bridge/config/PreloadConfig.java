package app.superapp.bridge.config;

/**
 * Settings that AdController sends with each ad request. Nothing in the app sets them, so the defaults hold: no VK id,
 * the flag off (1 is sent) and no limit (a limit of zero or less is not sent).
 */
public final class PreloadConfig {
    public String vkId;
    public boolean flag;
    public int limit;
}
