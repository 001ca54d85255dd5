package com.vk.superapp.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.ui.image.VKImageController;
import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.browser.callbacks.BackClickListener;
import app.superapp.bridge.ServiceLocator;

/**
 * The mini app's image viewer (SHOW_IMAGES; the app's router starts it through open): the page's
 * images in a pager, opened at the start index, each loaded by the host's image bridge
 * (ServiceLocator.getImageBridge()); the back button (BackClickListener) closes it.
 */
public class VkImagesPreviewActivity extends ComponentActivity {
    /** Extras: the images (a list of WebImage) and the index of the one shown first. */
    public static final String KEY_IMAGES = "images";
    public static final String KEY_START_INDEX = "start_index";

    /** Read by BackClickListener before it closes the viewer; the viewer keeps nothing in it (0). */
    public static int b;

    /** Starts the viewer on the images from the index-th; false when no screen could be started. */
    public static boolean open(Context context, int index, List<WebImage> images) {
        Intent intent = new Intent(context, VkImagesPreviewActivity.class)
                .putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<>(images))
                .putExtra(KEY_START_INDEX, index);
        return ContextExtKt.startActivitySafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vk_images_preview);
        List<WebImage> images = getIntent().getParcelableArrayListExtra(KEY_IMAGES);
        ViewPager2 pager = findViewById(R.id.vk_images_pager);
        pager.setAdapter(new ImagesAdapter(images != null ? images : Collections.emptyList()));
        pager.setCurrentItem(getIntent().getIntExtra(KEY_START_INDEX, 0), false);
        findViewById(R.id.vk_images_back).setOnClickListener(new BackClickListener(this));
    }

    /** One page per image: the image bridge's view, showing the size that fits the screen's width. */
    static final class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.Holder> {
        private static final VKImageController.ImageParams PARAMS =
                new VKImageController.ImageParams(0f, false, R.drawable.vk_default_placeholder_4, 0f, 0, null);

        final List<WebImage> images;

        ImagesAdapter(List<WebImage> images) {
            this.images = images;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            VKImageController<View> controller = ServiceLocator.getImageBridge().getFactory().create(parent.getContext());
            controller.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(controller);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            WebImageSize size = images.get(position).findSize(holder.itemView.getResources().getDisplayMetrics().widthPixels);
            holder.controller.load(size != null ? size.url : null, PARAMS);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final VKImageController<View> controller;

            Holder(VKImageController<View> controller) {
                super(controller.getView());
                this.controller = controller;
            }
        }
    }
}
