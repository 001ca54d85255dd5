/*
 * Builds the people-search filter controls and keeps them matched to the search params of the base
 * form. b() creates four controls and adds each to this view in order: a city field that opens the
 * city picker, two age spinners and a relation spinner. d() copies a params object into those
 * controls. a() takes the picked city, stores it in the shared params and then calls e(). On an
 * age spinner, position 0 means any age and position p means age p + 13.
 */
package com.vk.search.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.my.mygamesapp.R;
import com.vk.search.models.VkPeopleSearchParams;
import com.vk.superapp.api.VkRelation;
import com.vk.superapp.api.dto.identity.WebCity;

import app.search.RelationArrayAdapter;
import app.search.params.ui.AgeFromSpinnerListener;
import app.search.params.ui.AgeToSpinnerListener;
import app.search.params.ui.RelationSpinnerListener;

/**
 * People-search filters: city, age from and to (item 0 any age, then 14 up to 80) and relation,
 * below the country spinner of the base form.
 */
public final class VkPeopleSearchParamsView extends VkBaseSearchParamsView {

    /** Highest age a spinner offers. */
    private static final int MAX_AGE = 80;

    /** City field (the picked city's title). */
    public TextView cityView;
    /** Lower age spinner. */
    public Spinner m;
    /** Upper age spinner. */
    public Spinner n;
    /** Relation spinner. */
    public Spinner o_3;

    public VkPeopleSearchParamsView(VkPeopleSearchParams params, Fragment fragment) {
        super(params, fragment);
    }

    @Override
    protected void b() {
        Context context = getContext();
        cityView = new TextView(context);
        cityView.setId(R.id.vk_search_city);
        // A tap opens the city picker; its result (request 747) comes back through the search screen.
        cityView.setOnClickListener(v -> fragment.startActivityForResult(app.search.city.CityPickerFragment.createIntent(context,
                a_4.a_4 == null ? 0 : a_4.a_4.id), 747));
        addView(cityView);
        // ageSpinner has already added the spinner to this view, so only the listener is set here.
        // m is added before n, so the lower bound shows first.
        m = ageSpinner(context, R.id.vk_search_age_from);
        m.setOnItemSelectedListener(new AgeFromSpinnerListener(this));
        n = ageSpinner(context, R.id.vk_search_age_to);
        n.setOnItemSelectedListener(new AgeToSpinnerListener(this));
        o_3 = new Spinner(context, Spinner.MODE_DIALOG);
        o_3.setId(R.id.vk_search_relation);
        // The adapter gets every VkRelation in declaration order, so a spinner position equals the
        // relation's ordinal. d() relies on that when it selects by ordinal().
        RelationArrayAdapter relations = new RelationArrayAdapter(false, context,
                android.R.layout.simple_spinner_item, VkRelation.values());
        relations.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        o_3.setAdapter(relations);
        o_3.setOnItemSelectedListener(new RelationSpinnerListener(this, relations));
        addView(o_3);
    }

    private Spinner ageSpinner(Context context, int id) {
        ArrayAdapter<String> ages = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        ages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ages.add(context.getString(R.string.vk_search_any_age));
        // After the "any age" entry come the ages 14 through MAX_AGE inclusive: 67 numbers and 68
        // items in all. Position 1 is 14 and position 67 is 80.
        for (int age = 14; age <= MAX_AGE; age++) {
            ages.add(String.valueOf(age));
        }
        Spinner spinner = new Spinner(context, Spinner.MODE_DIALOG);
        spinner.setId(id);
        spinner.setAdapter(ages);
        addView(spinner);
        return spinner;
    }

    @Override
    protected void d(VkPeopleSearchParams params) {
        cityView.setText(params.b == null ? null : params.b.title);
        // Age 0 selects "any age"; any other age a is shown at position a - 13, so 25 lands at
        // position 12. The stored age has to be 0 or in 14..80 to match an item.
        m.setSelection(params.f == 0 ? 0 : params.f - 13);
        n.setSelection(params.g == 0 ? 0 : params.g - 13);
        o_3.setSelection(params.h.ordinal());
    }

    /** The city picked in the city picker. */
    public void a(WebCity city) {
        // The city is written into the shared params before e() runs, so e() sees the new value.
        a_4.b = city;
        cityView.setText(city == null ? null : city.title);
        e();
    }
}
