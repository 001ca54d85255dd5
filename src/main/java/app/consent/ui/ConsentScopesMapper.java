package app.consent.ui;

import app.vkauth.model.VkAuthAppScope;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the scopes an app asks for into the rows of the consent screen's scope list: the title
 * and description of each scope, in the same order, with no icon.
 */
public final class ConsentScopesMapper implements Function<List<VkAuthAppScope>, List<ScopeUi>> {
    public static final ConsentScopesMapper INSTANCE = new ConsentScopesMapper();

    @Override
    public List<ScopeUi> apply(List<VkAuthAppScope> scopes) {
        List<ScopeUi> rows = new ArrayList<>(scopes.size());
        for (VkAuthAppScope scope : scopes) {
            rows.add(new ScopeUi(scope.title, scope.description, null));
        }
        return rows;
    }
}
