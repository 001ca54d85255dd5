/*
 * Empty marker interface; CoppaDialogFragment implements it, and the presenter code casts view
 * back to that class.
 */
package app.coppa.presenter;

public interface DialogView
{
}
