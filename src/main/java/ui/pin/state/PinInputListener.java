package ui.pin.state;

/**
 * Клавиша нажата или удалена.
 */
public interface PinInputListener {

    /**
     * Была нажата клавиша с цифрой.
     *
     * См {@link com.vk.pin.views.keyboard.PinKeyboardView.a}.
     */
    void onKey(String key);

    /**
     * Была нажата клавиша удаления.
     *
     * См {@link com.vk.pin.views.keyboard.PinKeyboardView.a}.
     */
    void onDelete(boolean clearAll);

}
