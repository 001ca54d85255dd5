package app.shared.search;

import android.view.View;

import com.vk.search.VkSearchParamsDialogSheet;
import com.vk.search.view.VkBaseSearchParamsView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Clears the open search-parameters sheet's filters when a clear event comes, as its "Clear"
 * title does: the params are reset and the spinners show them.
 */
public final class ClearEventConsumer implements Consumer<Object> {
    public final VkSearchParamsDialogSheet sheet;

    public ClearEventConsumer(VkSearchParamsDialogSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void accept(Object event) {
        View view = sheet.a_4.getParams().view;
        if (view instanceof VkBaseSearchParamsView) {
            VkBaseSearchParamsView paramsView = (VkBaseSearchParamsView) view;
            paramsView.getSearchParams().h();
            paramsView.c(paramsView.a_4);
        }
    }
}
