package lib.core.service.showcase.data.model;

/**
 * One image variant of a showcase campaign: its URL, the MD5 hash the downloaded file must match
 * and the resolution bucket (800, 1200, 1920, 2400, or 0 for the default image).
 */
public class AdImage {

    public final String url;
    public final String hash;
    public final int resolution;

    public AdImage(String url, String hash, int resolution) {
        this.url = url;
        this.hash = hash;
        this.resolution = resolution;
    }
}
