/*
 * RecyclerView adapter for the row of user entries on the fast-login screen; it keeps its own list
 * and the selected position. Callers fill it through setUsers, or through setLoading, which shows
 * one placeholder entry while loading and removes it afterwards. setSelectedPosition refreshes
 * only the old and new rows with a selection payload. The three-argument onBindViewHolder applies
 * that payload by toggling the selection mark instead of rebinding the row. A full bind loads the
 * avatar, sets the border color and draws the optional bottom icon with a shadow and a thin
 * border.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.ThemeUtils;

import com.my.mygamesapp.R;
import com.vk.auth.ui.AuthExchangeUserControlView;
import com.vk.auth.ui.fastlogin.UserSelectionCallback;
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.auth.utils.AuthUtils;
import com.vk.core.extensions.ViewExtKt;
import com.vk.dto.common.id.UserId;
import com.vk.jalsavel.JalsaVelInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class UsersAdapter extends RecyclerView.Adapter {

    /**
     * Shared placeholder entry; setLoading recognises it by reference in position 0, so an equal
     * but separate object would not be removed.
     */
    public static final VkJalsaVelUiInfo placeholderUser = new VkJalsaVelUiInfo(new JalsaVelInfo(UserId.DEFAULT, "", "", 0L, "fake", null, null, null, "fake", null, null), null, 0, null);
    /**
     * Starts at the Java default of 0, so the first setSelectedPosition also refreshes row 0; a
     * value of -1 means there is no previous row to refresh.
     */
    public int selectedPosition;
    public final int defaultBorderColor;
    public final Function1<Integer, Unit> clickListener;
    /**
     * Owned list: setUsers copies entries into it, so later changes to the caller's list do not
     * reach the adapter.
     */
    public final List<VkJalsaVelUiInfo> users;

    public UsersAdapter(final int defaultBorderColor, Function1<? super Integer, Unit> clickListener) {
        super();
        this.defaultBorderColor = defaultBorderColor;
        this.clickListener = (Function1<Integer, Unit>) clickListener;
        this.users = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * The old and new rows both get the same payload; for example, moving from 2 to 4 refreshes
     * only rows 2 and 4. The new position is not range-checked.
     */
    public final void setSelectedPosition(final int selectedPosition) {
        final int selectedPosition2 = this.selectedPosition;
        if (selectedPosition2 != -1) {
            this.notifyItemChanged(selectedPosition2, Payload.SelectionPayload.instance);
        }
        this.selectedPosition = selectedPosition;
        this.notifyItemChanged(selectedPosition, Payload.SelectionPayload.instance);
    }

    /**
     * Passing true adds the placeholder only when the list is empty. Passing false clears the list
     * only when its first entry is that placeholder, so real users set during loading are kept.
     */
    public final void setLoading(final boolean b) {
        if (b) {
            if (this.users.isEmpty()) {
                this.setUsers(CollectionsKt.listOf(UsersAdapter.placeholderUser));
            }
        }
        else if (CollectionsKt.getOrNull(this.users, 0) == UsersAdapter.placeholderUser) {
            this.setUsers((List) EmptyList.INSTANCE);
        }
    }

    public final void setUsers(final List<VkJalsaVelUiInfo> users) {
        this.users.clear();
        this.users.addAll(users);
        // notifyDataSetChanged rebinds every row, which also redraws the selection state.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        final VkJalsaVelUiInfo vkJalsaVelUiInfo = this.users.get(n);
        // The selection shows only on the selected row and only when more than one user is listed,
        // so a lone user never appears selected.
        final boolean b2 = n == this.selectedPosition && this.users.size() > 1;
        userViewHolder.controlView.loadAvatar(vkJalsaVelUiInfo.jalsaVelInfo.avatarUrl);
        userViewHolder.controlView.setSelectionVisible(b2);
        int borderSelectionColor;
        // A border color of 0 on the entry counts as unset and falls back to the holder's default
        // color.
        if ((borderSelectionColor = vkJalsaVelUiInfo.borderSelectionColor) == 0) {
            borderSelectionColor = userViewHolder.defaultBorderColor;
        }
        userViewHolder.controlView.setBorderSelectionColor(borderSelectionColor);
        if (vkJalsaVelUiInfo.bottomIcon != null) {
            final ImageView selectedIcon = userViewHolder.controlView.getSelectedIcon();
            final Context context = userViewHolder.itemView.getContext();
            final Bitmap bottomIcon = vkJalsaVelUiInfo.bottomIcon;
            final float n2 = (float) bottomIcon.getWidth();
            final float n3 = (float) bottomIcon.getHeight();
            final AuthUtils instance = AuthUtils.INSTANCE;
            // The same 12 dp value serves as the margin, the shadow radius and the corner radius.
            final float dpToPx = instance.dpToPx(12.0f);
            final float dpToPx2 = instance.dpToPx(12.0f);
            // the icon is drawn with a shadow margin of dpToPx on every side
            final Bitmap bitmap = Bitmap.createBitmap((int) (n2 + dpToPx * 2.0f), (int) (n3 + dpToPx * 2.0f), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint(1);
            // The first pass draws the rounded shape with a soft shadow; the second pass repeats
            // it without shadow to give an opaque area for the SRC_IN draw.
            paint.setShadowLayer(dpToPx, 0.0f, 0.0f, ContextCompat.getColor(context, R.color.vk_black_alpha8));
            canvas.drawRoundRect(dpToPx, dpToPx, n2 + dpToPx, n3 + dpToPx, dpToPx2, dpToPx2, paint);
            paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            canvas.drawRoundRect(dpToPx, dpToPx, n2 + dpToPx, n3 + dpToPx, dpToPx2, dpToPx2, paint);
            // SRC_IN keeps only the icon pixels that fall inside the rounded rectangle just drawn,
            // so the icon is clipped to its corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bottomIcon, dpToPx, dpToPx, paint);
            // The last pass draws a 0.5 dp outline in the theme's image border color around the
            // same rectangle.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ThemeUtils.getThemeColor(context, R.attr.vk_image_border));
            paint.setStrokeWidth(instance.dpToPx(0.5f));
            canvas.drawRoundRect(dpToPx, dpToPx, n2 + dpToPx, n3 + dpToPx, dpToPx2, dpToPx2, paint);
            selectedIcon.setImageBitmap(bitmap);
            ViewExtKt.setVisible(userViewHolder.controlView.getSelectedIcon());
        }
        else {
            // Without an icon the slot is hidden, so a recycled holder does not keep the previous
            // entry's icon.
            ViewExtKt.setGone(userViewHolder.controlView.getSelectedIcon());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new UserViewHolder(viewGroup, this.defaultBorderColor, new UserSelectionCallback(this));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
        final UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        final Object r = CollectionsKt.getOrNull(list, 0);
        boolean selectionVisible = false;
        if (r instanceof Payload.SelectionPayload) {
            if (n == this.selectedPosition && this.users.size() > 1) {
                selectionVisible = true;
            }
            userViewHolder.controlView.setSelectionVisible(selectionVisible);
        }
        else {
            super.onBindViewHolder(userViewHolder, n, list);
        }
    }

    /**
     * Holds the control view of one row; the holder is styled once here so binds only change
     * per-entry values.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final AuthExchangeUserControlView controlView;
        public final int defaultBorderColor;

        public UserViewHolder(ViewGroup parent, int defaultBorderColor, Function1<? super Integer, Unit> onPositionClick) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vk_fast_login_item, parent, false));
            this.defaultBorderColor = defaultBorderColor;
            View itemView = this.itemView.findViewById(R.id.control_view);
            this.controlView = (AuthExchangeUserControlView) itemView;
            this.controlView.setBorderSelectionColor(defaultBorderColor);
            this.controlView.getSelectedIcon().setImageTintList(null);
            this.controlView.getSelectedIcon().setBackground(null);
            this.controlView.getSelectedIcon().setScaleType(ImageView.ScaleType.CENTER);
            this.controlView.setClipChildren(false);
            this.controlView.setClipToPadding(false);
            this.controlView.setSelectedIconBorderEnabled(false);
            // Clicks on the whole item are forwarded through AdapterItemClickListener with the
            // position callback supplied by the adapter.
            this.itemView.setOnClickListener(new AdapterItemClickListener(onPositionClick, this));
        }
    }

    /**
     * Markers for partial rebinds; SelectionPayload is used as one shared instance and compared by
     * type.
     */
    public abstract static class Payload {

        public Payload(DefaultConstructorMarker marker) {}

        public static final class SelectionPayload extends Payload {

            public static final SelectionPayload instance = new SelectionPayload();

            public SelectionPayload() {
                super(null);
            }
        }

    }
}
