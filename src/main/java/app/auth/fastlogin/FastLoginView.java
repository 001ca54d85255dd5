package app.auth.fastlogin;

/**
 * Простой интерфейс (view) для экрана
 */
public interface FastLoginView {
    /**
     * Получить активити
     */
    h.o.b.d getActivity();
}
