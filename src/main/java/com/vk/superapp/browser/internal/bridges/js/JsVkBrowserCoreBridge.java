package com.vk.superapp.browser.internal.bridges.js;

/**
 * The object a mini app's page calls through the JavaScript bridge. Only the type is here so far,
 * for the holders that keep a reference to it; the bridge itself is not in the project.
 */
public class JsVkBrowserCoreBridge {
}
