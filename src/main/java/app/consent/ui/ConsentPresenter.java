/*
 * Drives the consent screen. It holds the app info being consented to, the list of apps on screen,
 * and one RxJava subscription that loads an app's scopes. Nothing is bound until onCancel sets
 * consentGiven; it then binds the description, icons and terms, lists the apps and selects the
 * first one. onAppToggled marks one app as selected and loads its scopes, and onRetry reloads
 * scopes for the selected app, or the first app if none is selected. onStart clears the flag and
 * disposes the subscription, and showConsentInfo swaps in new app info.
 */
package app.consent.ui;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.auth.silent.VkClientUiInfo;
import app.ui.theme.ThemeUtils;
import app.vkauth.model.VkAuthAppScope;

import com.my.mygamesapp.R;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.LegalInfoOpenerDelegate;
import com.vk.auth.main.TermsTextDelegate;
import com.vk.auth.main.TermsTextDelegateCreateTermsHtmlLinksKt;
import com.vk.auth.ui.consent.VkConsentTermsContainer;
import com.vk.auth.ui.consent.VkConsentView;
import com.vk.core.extensions.ViewExtKt;
import com.vk.registration.funnels.RegistrationFunnelDoIfCurrentScreenValid1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedToConsentScreen1;
import com.vk.registration.funnels.RegistrationFunnelOnReturnFromConsentScreen1;
import com.vk.superapp.core.utils.ThreadUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class ConsentPresenter implements ConsentScreenContract {

    public static final Companion Companion = new Companion(null);

    /**
     * Several methods cast this to VkConsentView, so any other ConsentView implementation fails in
     * those methods.
     */
    public final ConsentView view;

    /**
     * Opens the terms and privacy links. The constructor and showConsentInfo set its URLs from
     * consentData.
     */
    public LegalInfoOpenerDelegate legalInfoDelegate;

    /**
     * Supplies the service name, icon, registration flag, legal URLs and app list. showConsentInfo
     * replaces it.
     */
    public ConsentAppInfo consentData;

    /**
     * Replaced by a new list on each change rather than changed in place. It starts empty, and
     * after onAppToggled only the entries equal to the toggled app are selected.
     */
    public List<ConsentAppUi> apps;

    /**
     * Gates both bindConsentViews and subscribeConsentData. While it is false, neither one touches
     * the views or starts a load.
     */
    public boolean consentGiven;

    /**
     * The current scopes subscription. It is disposed before each new one and in onStart.
     */
    public Disposable disposable;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public ConsentPresenter(Context context, ConsentView consentView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(consentView, "view");
        this.view = consentView;
        AuthLibBridge authLibBridge = AuthLibBridge.INSTANCE;
        VkClientUiInfo appInfo = authLibBridge.getAppInfo();
        // When AuthLibBridge.getAppInfo() returns null, ConsentAppInfo.EMPTY is used. Otherwise the info is
        // built from the app name and icon56, with consentRequired false.
        this.consentData = appInfo == null ? ConsentAppInfo.EMPTY : new ConsentAppInfo(appInfo.appName, new ServiceIcon.DrawableIcon(appInfo.icon56, false));
        // Built from the given context. setLegalInfoOpener can replace it later.
        this.legalInfoDelegate = new LegalInfoOpenerDelegate(context);
        this.apps = EmptyList.INSTANCE;
        LegalInfoOpenerDelegate legalInfoOpenerDelegate = this.legalInfoDelegate;
        ConsentAppInfo consentAppInfo = this.consentData;
        legalInfoOpenerDelegate.setLegalUrls(consentAppInfo.termsUrl, consentAppInfo.privacyUrl);
        // consentGiven is still false at this point, so this call binds nothing yet.
        bindConsentViews();
    }

    /**
     * Runs only while consentGiven is true. It fills the description, both service icons and the
     * terms block from consentData, then calls showApps.
     */
    public final void bindConsentViews() {
        if (this.consentGiven) {
            ConsentView consentView = this.view;
            ConsentAppInfo consentAppInfo = this.consentData;
            String str = consentAppInfo.serviceName;
            ServiceIcon serviceIcon = consentAppInfo.serviceIcon;
            boolean z2 = consentAppInfo.registrationFlow;
            VkConsentView vkConsentView = (VkConsentView) consentView;
            Objects.requireNonNull(vkConsentView);
            Intrinsics.checkNotNullParameter(str, "serviceName");
            Intrinsics.checkNotNullParameter(serviceIcon, "serviceIcon");
            View viewFindViewById = vkConsentView.descriptionView;
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.consent_description)");
            TextView textView = (TextView) viewFindViewById;
            // The service name is formatted into an HTML string resource, which is then parsed
            // into styled text.
            Spanned spannedFromHtml = Html.fromHtml(textView.getContext().getString(R.string.vk_connect_consent_description, str));
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "textView.context");
            int color = ThemeUtils.getThemeColor(context, R.attr.vk_text_primary);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannedFromHtml);
            // Highlight the service name inside the description text
            int start = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
            // The span runs from the first match to start plus the name's length. For example, a
            // 5-character name found at index 12 is colored over 12 to 17 in the theme's primary
            // text color.
            spannableStringBuilder.setSpan(foregroundColorSpan, start, str.length() + start, 33);
            textView.setText(spannableStringBuilder);
            // The same icon is shown twice, in the description area and beside the terms, each
            // time with its own placeholder drawable and size argument.
            vkConsentView.showServiceIcon(vkConsentView.serviceIconController, serviceIcon, R.drawable.vk_default_placeholder_10, 10.0f);
            Object[] objArr = new Object[1];
            objArr[0] = str;
            String string = vkConsentView.getContext().getString(R.string.vk_connect_vkc_terms_vkid, objArr);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_terms_vkid, serviceName)");
            vkConsentView.showServiceIcon(vkConsentView.termsIconController, serviceIcon, R.drawable.vk_default_placeholder_4, 4.0f);
            VkConsentTermsContainer vkConsentTermsContainer = vkConsentView.termsContainer;
            // The default agreement and privacy strings are used when the terms provider returns
            // an empty list, or in the registration flow. Otherwise the delegate builds HTML links
            // from its terms.
            if (((Collection) vkConsentTermsContainer.termsTextDelegate.getTermsProvider().invoke()).isEmpty() || z2) {
                vkConsentTermsContainer.a(CollectionsKt.listOf(new String[]{vkConsentTermsContainer.getContext().getString(R.string.vk_connect_service_terms_agreement), vkConsentTermsContainer.getContext().getString(R.string.vk_connect_service_terms_privacy)}));
            } else {
                TermsTextDelegate termsTextDelegate = vkConsentTermsContainer.termsTextDelegate;
                Objects.requireNonNull(termsTextDelegate);
                vkConsentTermsContainer.a(termsTextDelegate.createTermsHtmlLinks(TermsTextDelegateCreateTermsHtmlLinksKt.getTermsTextDelegateCreateTermsHtmlLinks()));
            }
            // The terms item shows the terms string formatted with the service name.
            vkConsentView.termsItem.bindView(vkConsentView.termsView);
            vkConsentView.termsItem.setText(string);
            showApps();
        }
    }

    /**
     * Rebuilds apps from consentData.apps with none selected and shows them. It then selects the
     * first app, or shows the error state when there are no apps.
     */
    public final void showApps() {
        List<ConsentAppInfo.ConsentApp> list = this.consentData.apps;
        // collectionSizeOrDefault uses the list size as the initial capacity and falls back to 10
        // only for a non-Collection iterable.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ConsentAppInfo.ConsentApp> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new ConsentAppUi(it.next(), false));
        }
        this.apps = arrayList;
        ((VkConsentView) this.view).showApps(arrayList);
        // With two or more apps, ViewExtKt.setVisible is applied to c and d_3. With zero or one app those
        // views are left untouched.
        if (this.apps.size() > 1) {
            VkConsentView vkConsentView = (VkConsentView) this.view;
            ViewExtKt.setVisible(vkConsentView.appsTitleView);
            ViewExtKt.setVisible(vkConsentView.appsRecycler);
        }
        ConsentAppUi consentAppUi = (ConsentAppUi) CollectionsKt.firstOrNull(this.apps);
        Unit unit = null;
        if (consentAppUi != null) {
            // Selecting the first app also starts loading its scopes, but only if consentGiven is
            // true.
            onAppToggled(consentAppUi);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            VkConsentView vkConsentView2 = (VkConsentView) this.view;
            // With no apps, the progress and scopes views are hidden (8 is View.GONE) and the
            // error view is shown (0 is View.VISIBLE).
            vkConsentView2.progressView.setVisibility(8);
            vkConsentView2.scopesRecycler.setVisibility(8);
            vkConsentView2.errorView.setVisibility(0);
        }
    }

    /**
     * Rebuilds the list so that only entries whose consentApp equals the given one are selected,
     * using null-safe equals. It then shows the list, sets the description and loads that app's
     * scopes. For example, with apps A, B and C and B toggled, the result is A false, B true, C
     * false.
     */
    @Override
    public void onAppToggled(ConsentAppUi consentAppUi) {
        Intrinsics.checkNotNullParameter(consentAppUi, "app");
        List<ConsentAppUi> list = this.apps;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ConsentAppUi consentAppUi2 : list) {
            boolean zA = Intrinsics.areEqual(consentAppUi2.consentApp, consentAppUi.consentApp);
            ConsentAppInfo.ConsentApp consentApp = consentAppUi2.consentApp;
            Intrinsics.checkNotNullParameter(consentApp, "consentApp");
            arrayList.add(new ConsentAppUi(consentApp, zA));
        }
        this.apps = arrayList;
        ((VkConsentView) this.view).showApps(arrayList);
        ConsentAppInfo.ConsentApp consentApp2 = consentAppUi.consentApp;
        this.view.setConsentDescription(consentApp2.description);
        // The scopes supplier is invoked on every toggle and yields a new Observable.
        // subscribeConsentData drops it without subscribing while consentGiven is false.
        Function0<Observable<List<VkAuthAppScope>>> function0 = consentApp2.scopes;
        subscribeConsentData(function0.invoke());
    }

    /**
     * Sets consentGiven and binds the views, which also lists the apps and starts loading scopes
     * for the first one. Outside the registration flow, a funnel action is first posted to the UI
     * thread.
     */
    @Override
    public void onCancel() {
        if (!this.consentData.registrationFlow) {
            RegistrationFunnelOnProceedToConsentScreen1 funnelAction = RegistrationFunnelOnProceedToConsentScreen1.INSTANCE;
            ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(funnelAction));
        }
        // The flag must be set before bindConsentViews runs, because that method does nothing
        // while the flag is false.
        this.consentGiven = true;
        bindConsentViews();
    }

    /**
     * Reloads scopes for the first selected app. If none is selected it falls back to the first
     * app in consentData.apps, and with no apps it does nothing. For example, selection flags
     * false, true, false reload the second app.
     */
    @Override
    public void onRetry() {
        Object obj;
        Iterator<ConsentAppUi> it = this.apps.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((ConsentAppUi) obj).selected) {
                    break;
                }
            }
        }
        ConsentAppUi consentAppUi = (ConsentAppUi) obj;
        ConsentAppInfo.ConsentApp consentApp = consentAppUi == null ? null : consentAppUi.consentApp;
        if (consentApp == null) {
            consentApp = (ConsentAppInfo.ConsentApp) CollectionsKt.firstOrNull(this.consentData.apps);
        }
        Function0<Observable<List<VkAuthAppScope>>> function0 = consentApp == null ? null : consentApp.scopes;
        if (function0 != null) {
            subscribeConsentData(function0.invoke());
        }
    }

    /**
     * Clears consentGiven, so binds and loads are skipped until onCancel sets it again. It also
     * cancels any running scopes load, and outside the registration flow it posts a funnel action
     * to the UI thread.
     */
    @Override
    public void onStart() {
        this.consentGiven = false;
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Nulling the field lets onStart and subscribeConsentData skip the dispose call the next
        // time they run.
        this.disposable = null;
        if (!this.consentData.registrationFlow) {
            RegistrationFunnelOnReturnFromConsentScreen1 funnelAction = RegistrationFunnelOnReturnFromConsentScreen1.INSTANCE;
            ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(funnelAction));
        }
    }

    /**
     * Hands the link to whichever legal info delegate is current, including one set through
     * setLegalInfoOpener.
     */
    @Override
    public void openUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "link");
        this.legalInfoDelegate.openLink(str);
    }

    /**
     * Replaces the delegate that openUrl uses.
     */
    @Override
    public void setLegalInfoOpener(LegalInfoOpenerDelegate legalInfoOpenerDelegate) {
        Intrinsics.checkNotNullParameter(legalInfoOpenerDelegate, "legalInfoOpenerDelegate");
        this.legalInfoDelegate = legalInfoOpenerDelegate;
    }

    /**
     * Replaces consentData, points the legal delegate at the new URLs and rebinds the views if
     * consentGiven is true. The app list is rebuilt even when consent is not yet given, but no
     * scopes are loaded then.
     */
    @Override
    public void showConsentInfo(ConsentAppInfo consentAppInfo) {
        Intrinsics.checkNotNullParameter(consentAppInfo, "consentData");
        this.consentData = consentAppInfo;
        this.legalInfoDelegate.setLegalUrls(consentAppInfo.termsUrl, consentAppInfo.privacyUrl);
        bindConsentViews();
        showApps();
    }

    /**
     * Does nothing until consentGiven is true. Otherwise it disposes the previous load so that
     * only one runs, and maps the scopes list through ConsentScopesMapper. It runs
     * ShowContentConsumer on subscribe and ShowProgressRunnable when the stream completes or
     * fails. Results go to ScopesUpdateConsumer and errors to ShowErrorConsumer, while completion
     * gets an empty action.
     */
    public final void subscribeConsentData(Observable<List<VkAuthAppScope>> scopesSource) {
        if (!this.consentGiven) {
            return;
        }
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // The subscription is kept so that onStart and the next call can dispose it.
        this.disposable = scopesSource.map(ConsentScopesMapper.INSTANCE).doOnSubscribe(new ShowContentConsumer(this)).doOnTerminate(new ShowProgressRunnable(this)).subscribe(new ScopesUpdateConsumer(this), new ShowErrorConsumer(this), Functions.EMPTY_ACTION);
    }
}
