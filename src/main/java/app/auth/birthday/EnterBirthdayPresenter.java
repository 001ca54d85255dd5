package app.auth.birthday;

import android.annotation.SuppressLint;

import app.auth.silent.AuthDelegate;
import app.auth.silent.SignUpNavigator;
import app.auth.ui.AuthView;
import auth.MinAgeResolver;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.SignUpRouter;
import com.vk.auth.main.VkClientAuthLib;

import kotlin.Pair;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public class EnterBirthdayPresenter extends BaseAuthPresenter {
    /**
     * Starts from the birthday already in the sign-up data. Null means no date yet, and updateView
     * then hides the age error.
     */
    public SimpleDate selectedDate = AuthLib.getSignUpDataHolder().getBirthday();

    public final SignUpNavigator signUpNavigator;

    public final AuthDelegate authDelegate;

    public EnterBirthdayPresenter(SignUpNavigator signUpNavigator, AuthDelegate authDelegate) {
        this.signUpNavigator = signUpNavigator;
        this.authDelegate = authDelegate;
    }

    /**
     * Keeps the chosen date in the sign-up data and moves on to the screen after the birthday one.
     * The continue button is enabled only once a date is chosen.
     */
    public final void onContinueClick() {
        AuthLib.getSignUpDataHolder().setBirthday(this.selectedDate);
        signUpNavigator.openNextScreen(SignUpRouter.DataScreen.BIRTHDAY, authDelegate);
    }

    /**
     * Moves today back by whole years, keeping day and month: 14 from 5 March of year Y gives 5
     * March of Y-14. Calendar.add pins 29 February to the 28th in non-leap years. MONTH stays
     * zero-based.
     */
    public final SimpleDate getDateYearsAgo(int yearsCountAgo) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -yearsCountAgo);
        Intrinsics.checkNotNullExpressionValue(date, "date");
        Intrinsics.checkNotNullParameter(date, "calendar");
        return new SimpleDate(date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.MONTH), date.get(Calendar.YEAR));
    }

    /**
     * Strictly later counts as too young, so a date exactly at the limit passes.
     */
    public final void updateAgeValidity(SimpleDate date, Pair<Integer, Integer> pair) {
        // true when the date is later than the lower age limit allows
        boolean isTooYoung = Integer.compare(date.toComparable(), getDateYearsAgo(((Number) pair.getFirst()).intValue()).toComparable()) > 0;
        EnterBirthdayView view = (EnterBirthdayView) this.view;
        if (view != null) {
            view.showAgeError(isTooYoung);
        }
    }

    /**
     * Load counts come from the sign-up country (MinAgeResolver, read off the main thread). Failures become DefaultRangeMapper's fixed range,
     * and the loading count is raised and lowered around the load.
     */
    @SuppressLint({"CheckResult"})
    public final void loadBirthdayRange(Consumer<Pair<Integer, Integer>> consumer) {
        Single.fromCallable(new MinAgeResolver(VkClientAuthLib.INSTANCE.getSignUpModel(), AuthLib.getSignUpDataHolder().getCountry())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(DefaultRangeMapper.INSTANCE).doOnSubscribe(new CounterIncrementConsumer(this)).doOnSuccess(new CounterDecrementConsumer(this)).subscribe(consumer, Functions.ON_ERROR_MISSING);
    }

    /**
     * A null pair means no range is known yet, so it is loaded first and the date is checked when
     * it arrives.
     */
    public final void updateView(Pair<Integer, Integer> pair) {
        SimpleDate date = this.selectedDate;
        if (date != null) {
            if (pair != null) {
                updateAgeValidity(date, pair);
            } else {
                loadBirthdayRange(new BirthdayValidationConsumer(this, date));
            }
        } else {
            EnterBirthdayView view = (EnterBirthdayView) this.view;
            if (view != null) {
                view.showAgeError(false);
            }
        }
        EnterBirthdayView view2 = (EnterBirthdayView) this.view;
        if (view2 != null) {
            view2.setBirthDate(date);
        }
        EnterBirthdayView view3 = (EnterBirthdayView) this.view;
        if (view3 != null) {
            view3.setButtonLocked(date == null);
        }
    }

    /**
     * Every attach runs updateView(null), so binding reloads the range whenever a date is already
     * set.
     */
    @Override
    public void attachView(AuthView view) {
        EnterBirthdayView view2 = (EnterBirthdayView) view;
        Intrinsics.checkNotNullParameter(view2, "view");
        super.attachView(view2);
        updateView(null);
    }

    public void attachView(EnterBirthdayView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView((AuthView) view);
        updateView(null);
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.BIRTHDAY;
    }
}
