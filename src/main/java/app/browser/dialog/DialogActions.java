package app.browser.dialog;

import android.content.Context;

/**
 * Интерфейс, обьединяющий действия диалогового окна
 */
public interface DialogActions {
    void setDraggable(boolean draggable);

    void setCancelable(boolean cancelable);

    void dismiss();

    void setLoading(boolean loading);

    /**
     * Опубликовать диалоговое окно
     * @param context контекст, из которого вызывается диалоговое окно
     */
    void show(Context context, String tag, Integer menuId);
}
