package app.superapp.bridge.model;

/**
 * A widget of the host's screens whose community the UI router's openCommunity opens.
 */
public class Widget {
}
