// Stand-in for the Mail sign-in module's silent-info provider (not in the repo, not served): the
// Mail app's accounts can't be asked in this build, so it finds no account and its components
// list is always empty.
package com.vk.oauth.mail;

import android.content.Context;

import app.jalsavel.task.ConnectionManager;
import app.jalsavel.task.ExtendAccessTokenData;
import app.jalsavel.task.JalsaVelSource2;
import app.jalsavel.task.JalsaVelStatus;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.Collections;
import java.util.List;

public final class MailJalsaVelInfoProvider implements JalsaVelSource2 {
    private final ConnectionManager components;

    public MailJalsaVelInfoProvider(Context context) {
        // A filter that allows no package: no provider service is ever listed.
        components = new ConnectionManager(context, 0L, host -> false);
    }

    @Override
    public void reset() {
    }

    @Override
    public JalsaVelStatus getStatus() {
        return JalsaVelStatus.IDLE;
    }

    @Override
    public void setRetries(int count) {
    }

    @Override
    public void setApiVersion(String apiVersion) {
    }

    @Override
    public void setAppId(int appId) {
    }

    @Override
    public ConnectionManager componentsProvider() {
        return components;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public long getCacheTime() {
        return 0L;
    }

    @Override
    public List<JalsaVelInfo> getCachedInfo(long packageBlackListHash) {
        return Collections.emptyList();
    }

    @Override
    public void onExtendAccessTokens(List<ExtendAccessTokenData> items) {
    }
}
