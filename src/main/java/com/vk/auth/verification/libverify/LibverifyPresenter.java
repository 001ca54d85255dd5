package com.vk.auth.verification.libverify;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.verification.base.BaseCheckPresenter;
import com.vk.auth.verification.base.CodeState;

import app.api.auth.ValidatePhoneConfirm;
import app.auth.registration.check.ConfirmResponseConsumer;
import app.auth.registration.check.ConfirmStatConsumer;
import app.auth.registration.check.ErrorLogConsumer;
import app.auth.registration.check.ErrorStatConsumer;
import app.auth.verification.libverify.LibverifyPresenterProvider;
import app.auth.verification.libverify.LibverifyView;
import app.screen.resolve.ApiRequest;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;

/**
 * Presenter of the phone-verification library's check screen (a code by SMS or by an incoming
 * call). On its first view it asks, through the screen's permission sheet, to read calls, which
 * the library needs to take the code from an incoming call by itself; granted or not, the user may
 * type the code, which is confirmed with the server for the screen's phone and sid. No call is
 * placed in this build (the local server sends its codes by SMS), so the code is always typed.
 */
public class LibverifyPresenter extends BaseCheckPresenter<LibverifyView> implements LibverifyPresenterProvider {

    /** What the library needs to take the code from an incoming call. */
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG};

    public final LibverifyScreenData screenData;

    /** Whether the user let the library read calls (null: not asked yet). */
    public Boolean autoVerifyAllowed;

    public LibverifyPresenter(CodeState codeState, Bundle savedState, LibverifyScreenData screenData) {
        super(codeState, savedState, screenData.checkPresenterInfo);
        this.screenData = screenData;
    }

    @Override
    public void attachView(LibverifyView view) {
        super.attachView(view);
        if (autoVerifyAllowed == null) {
            if (hasCallPermissions()) {
                autoVerifyAllowed = true;
            } else {
                autoVerifyAllowed = false;
                view.requestCallPermissions(CALL_PERMISSIONS, () -> {
                    autoVerifyAllowed = true;
                    return Unit.INSTANCE;
                }, () -> {
                    autoVerifyAllowed = false;
                    return Unit.INSTANCE;
                });
            }
        }
    }

    private boolean hasCallPermissions() {
        for (String permission : CALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void useCode(String code) {
        String sid = screenData.sid;
        Disposable disposable = ApiRequest.toObservable(new ValidatePhoneConfirm(screenData.phone, sid, code, null, null, false))
                .doOnSubscribe(d -> {
                    setPendingRequests(pendingRequests + 1);
                    setLoadingCount(loadingCount + 1);
                })
                .doOnTerminate(() -> {
                    setPendingRequests(pendingRequests - 1);
                    setLoadingCount(loadingCount - 1);
                })
                .doOnNext(new ConfirmStatConsumer(this))
                .doOnError(new ErrorStatConsumer(this))
                .subscribe(new ConfirmResponseConsumer(this), new ErrorLogConsumer(this, sid));
        addDisposable(disposable);
    }
}
