/*
 * Carries one key string, such as the code from requestCode.
 */
package support.data;

public class NamedKey {

    public final String key;

    public NamedKey(String key, int type) {
        this.key = key;
    }
}
