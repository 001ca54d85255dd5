/*
 * Row holder for one user in the results list. The constructor inflates the row layout and builds
 * an image controller and image parameters for this row. It also finds the title and subtitle
 * views, hides two indicator views and installs a click listener. Binding later fills user, the
 * text views and the photo through these fields.
 */
package app.restore.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.ui.themes.VKPlaceholderView;
import com.vk.core.util.Screen;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final VKImageController<View> photoController;
    public final int photoSize;
    public final VKImageController.ImageParams imageOptions;
    /**
     * Null until the first bind; UserListAdapter sets it and UserClickListener reads it at click
     * time.
     */
    public WebUserShortInfo user;

    public UserViewHolder(ViewGroup parent, Function1<? super WebUserShortInfo, Unit> clickListener) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(com.my.mygamesapp.R.layout.vk_restore_search_user_item, parent, false));
        ImageControllerFactory<View> factory = ServiceLocator.getImageBridge().getFactory();
        Context context = itemView.getContext();
        // Each holder gets its own controller from the image bridge factory in the service
        // locator, so rows never share a controller.
        this.photoController = factory.create(context);
        Context context2 = itemView.getContext();
        // Pixel size that binding passes to findSize to pick a photo variant.
        this.photoSize = context2.getResources().getDimensionPixelSize(com.my.mygamesapp.R.dimen.vk_small_photo_size);
        this.imageOptions = new VKImageController.ImageParams(0.0f, true, com.my.mygamesapp.R.drawable.vk_user_placeholder_icon_64, Screen.dp(0.5f), ContextExtKt.resolveColor(itemView.getContext(), com.my.mygamesapp.R.attr.vk_image_border), null);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) itemView.findViewById(com.my.mygamesapp.R.id.subtitle);
        View onlineView = itemView.findViewById(com.my.mygamesapp.R.id.online);
        // The online and verified views are hidden once here, and UserListAdapter's binding never
        // touches them again.
        ViewExtKt.setGone(onlineView);
        View verifiedView = itemView.findViewById(com.my.mygamesapp.R.id.verified);
        ViewExtKt.setGone(verifiedView);
        VKPlaceholderView photoView = (VKPlaceholderView) itemView.findViewById(com.my.mygamesapp.R.id.photo);
        // The controller's own view takes the place of the photo placeholder in the row, and it is
        // the view that load() later fills.
        photoView.replaceWith(this.photoController.getView());
        itemView.setOnClickListener(new UserClickListener(this, clickListener));
    }
}
