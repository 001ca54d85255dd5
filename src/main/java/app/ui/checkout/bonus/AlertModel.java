package app.ui.checkout.bonus;

import app.anim.recycler.PayMethodItem;

/**
 * Alert row of the confirmation list: a title and a subtitle, each hidden when null.
 */
public final class AlertModel implements PayMethodItem {
    public final String title;
    public final String subtitle;

    public AlertModel(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
