/*
 * Captures the generic type List<? extends String> so Gson can deserialize string lists.
 */
package app.stat.events;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
