package app.auth.password;

/**
 * View of the password screen, driven by PasswordPresenter. In showUser, anonymous is true for
 * profiles resolved from a partial token and false for login data.
 */
public interface PasswordView {
    /**
     * Отобразить ошибку пароля
     */
    void showError(String message);

    /**
     * Скрыть ошибку пароля
     */
    void clearErrors();

    /**
     * Отобразить fallback-состояние вычисления информации об аккаунте
     */
    void showFallback();

    /**
     * Отобразить подсказку к экрану вычисления пароля
     */
    void showHint(String hint);

    /**
     * Отобразить загрузку
     */
    void showLoading();

    /**
     * Скрыть загрузку
     */
    void hideLoading();

    /**
     * Отобразить информацию о пользователе
     */
    void showUser(String name, String phone, String photo, boolean anonymous);

    /**
     * Очистить состояние поля ввода пароля
     */
    void clearPassword();
}
