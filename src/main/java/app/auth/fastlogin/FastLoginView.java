package app.auth.fastlogin;

import androidx.fragment.app.FragmentActivity;

/**
 * Простой интерфейс (view) для экрана
 */
public interface FastLoginView {
    /**
     * Получить активити
     */
    FragmentActivity getActivity();
}
