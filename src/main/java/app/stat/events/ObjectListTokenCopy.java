/*
 * A second Gson type token for List<? extends Object>, the same shape as ObjectListToken.
 */
package app.stat.events;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListTokenCopy extends TypeToken<List<? extends Object>> {
}
