package app.search.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.browser.ui.VkBrowserActivity;

/**
 * The city picker of the people-search filters: the cities of the chosen country
 * (database.getCities), narrowed by what the user types (CityListAdapter's delayed query). A tap
 * (CityClickListener) hands the city to the callback; the default one closes the screen with the
 * city as its result (extra "city"), which the search screen takes under request 747.
 */
public class CityPickerFragment extends Fragment {
    /** The country whose cities are listed (int; 0 for any). */
    public static final String ARG_COUNTRY_ID = "country_id";

    /** Told of the picked city. */
    public interface Callback {
        void onCityPicked(WebCity city);
    }

    /** The list's adapter; null until the view is made. */
    public CityListAdapter adapter;
    /** Told of the pick; null ignores taps. */
    public Callback callback;

    /** The screen that shows the picker for a result. */
    public static Intent createIntent(Context context, int countryId) {
        Bundle args = new Bundle();
        args.putInt(ARG_COUNTRY_ID, countryId);
        return VkBrowserActivity.create(context, CityPickerFragment.class, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        if (callback == null) {
            callback = city -> {
                Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("city", city));
                activity.finish();
            };
        }
        adapter = new CityListAdapter(context, false, NoOpCityListener.INSTANCE);
        adapter.countryId = getArguments() == null ? 0 : getArguments().getInt(ARG_COUNTRY_ID);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setId(R.id.search);
        search.setSingleLine(true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                adapter.getFilter().filter(text);
            }
        });
        root.addView(search);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CityClickListener(this));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The country's cities, before anything is typed.
        adapter.getFilter().filter(null);
        return root;
    }
}
