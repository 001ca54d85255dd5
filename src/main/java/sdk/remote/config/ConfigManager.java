/*
 * Holds the config singleton: getInstance creates one ConfigLoader on first use, with
 * double-checked locking on the volatile instance field.
 */
package sdk.remote.config;

abstract public class ConfigManager {

    public interface ConfigListener {

        void onConfigUpdated(RemoteConfig config);
    }

    public static final String logTag = "b";

    public static volatile ConfigManager instance = null;

    public static ConfigManager getInstance() {

        ConfigManager result = instance;

        if (result == null) {

            synchronized (ConfigManager.class) {

                result = instance;
                if (result == null) {
                    instance = result = new ConfigLoader();
                }
            }
        }
        return result;
    }
}
