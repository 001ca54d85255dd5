/*
 * Filters the country chooser's list on each search text change. The adapter keeps a full list in
 * allItems and a shown list in items; every event rebuilds items from allItems and refreshes the
 * adapter. Blank text restores everything, digits and plus signs match by phone code, other text
 * matches names.
 */
package app.auth.enterphone.countries;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;
import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.text.Regex;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import kotlin.sequences.SequencesKt;

/**
 * Holds the fragment whose adapter it filters; that adapter must be set before the first event.
 */
public final class CountryFilterConsumer implements Consumer {
    public final /* synthetic */ ChooseCountryFragment fragment;

    public /* synthetic */ CountryFilterConsumer(ChooseCountryFragment chooseCountryFragment) {
        this.fragment = chooseCountryFragment;
    }

    @Override
    public final void accept(Object obj) {
        ChooseCountryFragment chooseCountryFragment = this.fragment;
        ViewEvent viewEvent = (ViewEvent) obj;
        ChooseCountryFragment.Companion companion = ChooseCountryFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chooseCountryFragment, "this$0");
        CountriesAdapter countriesAdapter = chooseCountryFragment.adapter;
        // An unset adapter raises Kotlin's uninitialised-property exception, so early events crash
        // rather than being ignored.
        if (countriesAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The event is cast to TextChangeEvent, so any other ViewEvent type fails with
        // ClassCastException.
        String query = ((TextChangeEvent) viewEvent).text.toString();
        // Example: a query of only spaces is blank, so the full unfiltered list is shown again.
        if (query == null || StringsKt.isBlank(query)) {
            countriesAdapter.items.clear();
            countriesAdapter.items.addAll(countriesAdapter.allItems);
            countriesAdapter.notifyDataSetChanged();
            return;
        }
        countriesAdapter.items.clear();
        Collection collection;
        // The anchored pattern needs the whole query to be digits and '+', so "+7" takes the code
        // branch while "+7a" or "ru" take the name branch.
        if (new Regex("^[+0-9]*$").containsMatchIn(query)) {
            // Only digits and '+': match countries by phone code, shortest codes first
            Sequence sequence = CollectionsKt.asSequence(countriesAdapter.allItems);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "$this$filterIsInstance");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(CountryItem.class, "klass");
            Sequence countryItems = SequencesKt.filterIsInstance(sequence, CountryItem.class);
            kotlin.jvm.functions.Function1<CountryItem, Boolean> countriesAdapter$filterCountryByCode$1 = CountriesAdapter.filterCountryByCode(query);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryItems, "$this$filter");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countriesAdapter$filterCountryByCode$1, "predicate");
            // sortedWith is stable, so countries with equal code lengths keep their allItems
            // order.
            collection = CollectionsKt.sortedWith(SequencesKt.toList(new FilteringSequence<>(countryItems, true, countriesAdapter$filterCountryByCode$1)), new CountryNameComparator<>());
        } else {
            Iterable iterable = countriesAdapter.allItems;
            ArrayList arrayList2 = new ArrayList();
            // Non-country items are dropped; a country stays when its name contains the query
            // ignoring case, and a null name never matches.
            for (Object item : iterable) {
                CountryListItem countryListItem = (CountryListItem) item;
                CountryItem countryItem = countryListItem instanceof CountryItem ? (CountryItem) countryListItem : null;
                String name;
                if (!(countryItem == null || (name = countryItem.country.name) == null || !StringsKt.contains(name, query, true))) {
                    arrayList2.add(item);
                }
            }
            collection = arrayList2;
        }
        // The header is added only when something matched, so an empty result leaves the list
        // empty.
        if (!collection.isEmpty()) {
            countriesAdapter.items.add(HeaderItem.INSTANCE);
            countriesAdapter.items.addAll(collection);
        }
        countriesAdapter.notifyDataSetChanged();
    }

}
