/*
 * Holds a search filter's place as a country and a city, each kept both as an object and as an int
 * id, and streams them through the Serializer. Subclasses supply their own validity check and
 * reset. The setters keep each id in step with its object.
 */
package com.vk.superapp.api.dto.common;

import com.vk.core.serialize.Serializer;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.api.dto.identity.WebCountry;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class SearchParams extends Serializer.StreamParcelableAdapter {
  public int countryId = 0;
  public int cityId = 0;
  public WebCountry country;
  public WebCity city;

  /**
   * A null city and a city whose id is null both give cityId 0, so isEmpty treats them alike even
   * though the object is still stored. setCountry follows the same rule.
   */
  public final void setCity(WebCity city) {
    final int city_id;
    if (city == null) {
      city_id = 0;
    } else {
      Integer id = city.id;
      if (id == null) {
        id = 0;
      }

      city_id = id;
    }

    cityId = city_id;
    this.city = city;
  }

  public final void setCountry(WebCountry country) {
    final int country_id;
    if (country == null) {
      country_id = 0;
    } else {
      Integer id = country.id;
      if (id == null) {
        id = 0;
      }

      country_id = id;
    }

    countryId = country_id;
    this.country = country;
  }

  @Override
  public void serializeTo(Serializer s) throws IOException {
    // Writes both ids, then both objects, in that order, so a reader must read them back in the
    // same order.
    s.writeInt(countryId);
    s.writeInt(cityId);
    s.writeStreamParcelable(country);
    s.writeStreamParcelable(city);
  }

  public abstract boolean isValid();

  public abstract void reset();

  /** Joins text parts with ", ". */
  public static final class TextJoiner {
    public final StringBuilder builder = new StringBuilder();

    /**
     * The builder's length decides which part counts as first, so an empty first text leaves the
     * next one capitalized and with no separator. For example, "Moscow" then "Russia" gives
     * "Moscow, russia" here but "Moscow, Russia" through appendRaw.
     */
    public final void appendEscaped(String text) {
      if (builder.length() == 0) {
        builder.append(StringsKt.capitalize(text));
        return;
      }

      builder.append(", ").append(StringsKt.decapitalize(text));
    }

    public final void appendRaw(String text) {
      if (builder.length() == 0) {
        builder.append(StringsKt.capitalize(text));
        return;
      }

      builder.append(", ").append(text);
    }

    @Override
    public String toString() {
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "builder.toString()");
      return text;
    }
  }

  /** Whether no place filter is set (isEmpty, what the search sheet's toolbar reads): no country and no city. */
  public boolean isEmpty() {
    return countryId == 0 && cityId == 0;
  }
}
