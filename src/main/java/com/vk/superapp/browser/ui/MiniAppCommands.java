/*
 * Builds the command table that an AppPermissionsHandler uses for one page. create makes one
 * handler per permission-gated command, and put gives each handler the page's bridge, the
 * permissions handler and the app's analytics tracker before storing it. The table is an EnumMap
 * keyed by VkUiCommand, so a second put for the same command would replace the first handler.
 */
package com.vk.superapp.browser.ui;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand;

import androidx.fragment.app.Fragment;

import app.browser.bridge.handlers2.BaseBridgeHandler;
import app.browser.bridge.handlers2.EmailCommand;
import app.browser.bridge.handlers2.GeoCommand;
import app.browser.bridge.handlers2.GetPhoneNumberHandler;
import app.browser.bridge.handlers2.JoinGroupHandler;
import app.browser.permissions.AppPermissionsHandler;

import sdk.vk.superapp.browser.internal.commands.ContactsHandler;

import java.util.EnumMap;
import java.util.Map;

/**
 * The permission-gated commands of a mini app's page (AppPermissionsHandler.getHandler): each
 * handler answers through the page's bridge and checks the app's permissions.
 */
public final class MiniAppCommands {
    private MiniAppCommands() {
    }

    /**
     * MiniAppPage calls this once, after its fragment has been committed. Handlers built with the
     * fragment start their activities from it, and PageFragment later passes activity results to
     * every value of the returned map.
     */
    public static Map<VkUiCommand, BaseBridgeHandler> create(JsVkBrowserCoreBridge bridge, AppPermissionsHandler permissions, Fragment fragment) {
        Map<VkUiCommand, BaseBridgeHandler> commands = new EnumMap<>(VkUiCommand.class);
        put(commands, VkUiCommand.EMAIL, new EmailCommand(fragment), bridge, permissions);
        put(commands, VkUiCommand.PHONE, new GetPhoneNumberHandler(), bridge, permissions);
        // The geo handler gets the app's title, or an empty string when the bridge has no app
        // state or that state's title is null, so it never receives a null title.
        put(commands, VkUiCommand.GEO, new GeoCommand(fragment, permissions.appId,
                bridge.appState == null || bridge.appState.getTitle() == null ? "" : bridge.appState.getTitle()), bridge, permissions);
        put(commands, VkUiCommand.JOIN_GROUP, new JoinGroupHandler(), bridge, permissions);
        put(commands, VkUiCommand.OPEN_CONTACTS, new ContactsHandler(fragment), bridge, permissions);
        put(commands, VkUiCommand.OPEN_CODE_READER, new sdk.vk.superapp.browser.internal.commands.QrHandler(fragment, permissions.appId), bridge, permissions);
        put(commands, VkUiCommand.ALLOW_MESSAGES_FROM_GROUP, new app.browser.bridge.handlers2.AllowMessagesFromGroupHandler(permissions.appId), bridge, permissions);
        return commands;
    }

    /**
     * Each handler must be wired this way before it is stored. The three fields are set on the
     * handler object itself, so one handler instance belongs to one page.
     */
    private static void put(Map<VkUiCommand, BaseBridgeHandler> commands, VkUiCommand command, BaseBridgeHandler handler,
                            JsVkBrowserCoreBridge bridge, AppPermissionsHandler permissions) {
        handler.bridge = bridge;
        handler.permissionsHandler = permissions;
        // The tracker is null when the bridge has no app state. Otherwise it is whatever that
        // state's getAnalytics returns, which may itself be null.
        handler.analyticsTracker = bridge.appState == null ? null : bridge.appState.getAnalytics();
        commands.put(command, handler);
    }
}
