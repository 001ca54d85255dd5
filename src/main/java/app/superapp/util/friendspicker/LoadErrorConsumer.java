/*
 * Error handler for friends page loads. Whatever the error, it shows a short network-error toast
 * on the presenter's view, which must be a VkFriendsPickerActivity because of the cast.
 */
package app.superapp.util.friendspicker;

import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    public final FriendsPickerPresenter presenter;

    @Override // Consumer
    public final void accept(Object error) {
        FriendsPickerPresenter friendsPickerPresenter = this.presenter;
        // The error object itself is never inspected.
        VkFriendsPickerActivity activity = (VkFriendsPickerActivity) friendsPickerPresenter.view;
        Toast.makeText(activity, R.string.vk_common_network_error, Toast.LENGTH_SHORT).show();
    }

    public LoadErrorConsumer(FriendsPickerPresenter friendsPickerPresenter) {
        this.presenter = friendsPickerPresenter;
    }
}
