package i.q.b.a0

import android.content.Context
import com.vk.auth.enterphone.choosecountry.Country
import com.my.mygamesapp.R
import java.util.Locale

/**
 * The country list of the identity card's address (IdentityCountryAdapter): b = the phone countries of
 * the resource list (entries "id|code|ISO|name", as the fast login sheet reads them), c = the default
 * entry (the device region's country, else the first one).
 */
object a {
    fun b(context: Context): List<Country> =
        context.resources.getStringArray(R.array.vk_auth_countries).map {
            val parts = it.split("|")
            Country(parts[0].toInt(), parts[1], parts[2], parts[3])
        }

    fun c(context: Context, countries: List<Country>): Country {
        val region = Locale.getDefault().country
        return countries.firstOrNull { it.code.equals(region, ignoreCase = true) } ?: countries.first()
    }
}
