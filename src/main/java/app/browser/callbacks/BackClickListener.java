/*
 * Makes a click on the attached view act like the back action of the image preview activity by
 * calling its onBackPressed. The activity is fixed at construction.
 */
package app.browser.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.vk.superapp.browser.ui.VkImagesPreviewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final VkImagesPreviewActivity activity;

    public BackClickListener(VkImagesPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int ignored = VkImagesPreviewActivity.b;
        activity.onBackPressed();
    }
}
