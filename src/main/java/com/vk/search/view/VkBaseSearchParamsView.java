package com.vk.search.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.my.mygamesapp.R;
import com.vk.search.models.VkPeopleSearchParams;
import com.vk.superapp.api.dto.identity.WebCountry;

import app.rx.view.PublishSubjectHolder;
import app.search.PeopleSearchRequest;
import app.search.SearchParamsEvent;
import app.search.params.ui.CountryArrayAdapter;
import app.search.params.ui.CountrySpinnerListener;

/**
 * Filter form of a search sheet: a country spinner, the fields a subclass adds, and a button that
 * applies the filters (a PeopleSearchRequest on the shared event stream, which the search screen
 * takes up, then a SearchParamsEvent, which closes the sheet).
 */
public abstract class VkBaseSearchParamsView extends LinearLayout {

    /** Spinner adapter base: plain rows, drop-down rows from the spinner's own layout. */
    public static class a<T> extends ArrayAdapter<T> {
        public a(Context context) {
            super(context, android.R.layout.simple_spinner_item);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }

    /** The filters this form edits. */
    public final VkPeopleSearchParams a_4;
    /** The screen that opened the form. */
    public final Fragment fragment;
    /** Country spinner. */
    public final Spinner countrySpinner;
    /** Adapter of the country spinner. */
    public ArrayAdapter<WebCountry> f_3;
    /** Applies the filters. */
    public final Button applyButton;
    /** True while the form itself sets the spinners (their selections are then ignored). */
    private boolean blockChanges;

    public VkBaseSearchParamsView(VkPeopleSearchParams params, Fragment fragment) {
        super(fragment.requireActivity());
        this.a_4 = params;
        this.fragment = fragment;
        setOrientation(VERTICAL);
        FragmentActivity activity = fragment.requireActivity();
        countrySpinner = new Spinner(activity, Spinner.MODE_DIALOG);
        countrySpinner.setId(R.id.vk_search_country);
        f_3 = new CountryArrayAdapter(activity);
        if (params.a_4 != null) {
            f_3.add(params.a_4);
        }
        countrySpinner.setAdapter(f_3);
        countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));
        addView(countrySpinner);
        b();
        applyButton = new Button(activity);
        applyButton.setId(R.id.vk_search_apply);
        applyButton.setText(R.string.vk_search_show_results);
        applyButton.setOnClickListener(v -> {
            PublishSubjectHolder.ANY.subject.onNext(new PeopleSearchRequest(a_4, true));
            // The filters sheet closes on a SearchParamsEvent; the people filters are no SearchParams, and its dismissal reads none.
            PublishSubjectHolder.ANY.subject.onNext(new SearchParamsEvent(null));
        });
        addView(applyButton);
        c(a_4);
    }

    /** Adds the subclass's fields below the country spinner. */
    protected abstract void b();

    /** Sets the subclass's fields from {@code params}. */
    protected abstract void d(VkPeopleSearchParams params);

    public VkPeopleSearchParams getSearchParams() {
        return a_4;
    }

    public boolean getBlockChanges() {
        return blockChanges;
    }

    /** Shows {@code params} in the form without treating it as the user's change. */
    public void c(VkPeopleSearchParams params) {
        blockChanges = true;
        int position = params.a_4 == null ? -1 : f_3.getPosition(params.a_4);
        if (position >= 0) {
            countrySpinner.setSelection(position);
        }
        d(params);
        blockChanges = false;
        e();
    }

    /** After a change: the apply button says whether any filter is set. */
    public void e() {
        applyButton.setActivated(!a_4.isEmpty());
    }

    /** The picked country; a new country drops the city. */
    public void setSelectedCountry(WebCountry country) {
        if (blockChanges) {
            return;
        }
        if (country == null ? a_4.a_4 != null : !country.equals(a_4.a_4)) {
            a_4.b = null;
            a_4.a_4 = country;
            blockChanges = true;
            d(a_4);
            blockChanges = false;
        }
        a_4.a_4 = country;
        e();
    }
}
