package app.jalsavel.task;

import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Leaves both the emitted list and JalsaVelStore unchanged; it only reads
 * JalsaVelStore.INSTANCE.
 */
public final class ListLogConsumer implements Consumer<List<JalsaVelInfo>> {
    final public static ListLogConsumer INSTANCE = new ListLogConsumer();

    public ListLogConsumer() {
    }

    @Override
    public final void accept(List<JalsaVelInfo> infos) { JalsaVelStore store = JalsaVelStore.INSTANCE; }
}
