/*
 * Lays out the consent screen top to bottom in code: a row with the avatar and service icon, the
 * description, a sideways app list, a progress bar, the scope list, a retry line, a terms row and
 * the terms container. Three image controllers from the image bridge each supply one image slot. A
 * tap on an app card goes to ConsentPresenter.onAppToggled, and a tap on a link in the terms goes
 * through a TermsItem to presenter.openUrl.
 */
package com.vk.auth.ui.consent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;
import com.vk.core.ui.image.VKImageController;

import java.util.List;

import app.consent.ui.ConsentAppAdapter;
import app.consent.ui.ConsentAppUi;
import app.consent.ui.ConsentPresenter;
import app.consent.ui.ConsentView;
import app.consent.ui.RetryClickListener;
import app.consent.ui.ScopeAdapter;
import app.consent.ui.ServiceIcon;
import app.superapp.bridge.ServiceLocator;
import kotlin.Unit;
import lib.kit.auth.terms.TermsItem;

/**
 * The consent screen: the user's avatar and the service icon, what the service asks for, the
 * service's apps to choose from, the scopes of the chosen app (with progress and a retry on
 * error) and the terms. Built in code; {@link ConsentPresenter} fills it.
 */
public final class VkConsentView extends LinearLayout implements ConsentView {
    public final VKImageController<View> avatarController;
    public final VKImageController<View> serviceIconController;
    public final VKImageController<View> termsIconController;
    public final TextView descriptionView;
    public final TextView appsTitleView;
    public final RecyclerView appsRecycler;
    public final ConsentAppAdapter appsAdapter;
    public final ProgressBar progressView;
    public final RecyclerView scopesRecycler;
    /**
     * Created with the field, before the constructor body runs, so it is ready when the scope list
     * is set up below.
     */
    public final ScopeAdapter scopeAdapter = new ScopeAdapter();
    public final TextView errorView;
    public final TextView termsView;
    public final TermsItem termsItem;
    public final VkConsentTermsContainer termsContainer;
    public final ConsentPresenter presenter;

    public VkConsentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VkConsentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // One controller per image slot: each controller owns a single view, and an Android view
        // can have only one parent, so the avatar, service icon and terms icon cannot share a
        // controller.
        avatarController = ServiceLocator.getImageBridge().getFactory().create(context);
        serviceIconController = ServiceLocator.getImageBridge().getFactory().create(context);
        termsIconController = ServiceLocator.getImageBridge().getFactory().create(context);
        LinearLayout icons = new LinearLayout(context);
        icons.addView(avatarController.getView());
        icons.addView(serviceIconController.getView());
        addView(icons);
        descriptionView = new TextView(context);
        addView(descriptionView);
        appsTitleView = new TextView(context);
        // Starts hidden; showApps fills the adapter but does not change this visibility.
        appsTitleView.setVisibility(GONE);
        addView(appsTitleView);
        appsRecycler = new RecyclerView(context);
        // The callback returns Unit.INSTANCE, as a Kotlin function called from Java must; it
        // passes the tapped app to the presenter through onAppClicked.
        appsAdapter = new ConsentAppAdapter(app -> {
            onAppClicked(app);
            return Unit.INSTANCE;
        });
        // Apps scroll sideways in list order (reverseLayout false); the scope list below uses the
        // default vertical manager.
        appsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        appsRecycler.setAdapter(appsAdapter);
        appsRecycler.setVisibility(GONE);
        addView(appsRecycler);
        progressView = new ProgressBar(context);
        addView(progressView);
        scopesRecycler = new RecyclerView(context);
        scopesRecycler.setLayoutManager(new LinearLayoutManager(context));
        scopesRecycler.setAdapter(scopeAdapter);
        addView(scopesRecycler);
        errorView = new TextView(context);
        // The error line has a fixed network-error text and starts hidden; a tap on it goes to a
        // RetryClickListener that gets this view.
        errorView.setText(R.string.vk_auth_load_network_error);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(new RetryClickListener(this));
        addView(errorView);
        LinearLayout terms = new LinearLayout(context);
        terms.addView(termsIconController.getView());
        termsView = new TextView(context);
        terms.addView(termsView);
        addView(terms);
        // Built with null attributes, so it keeps its defaults; its accentColor is read below for
        // the TermsItem.
        termsContainer = new VkConsentTermsContainer(context, null);
        addView(termsContainer);
        // Created before the TermsItem, whose URL callback calls presenter.openUrl.
        presenter = new ConsentPresenter(context, this);
        termsItem = new TermsItem(false, termsContainer.accentColor, url -> {
            presenter.openUrl(url);
            return Unit.INSTANCE;
        });
        // Hands the TermsItem's listener to the container, so a tapped link in the terms text
        // reaches presenter.openUrl.
        termsContainer.setUrlClickListener$libauth_common_release(termsItem.urlClickListener);
    }

    private void onAppClicked(ConsentAppUi app) {
        presenter.onAppToggled(app);
    }

    /** Shows the user's avatar, round, or nothing for a null url. */
    public void setAvatarUrl(String url) {
        avatarController.load(url, new VKImageController.ImageParams(0.0f, true, 0, 0.0f, 0, null));
    }

    /** The chosen app's description; an app without one (the service's own) keeps the service's text. */
    @Override
    public void setConsentDescription(String description) {
        if (description != null) {
            descriptionView.setText(description);
        }
    }

    /** The service's apps to choose from, with the chosen one marked. */
    public void showApps(List<ConsentAppUi> apps) {
        // Replaces the adapter's whole list; notifyDataSetChanged then rebinds every row, because
        // no per-item change is reported.
        appsAdapter.items = apps;
        appsAdapter.notifyDataSetChanged();
    }

    /** Shows the service icon with the given corner radius in dp; the placeholder shows until it loads. */
    public void showServiceIcon(VKImageController<View> controller, ServiceIcon icon, int placeholderRes, float cornerRadius) {
        // The corner radius and the placeholder go into one ImageParams that both branches share,
        // whether the icon comes from a URL or from a drawable.
        VKImageController.ImageParams params = new VKImageController.ImageParams(cornerRadius, false, placeholderRes, 0.0f, 0, null);
        // Only two kinds are handled: any icon that is not a UrlIcon is cast to DrawableIcon, and
        // any other subclass would throw ClassCastException.
        if (icon instanceof ServiceIcon.UrlIcon) {
            controller.load(((ServiceIcon.UrlIcon) icon).url, params);
        } else {
            controller.loadDrawable(((ServiceIcon.DrawableIcon) icon).drawable, params);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.onCancel();
    }

    @Override
    public void onDetachedFromWindow() {
        presenter.onStart();
        termsItem.dispose();
        super.onDetachedFromWindow();
    }
}
