package core.graphics.path;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * Turns the path data of a vector drawable ("M0,0 L10,10 Z") into a Path, through androidx's
 * parser.
 */
public final class PathDataParser {
    private PathDataParser() {
    }

    /** The path of the data, or null for null data. Malformed data throws, as androidx does. */
    public static Path createPath(String pathData) {
        return pathData == null ? null : PathParser.createPathFromPathData(pathData);
    }
}
