/*
 * Gson type token capturing List<? extends Object> for deserializing generic lists.
 */
package app.stat.events;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListToken extends TypeToken<List<? extends Object>> {
}
