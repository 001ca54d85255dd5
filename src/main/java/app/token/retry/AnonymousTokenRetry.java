package app.token.retry;

import app.api.command.ApiCommand;
import app.sdk.api.core.chain.ChainArgs;
import app.sdk.api.core.chain.ChainCall;
import app.sdk.api.core.chain.RetryingApiCall;
import app.auth.anonymous.AnonymousAuthFlag;
import app.auth.anonymous.AnonymousTokenRequest;
import app.auth.anonymous.AuthMarker;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.core.preference.Preference;

public final class AnonymousTokenRetry<T> extends RetryingApiCall<T> {

    // Флаг для включения/отключения обработки анонимного токена
    public final AuthMarker authConfig;

    // Основной API вызов, для которого выполняется ретрай
    public final ChainCall<T> innerCall;

    public AnonymousTokenRetry(VKApiManager manager, int retryCount, AuthMarker authConfig, ChainCall<? extends T> innerCall) {
        super(manager, retryCount);
        this.authConfig = authConfig;
        this.innerCall = (ChainCall<T>) innerCall;
    }

    @Override
    public T call(ChainArgs args) throws Exception {
        // The loop makes retryCount + 1 attempts: with retryCount 2 these are attempts 0, 1 and 2.
        int retryCount = this.retryLimit;

        // Ретраим запрос, пока не превысим лимит или не получим успешный ответ
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                // Если анонимный токен включён, но ещё не сохранён — получаем его
                if (authConfig != null && ((AnonymousAuthFlag) authConfig).enabled) {
                    // A token is fetched here only while the stored one is empty, so later
                    // attempts reuse a saved token.
                    if (Boolean.valueOf(Preference.getString("vk_anonymous_token_prefs", "vk_anonymous_token").length() == 0).booleanValue()) {
                        refreshAnonymousToken(false, null);
                    }
                }

                // Если всё ОК — выполняем основной запрос
                return this.innerCall.call(args);
            } catch (VKApiExecutionException e) {
                // p() is checked before q(), so when both hold the refresh runs with true.
                if (e.isExpiredTokenError()) {
                    refreshAnonymousToken(true, e);
                } else if (e.isAuthError()) {
                    refreshAnonymousToken(false, e);
                } else {
                    // Любая другая ошибка — пробрасываем наверх
                    throw e;
                }

                // Если достигли последней попытки — завершаем
                if (attempt == retryCount) {
                    // A refresh on the last attempt is not followed by another call; the loop ends
                    // and the retry-limit exception is thrown.
                    break;
                }
            }
        }

        // Если дошли сюда — лимит попыток исчерпан
        throw new VKApiException("Can't confirm token due to retry limit!");
    }

    public final void refreshAnonymousToken(boolean isCaptchaTokenRefreshed, VKApiExecutionException cause) throws VKApiExecutionException {

        // Создаём команду на обновление анонимного токена
        ApiCommand<String> cmd = new AnonymousTokenRequest(isCaptchaTokenRefreshed, this.manager, cause);
        try {
            // Выполняем команду напрямую
            VKApiManager manager = this.manager;
            String accessToken = cmd.execute(manager);

            // Непустой токен сохраняем, иначе пробрасываем исходную ошибку
            if (accessToken != null && accessToken.length() != 0) {
                // Without authConfig the new token is not stored, so later attempts still read the
                // old value.
                if (authConfig != null) {
                    Preference.setString("vk_anonymous_token_prefs", "vk_anonymous_token", accessToken);
                }
            } else if (cause != null) {
                throw cause;
            }
        } catch (Exception e) {
            // Любая ошибка при обновлении → пробрасываем исходную
            if (cause != null) {
                // The throw of cause inside the try also lands here and is rethrown unchanged.
                // With a null cause any failure is swallowed, and the caller goes on to innerCall.
                throw cause;
            }
        }
    }
}
