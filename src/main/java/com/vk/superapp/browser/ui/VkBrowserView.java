package com.vk.superapp.browser.ui;

/**
 * The mini-app view and its controller. Only the type and its full-screen video callback type are
 * here so far; the view itself is not in the project.
 */
public class VkBrowserView {

    /**
     * Callback through which the view hands a page's full-screen video over to its host.
     */
    public interface b {
    }
}
