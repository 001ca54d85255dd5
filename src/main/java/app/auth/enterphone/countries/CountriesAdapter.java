package app.auth.enterphone.countries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;
import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment;
import com.vk.auth.enterphone.choosecountry.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Rows of the country chooser (written here from CountryFilterConsumer, which reads {@link #items} and
 * {@link #allItems}): the countries sorted by name under a letter row per first letter. A click on a
 * country sends it on {@link CountryRelayHolder#selectedCountries} and closes the chooser.
 */
public final class CountriesAdapter extends RecyclerView.Adapter<CountryViewHolder<CountryListItem>> {
    /** Every row, letters included; the filter rebuilds {@link #items} from it. */
    public final List<CountryListItem> allItems = new ArrayList<>();
    /** The rows shown now. */
    public final List<CountryListItem> items = new ArrayList<>();
    private final ChooseCountryFragment fragment;

    public CountriesAdapter(List<Country> countries, ChooseCountryFragment fragment) {
        this.fragment = fragment;
        List<Country> sorted = new ArrayList<>(countries);
        Collections.sort(sorted, (a, b) -> a.name.compareToIgnoreCase(b.name));
        char letter = 0;
        for (Country country : sorted) {
            char first = country.name.isEmpty() ? ' ' : Character.toUpperCase(country.name.charAt(0));
            if (first != letter) {
                letter = first;
                allItems.add(new LetterItem(first));
            }
            allItems.add(new CountryItem(country));
        }
        items.addAll(allItems);
    }

    /** The code filter (the lambda that CountryFilterConsumer names): the dialling code starts with the digits typed. */
    public static Function1<CountryItem, Boolean> filterCountryByCode(String query) {
        String digits = query.replace("+", "");
        return item -> item.country.phoneCode.startsWith(digits);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CountryViewHolder<CountryListItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) CountryViewHolder.inflate(parent, R.layout.vk_auth_choose_country_item);
        return new CountryViewHolder<CountryListItem>(view) {
            @Override
            public void bind(CountryListItem item) {
                view.setOnClickListener(null);
                if (item instanceof CountryItem) {
                    Country country = ((CountryItem) item).country;
                    view.setText(country.name + " +" + country.phoneCode);
                    view.setOnClickListener(v -> {
                        CountryRelayHolder.selectedCountries.subject.onNext(country);
                        fragment.dismiss();
                    });
                } else if (item instanceof LetterItem) {
                    view.setText(String.valueOf(((LetterItem) item).letter));
                } else if (item instanceof HeaderItem) {
                    view.setText(R.string.vk_auth_choose_country_results);
                } else {
                    view.setText("");
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(CountryViewHolder<CountryListItem> holder, int position) {
        holder.bind(items.get(position));
    }
}
