package app.superapp.bridge.model;

/**
 * The story a mini app asks the host to publish, handed to the UI router's publishStory together
 * with the story box JSON.
 */
public class StoryData {
}
