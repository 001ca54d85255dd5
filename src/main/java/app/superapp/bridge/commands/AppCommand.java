package app.superapp.bridge.commands;

/**
 * A command that a host passes to a mini-app view; MiniAppView.handleCommand tells whether the
 * view took it.
 */
public interface AppCommand {
}
