/*
 * Empty common supertype for view events such as TextChangeEvent; it declares no members.
 */
package app.rx.view;

public abstract class ViewEvent {
}
