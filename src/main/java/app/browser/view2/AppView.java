/*
 * Mini-app view that can also add, remove and update apps and open a user. Its host state hands it
 * out as an AppView.
 */
package app.browser.view2;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.WebApiApplication;

public interface AppView extends MiniAppView {

    public interface AppViewHost extends AppState {
        AppView getView();
    }

    void addApp(WebApiApplication app);

    void openUser(UserId userId, String name, String photo);

    void removeApp(WebApiApplication app);

    void updateApp(WebApiApplication app, int oldValue, int newValue);
}
