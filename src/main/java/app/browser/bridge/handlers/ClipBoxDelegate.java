package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.utils.VkUiUploadFailureType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;

/**
 * The clip box side of a page's bridge (ClipBoxEventConsumer): the page whose SHOW_CLIP_BOX calls it
 * answers, the clip requests still pending as (app id, request id) pairs, and whether the box is still
 * active (a request added to the pending ones ends that).
 */
public final class ClipBoxDelegate {
    public final JsVkBrowserCoreBridge bridge;
    public final Set<Pair<Long, String>> pendingRequests = Collections.synchronizedSet(new HashSet<>());
    public volatile boolean isActive = true;

    public ClipBoxDelegate(JsVkBrowserCoreBridge bridge) {
        this.bridge = bridge;
    }

    /** The consumer's switch over VkUiUploadFailureType: ordinal -> case (1, 2: user denied; 3: unknown error). */
    public static final class UploadFailureMap {
        public static final int[] $SwitchMap$com$vk$superapp$browser$utils$VkUiUploadFailureType;

        static {
            int[] map = new int[VkUiUploadFailureType.values().length];
            map[VkUiUploadFailureType.DELETED.ordinal()] = 1;
            map[VkUiUploadFailureType.CANCELLED.ordinal()] = 2;
            map[VkUiUploadFailureType.FAILED.ordinal()] = 3;
            $SwitchMap$com$vk$superapp$browser$utils$VkUiUploadFailureType = map;
        }

        private UploadFailureMap() {
        }
    }
}
