/*
 * Passes the city tapped in the picker list to the picker fragment's callback.
 */
package app.search.city

import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import com.vk.superapp.api.dto.identity.WebCity

/**
 * [AdapterView.OnItemClickListener] implementation for city picker.
 */
class CityClickListener(private val fragment: CityPickerFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // The adapter item at the clicked position must be a WebCity, or the cast throws.
        val city = (fragment.adapter as ListAdapter).getItem(position) as WebCity
        // A null callback drops the pick silently.
        fragment.callback?.onCityPicked(city)
    }

}
