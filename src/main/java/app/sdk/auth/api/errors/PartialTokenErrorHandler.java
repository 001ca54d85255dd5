/*
 * Handles a VKApiExecutionException by trying to get a fresh credential through
 * VkAskPasswordActivity. On success the credential is installed in VkClientAuthLib and the API
 * manager, and c returns normally; in every other case the original exception is rethrown. The
 * c1.b flag and the c1.c lock surround the launch, and the flag is restored afterwards.
 */
package app.sdk.auth.api.errors;

import android.content.Context;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity;
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData;

import i.q.a.a.o_2;
import app.auth.silent.c1;
import app.auth.password.s_2;
import app.auth.password.t_2;
import app.auth.password.v_2;
import app.auth.password.x;
import app.superapp.bridge.n_2;
import app.superapp.bridge.r_2;

import java.util.concurrent.locks.Lock;

public final class PartialTokenErrorHandler extends o_2 {
    public PartialTokenErrorHandler(Context context) {
        super(context);
    }

    @Override
    public void c(VKApiExecutionException vKApiExecutionException, VKApiManager vKApiManager) throws VKApiExecutionException {
        if (!vKApiExecutionException.u()) {
            throw vKApiExecutionException;
        }
        String hash = vKApiExecutionException.h();
        // An empty hash rethrows at once; otherwise the token comes from the exception or, when
        // that is null, from the manager.
        if (hash.length() != 0) {
            String token = vKApiExecutionException.a();
            if (token == null) {
                token = vKApiManager.d().d();
            }
            Context context = this.a;
            c1.b credential = null;
            // If the flag is already false, no launch happens, credential stays null and the
            // exception is rethrown.
            if (c1.b) {
                Lock lock = c1.c;
                lock.lock();
                try {
                    c1.b = false;
                    try {
                        VkAskPasswordActivity.C.a(context, new VkExtendPartialTokenData(token, hash), null);
                        t_2 state = null;
                        // A failed read, or a result of any other type, leaves credential null.
                        try {
                            state = (t_2) s_2.a.a().f();
                        } catch (Throwable ignored) {
                            // No result means no new credential.
                        }
                        if (state instanceof v_2) {
                            credential = new c1.b.b_2(((v_2) state).a);
                        } else if (state instanceof x) {
                            credential = new c1.b.a(((x) state).a.a, ((x) state).b);
                        }
                    } finally {
                        // Restoring the flag in finally makes it true again even when the launch
                        // or the read throws.
                        c1.b = true;
                    }
                } finally {
                    lock.unlock();
                }
            }
            if (credential == null || !((n_2) r_2.d()).b()) {
                throw vKApiExecutionException;
            } else {
                // The same credential.a goes to both calls before the method returns without an
                // exception.
                VkClientAuthLib.a_4.s(credential.a, null);
                vKApiManager.e(credential.a, null);
                return;
            }
        } else {
            throw vKApiExecutionException;
        }
    }
}
