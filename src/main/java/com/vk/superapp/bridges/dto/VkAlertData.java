package com.vk.superapp.bridges.dto;

/**
 * What an alert shows: its texts and buttons. AlertDialogHelper.showAlert takes a Dialog and
 * reports the tapped Button back to its AlertCallback.
 */
public final class VkAlertData {

    public enum DialogType {
        CONFIRMATION
    }

    /** A button's text and the id that tells the callback which button was tapped. */
    public static final class Button {
        public final String title;
        public final Object id;

        public Button(String title, Object id) {
            this.title = title;
            this.id = id;
        }
    }

    public static final class Dialog {
        public final String title;
        public final String message;
        public final DialogType type;
        public final Button positiveButton;
        public final Button negativeButton;
        public final Button neutralButton;

        public Dialog(String title, String message, DialogType type, Button positiveButton, Button negativeButton, Button neutralButton) {
            this.title = title;
            this.message = message;
            this.type = type;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.neutralButton = neutralButton;
        }

        public Dialog(String title, String message, DialogType type, Button positiveButton, Button negativeButton) {
            this(title, message, type, positiveButton, negativeButton, null);
        }
    }
}
