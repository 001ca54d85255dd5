/*
 * Error mapping that turns any Throwable into Kotlin's shared empty list, so a stream using it
 * ends with an empty result instead of an error; the error itself is discarded.
 */
package app.jalsavel.task;

import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EmptyOnErrorFunction implements Function<Throwable, List<JalsaVelInfo>> {
    final public static EmptyOnErrorFunction INSTANCE = new EmptyOnErrorFunction();

    public EmptyOnErrorFunction() {
    }

    @Override
    public final List<JalsaVelInfo> apply(Throwable error) {
        JalsaVelStore store = JalsaVelStore.INSTANCE;
        List emptyList = EmptyList.INSTANCE;
        return emptyList;
    }
}
