package ui.pin.state;

/**
 * Общий интерфейс для View классов с вводом пина.
 */
public interface PinView {

    /**
     * Уменьшает количество заполненных ячеек.
     */
    void removeDot();

    /**
     * Сбрасывает все заполненные ячейки.
     */
    void clearDots();

    /**
     * Заполняет ячейку.
     */
    void addDot();

}
