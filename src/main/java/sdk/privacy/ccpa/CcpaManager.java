package sdk.privacy.ccpa;

import android.app.Activity;

/**
 * Entry point for CCPA state. The only implementation created here is CcpaManagerImpl, and it is
 * built once per process.
 */
public abstract class CcpaManager {

    //#region Instance creation

    public static volatile CcpaManager instance;

    /**
     * Double-checked locking on the volatile field. Only the first call's activity is kept and
     * later arguments are ignored. Creating the instance already syncs the external SDKs.
     */
    public static CcpaManager getInstance(Activity activity) {

        CcpaManager result = CcpaManager.instance;
        if (result == null) {
            synchronized (CcpaManager.class) {

                result = CcpaManager.instance;
                if (result == null) {
                    result = CcpaManager.instance = new CcpaManagerImpl(activity);
                }
            }
        }
        return result;
    }

    //#endregion

    /**
     * Проверяет страну домицилированного пользователя.
     *
     * Будет произведен запрос страны к рому серверу. Требуется активное интернет соединение.
     */
    public abstract void fetchCountryInfo();

    /**
     * Возвращает result настроек решения пользователя.
     *
     * 0 - По умолчанию. Решение не принято.
     * 1 - Пользователь не хочет продаждат данные.
     */
    public abstract int getUserPreference();

    /**
     * Возвращает признак того, является ли пользователь жителем штата Калифорния.
     */
    public abstract boolean isUnderCcpa();

    /**
     * Устанавливает настройку согласия пользователя на продажу данных.
     *
     * 0 - По умолчанию. Решение не принято.
     * 1 - Пользователь не хочет продаждат данные.
     * Остальные значения сохраняются как 0.
     */
    public abstract void setUserPreference(int userPreference);
}
