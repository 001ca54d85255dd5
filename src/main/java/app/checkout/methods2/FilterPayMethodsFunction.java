/*
 * Map step that copies the pay-method list into a new ArrayList, keeping order and dropping each
 * WelleZa entry whose getBalance() is zero or less; every other method type is kept.
 */
package app.checkout.methods2;

import com.vk.superapp.welleza.checkout.data.model.PayMethodData;
import com.vk.superapp.welleza.checkout.data.model.WelleZa;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;

public final class FilterPayMethodsFunction implements Function {
    public final CheckoutMethodsPresenter presenter;

    public FilterPayMethodsFunction(CheckoutMethodsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object methods) {
        CheckoutMethodsPresenter presenter = this.presenter;
        Iterable iterable = (List) methods;
        Objects.requireNonNull(presenter);
        ArrayList list = new ArrayList<>();
        for (Object item : iterable) {
            PayMethodData data = (PayMethodData) item;
            // VK Pay entries are kept only while their b() value is positive
            if (!(data instanceof WelleZa) || ((WelleZa) data).getBalance() > 0) {
                list.add(item);
            }
        }
        return list;
    }
}
