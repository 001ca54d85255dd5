/*
 * RxJava consumer that hands each received info, with a fresh meta info, to the presenter's
 * handler. It then passes the result together with presenter.disposables to
 * AuthCallbackDefaults.addTo.
 */
package app.auth.silent2;

import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.jalsavel.JalsaVelInfo;

import app.auth.utils.AuthCallbackDefaults;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Starts silent authentication for the info emitted upstream, tagged with
 * JalsaVelSource.SILENT_LOGIN.
 */
public final class JalsaVelInfoConsumer implements Consumer {
    public final VkSilentLoginPresenter presenter;

    public JalsaVelInfoConsumer(VkSilentLoginPresenter vkSilentLoginPresenter) {
        this.presenter = vkSilentLoginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        VkSilentLoginPresenter presenter = this.presenter;
        // The cast assumes the upstream emits JalsaVelInfo; any other item makes accept throw
        // ClassCastException.
        JalsaVelInfo info = (JalsaVelInfo) obj;
        VkJalsaVelHandler handler = presenter.jalsaVelHandler;
        // The meta info carries a null first argument and only the SILENT_LOGIN source.
        AuthCallbackDefaults.addTo(handler.authenticate(info, new VkAuthMetaInfo(null, JalsaVelSource.SILENT_LOGIN)), presenter.disposables);
    }
}
