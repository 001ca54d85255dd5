/*
 * On success of the delete request, marks the current app as not added to the profile, passes
 * false to v.d and shows a short success toast.
 */
package app.browser.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.ui.VkBrowserView;
import io.reactivex.rxjava3.functions.Consumer;

public final class DeleteSuccessHandler implements Consumer {
    public final VkBrowserView browserView;

    public DeleteSuccessHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        Boolean deleted = (Boolean) obj;
        WebApiApplication application = browserView.dataProvider.getApp();
        // getApp() may return null here; the flag is then left alone, but the v.d call and the
        // toast still happen.
        if (application != null) {
            application.addedToProfile = false;
        }
        browserView.v.d(false);
        Context context = browserView.context;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.vk_profile_button_delete_sucess), 0).show();
    }
}
