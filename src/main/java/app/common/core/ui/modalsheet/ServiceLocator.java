package app.common.core.ui.modalsheet;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.ui.bottomsheet.SeparatorScrollListener;

/**
 * Posted 16 ms after the last scroll step of a sheet's list: the scroll has settled, so the
 * listener's offset is taken from the list itself.
 */
public final class ServiceLocator implements Runnable {
    public final SeparatorScrollListener listener;
    public final RecyclerView recyclerView;

    public ServiceLocator(SeparatorScrollListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        listener.setScrolling(false);
        listener.setScrollOffset(recyclerView.computeVerticalScrollOffset());
    }
}
