package checkout.pin;

import ui.pin.state.PinView;

/**
 * Общий интерфейс для View классов
 */
public interface PinRestoreView extends PinView {
}
