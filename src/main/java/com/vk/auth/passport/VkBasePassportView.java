package com.vk.auth.passport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.my.mygamesapp.R;
import com.vk.core.ui.image.VKImageController;

import app.auth.superapp.PassportData;
import app.auth.superapp.PassportPresenterContract;
import app.auth.superapp.PassportProfileBinder;
import app.auth.superapp.PassportViewContract;
import app.auth.superapp.RetryClickListener;
import app.superapp.bridge.ServiceLocator;

/**
 * Passport header: the account's avatar, name and phone or e-mail (PassportProfileBinder), with a
 * progress while the presenter loads them and an error with a retry button when loading fails.
 * The presenter drives it through showData and setStateVisibility.
 */
public class VkBasePassportView extends FrameLayout implements PassportViewContract {

    public PassportPresenterContract presenter;

    public final PassportProfileBinder profileBinder;

    private final View contentView;
    private final View progressView;
    private final View errorView;

    public VkBasePassportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vk_passport_view, this, true);
        this.contentView = findViewById(R.id.vk_passport_content);
        this.progressView = findViewById(R.id.vk_passport_progress);
        this.errorView = findViewById(R.id.vk_passport_error);
        VKImageController<? extends View> avatarController = ServiceLocator.getImageBridge().getFactory().create(context);
        ((FrameLayout) findViewById(R.id.vk_passport_avatar)).addView(avatarController.getView());
        this.profileBinder = new PassportProfileBinder(this, avatarController);
        findViewById(R.id.vk_passport_retry).setOnClickListener(new RetryClickListener(this));
    }

    public PassportPresenterContract getPresenter() {
        return this.presenter;
    }

    public void setPresenter(PassportPresenterContract presenter) {
        this.presenter = presenter;
    }

    /** Shows the loaded profile in place of the progress or the error. */
    public void showData(PassportData data) {
        this.profileBinder.bind(data.getProfile());
        setStateVisibility(View.GONE, View.VISIBLE, View.GONE);
    }

    /** Visibilities (View.VISIBLE, INVISIBLE or GONE) of the progress, the profile and the error. */
    public void setStateVisibility(int progressVisibility, int contentVisibility, int errorVisibility) {
        this.progressView.setVisibility(progressVisibility);
        this.contentView.setVisibility(contentVisibility);
        this.errorView.setVisibility(errorVisibility);
    }
}
