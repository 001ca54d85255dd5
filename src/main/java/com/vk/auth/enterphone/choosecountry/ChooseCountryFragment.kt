package com.vk.auth.enterphone.choosecountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.enterphone.countries.ChooseCountryClickListener
import app.auth.enterphone.countries.CountriesAdapter
import app.auth.enterphone.countries.CountryFilterConsumer
import app.rx.view.TextViewTextObservable
import com.my.mygamesapp.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The country chooser (written here from its callers: ChooseCountryConsumer shows it with the country list,
 * CountryFilterConsumer filters its [adapter] by the search text, ChooseCountryClickListener closes it).
 * A picked country goes out on CountryRelayHolder.selectedCountries and closes the dialog.
 */
class ChooseCountryFragment : DialogFragment() {

    /** The rows shown; set when the view is created. */
    @JvmField
    var adapter: CountriesAdapter? = null
    private var searchDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vk_auth_choose_country_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countries = requireArguments().getParcelableArrayList<Country>(KEY_COUNTRIES).orEmpty()
        adapter = CountriesAdapter(countries, this)
        val list = view.findViewById<RecyclerView>(R.id.vk_choose_country_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.vk_choose_country_close).setOnClickListener(ChooseCountryClickListener(this))
        searchDisposable = TextViewTextObservable(view.findViewById<EditText>(R.id.vk_choose_country_search))
            .subscribe(CountryFilterConsumer(this))
    }

    override fun onDestroyView() {
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_COUNTRIES = "countries"

        /** The chooser for the given countries (the list that the caller loaded). */
        fun newInstance(countries: List<Country>): ChooseCountryFragment = ChooseCountryFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(KEY_COUNTRIES, ArrayList(countries)) }
        }
    }
}
