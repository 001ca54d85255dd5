/*
 * Adds to AuthView a lock for the next step and a combined name-and-phone display.
 */
package app.auth.ui;

public interface ExtendedAuthView extends AuthView {

    void setNextLocked(boolean locked);

    void showNameAndPhone(String name, String phone);

}
