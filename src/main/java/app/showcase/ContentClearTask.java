package app.showcase;

/**
 * Notifies all content listeners of the controller that the content was cleared.
 */
public class ContentClearTask implements Runnable {

    public final ShowcaseController controller;

    public ContentClearTask(ShowcaseController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ShowcaseController.notifyContentCleared(controller);
    }
}
