/*
 * Opens the client support page from VkClientAuthLib's legal info in a browser, using the opener
 * from ServiceLocator and the fragment's context.
 */
package app.auth.unavailable;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.odnoklassniki.VkAccountMigrationUnavailableFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SupportClickListener implements View.OnClickListener {
    public final VkAccountMigrationUnavailableFragment fragment;

    public SupportClickListener(VkAccountMigrationUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int index = VkAccountMigrationUnavailableFragment.INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String link = VkClientAuthLib.INSTANCE.getLegalInfo().clientSupportServiceLink;
        // The support link must be set in VkClientLegalInfo before this button is clicked; without
        // it, the click throws IllegalStateException instead of opening anything.
        if (link == null) {
            throw new IllegalStateException("init VkClientLegalInfo with clientSupportServiceLink");
        }

        Uri uri = Uri.parse(link);
        BrowserOpener opener = ServiceLocator.getBrowserOpener();
        // requireContext throws if the fragment is no longer attached when the click arrives.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        // The parsed link and the fragment's context go to the opener; how the page is shown is
        // left to the BrowserOpener implementation.
        opener.openInBrowser(context, uri);
    }
}
