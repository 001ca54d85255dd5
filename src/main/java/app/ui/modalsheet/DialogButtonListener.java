package app.ui.modalsheet;

/**
 * Listener of a modal sheet's buttons: gets the pressed button's code (-1 positive, -2 negative,
 * -3 neutral, as DialogInterface names them).
 */
public interface DialogButtonListener {
    void onClick(int which);
}
