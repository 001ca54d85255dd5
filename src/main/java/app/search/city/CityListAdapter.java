/*
 * Backs a city picker list. When the constructor flag is true, LocalCityFilter matches the query
 * as a case-insensitive substring of titles in allCities. Otherwise DelayedQueryFilter waits 500
 * ms after the last query change on the adapter's Handler, then requests cities for countryId from
 * the server. Results come back through CitySearchConsumer and ApplyCitiesRunnable. getCount,
 * getItem, getItemId and getView all read visibleCities, and the lowercase query drives match
 * highlighting in getView.
 */
package app.search.city;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.identity.WebCity;

import app.api.identity.GetCities;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CityListAdapter extends BaseAdapter implements Filterable {
    public CityAdapterListener listener;

    /**
     * Built in the constructor with id 0 and the not-specified title; none of the lists in this
     * class contain it.
     */
    public WebCity unspecifiedCity;
    public Filter filter;
    /**
     * Starts as cities; later swapped to searchResults or a filtered list.
     */
    public List<WebCity> visibleCities;
    public List<WebCity> cities = new ArrayList();
    public List<WebCity> searchResults = new ArrayList();
    /**
     * LocalCityFilter searches only this list.
     */
    public List<WebCity> allCities = new ArrayList();
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the adapter must be built
     * on such a thread. Debounced searches and result updates run there.
     */
    public Handler handler = new Handler();
    /**
     * The scheduled debounced search, or null when none is waiting; each new query cancels it.
     */
    public Runnable pendingSearch;
    /**
     * Lowercase current query, or null for none; getView uses it to highlight matches.
     */
    public String query = null;
    /**
     * Country passed to the GetCities request; 0 unless changed.
     */
    public int countryId = 0;

    public class LocalCityFilter extends Filter {

        public FilterResults performFiltering(CharSequence charSequence) {
            // A null or empty query becomes "", which every title contains, so all of allCities is
            // returned.
            String query2 = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString().toLowerCase();
            List arrayList = new ArrayList();
            for (WebCity next : allCities) {
                // Example: query "mos" keeps a city titled "Moscow", since "moscow" contains
                // "mos".
                if (next.title.toLowerCase().contains(query2)) {
                    arrayList.add(next);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.count = arrayList.size();
            filterResults.values = arrayList;
            return filterResults;
        }

        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter runs publishResults on the UI thread, so swapping the list reference here is
            // done on the same thread as the reads.
            visibleCities = (List<WebCity>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public class DelayedQueryFilter extends Filter {

        /**
         * Does nothing on the filter's worker thread; the empty result only triggers
         * publishResults, where the debounce happens.
         */
        public FilterResults performFiltering(CharSequence charSequence) {
            CityListAdapter cityListAdapter = CityListAdapter.this;
            // query is set in publishResults on the UI thread, lowercased or null.
            return new FilterResults();
        }

        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Cancels the earlier scheduled search, so only the last query within 500 ms sends a
            // request. Example: typing "m", "mo", "mos" 200 ms apart runs one search for "mos",
            // 500 ms after the last key.
            if (pendingSearch != null) {
                handler.removeCallbacks(pendingSearch);
                pendingSearch = null;
            }
            String str = null;
            // Null or empty text maps to null, meaning no query.
            if (charSequence != null && charSequence.length() > 0) {
                str = charSequence.toString();
            }
            CityListAdapter cityListAdapter = CityListAdapter.this;
            // Set at once, so highlighting follows the typed text before any results arrive.
            cityListAdapter.query = str != null ? str.toLowerCase() : null;
            final String str2 = str;
            // Captures the text as typed; the server request gets it without lowercasing.
            Runnable searchRunnable = new Runnable() {
                public void run() {
                    pendingSearch = null;
                    String str = str2;
                    query = str != null ? str.toLowerCase() : null;
                    // With no query, cities loaded earlier are reused. If none have loaded yet,
                    // the code falls through to a request with a null query.
                    if (str == null && cities.size() > 0) {
                        visibleCities = cities;
                        notifyDataSetChanged();
                    } else {
                        if (str != null) {
                            // The cleared list is shown empty at once, so old matches vanish while
                            // the request runs; ApplyCitiesRunnable then appends into it.
                            visibleCities = searchResults;
                            searchResults.clear();
                            notifyDataSetChanged();
                        }
                        CityAdapterListener cityAdapterListener = listener;
                        // Read when the search runs, so a country change made during the 500 ms
                        // delay is used.
                        int i = countryId;
                        ((NoOpCityListener) cityAdapterListener).getClass();
                        Objects.requireNonNull(ServiceLocator.getApi().databaseApiInstance);
                        // The Disposable is not kept, so the request runs to completion. Errors are
                        // ignored and the shown list stays empty.
                        ApiRequest.toObservable(!SuperappApiCore.INSTANCE.isLoggedIn()
                                        ? new GetCities(i, str)
                                        : new GetCities(i, str))
                                .subscribe(new CitySearchConsumer(CityListAdapter.this, str), Functions.emptyConsumer());
                    }
                }
            };
            // Loads cities 500 ms after the last query change.
            cityListAdapter.handler.postDelayed(CityListAdapter.this.pendingSearch = searchRunnable, 500);
        }
    }

    public interface CityAdapterListener {
    }

    public CityListAdapter(Context context, boolean z, CityAdapterListener cityAdapterListener) {
        WebCity webCity = new WebCity();
        this.unspecifiedCity = webCity;
        webCity.id = 0;
        webCity.title = context.getResources().getString(R.string.vk_not_specified);
        // The flag picks local substring filtering (true) or the debounced server search (false).
        this.filter = z ? new LocalCityFilter() : new DelayedQueryFilter();
        this.listener = cityAdapterListener;
        this.visibleCities = this.cities;
    }

    public int getCount() {
        return this.visibleCities.size();
    }

    public Filter getFilter() {
        return this.filter;
    }

    public Object getItem(int i) {
        return this.visibleCities.get(i);
    }

    public long getItemId(int i) {
        // Like getItem, this expects 0 <= i < getCount.
        return this.visibleCities.get(i).id;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CharSequence charSequence;
        // Reuses a recycled row when given one; otherwise it inflates a new row without a parent.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.vk_city_list_item, null);
        }
        WebCity webCity = this.visibleCities.get(i);
        if (this.query != null) {
            // Example: query "pet" and title "Saint Petersburg" give index 6, so the span covers 6
            // to 9 and colours "Pet".
            int indexOf = webCity.title.toLowerCase().indexOf(this.query);
            if (indexOf != -1) {
                // Highlights the matched part of the title.
                Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(webCity.title);
                charSequence = newSpannable;
                newSpannable.setSpan(new ForegroundColorSpan(viewGroup.getResources().getColorStateList(R.color.vk_btn_link).getDefaultColor()), indexOf, this.query.length() + indexOf, 0);
            } else {
                charSequence = webCity.title;
            }
        } else {
            charSequence = webCity.title;
        }
        ((TextView) view.findViewById(R.id.city_title)).setText(charSequence);
        ((TextView) view.findViewById(R.id.city_title)).setTypeface(webCity.important ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        String region = webCity.region;
        // The subtitle shows only when both area and region are non-empty, as "area, region".
        // Every branch sets visibility (0 is VISIBLE, 8 is GONE), as the typeface above is set
        // every time, so a recycled row keeps no stale state.
        if (region != null && webCity.area != null && region.length() > 0 && webCity.area.length() > 0) {
            view.findViewById(R.id.city_subtitle).setVisibility(0);
            ((TextView) view.findViewById(R.id.city_subtitle)).setText(webCity.area + ", " + webCity.region);
        } else {
            view.findViewById(R.id.city_subtitle).setVisibility(8);
        }
        return view;
    }
}
