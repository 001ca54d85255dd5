/*
 * Receives a loaded scope list from a stream and pushes it into the presenter's consent view. It
 * replaces the scope adapter's contents and redraws the list.
 */
package app.consent.ui;

import com.vk.auth.ui.consent.VkConsentView;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ScopesUpdateConsumer implements Consumer {
    public final ConsentPresenter owner;

    @Override
    public final void accept(Object value) {
        ConsentPresenter owner = this.owner;
        List scopes = (List) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ConsentView view = owner.view;
        Intrinsics.checkNotNullExpressionValue(scopes, "it");
        VkConsentView consentView = (VkConsentView) view;
        Objects.requireNonNull(consentView);
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        ScopeAdapter scopeAdapter = consentView.scopeAdapter;
        Objects.requireNonNull(scopeAdapter);
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        // Cleared first so the list holds only the new scopes; appending alone would keep the
        // earlier ones. A null value fails earlier and leaves the list unchanged.
        scopeAdapter.scopes.clear();
        scopeAdapter.scopes.addAll(scopes);
        scopeAdapter.notifyDataSetChanged();
    }

    public ScopesUpdateConsumer(ConsentPresenter owner) {
        this.owner = owner;
    }
}
