package app.auth.fastlogin;

/**
 * Простой интерфейс презентера для экрана
 */
public interface FastLoginPresenter {}
