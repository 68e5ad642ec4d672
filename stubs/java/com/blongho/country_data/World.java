// Stand-in for worldCountryData's World (com.blongho.country_data): countries from java.util.Locale, flags from app drawables.
package com.blongho.country_data;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class World {
    private static Context appContext;
    private static List<Country> countries;

    private World() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Every ISO 3166 country Locale knows, named in the default locale and sorted by name. */
    public static synchronized List<Country> getAllCountries() {
        if (countries == null) {
            List<Country> list = new ArrayList<>();
            for (String code : Locale.getISOCountries()) {
                list.add(new Country(new Locale("", code).getDisplayCountry(), code));
            }
            Collator collator = Collator.getInstance();
            Collections.sort(list, (a, b) -> collator.compare(a.getName(), b.getName()));
            countries = Collections.unmodifiableList(list);
        }
        return countries;
    }

    /**
     * The drawable of the country's flag: the app drawable named "flag_" + the lower-case alpha-2
     * code (this stand-in ships no images of its own), else the app's plain placeholder flag
     * (signin_ic_country_flag), as the library gives its globe for a country without a flag; 0 when
     * init was not called.
     */
    public static int getFlagOf(String alpha2) {
        if (appContext == null || alpha2 == null) {
            return 0;
        }
        int flag = appContext.getResources().getIdentifier(
                "flag_" + alpha2.toLowerCase(Locale.ROOT), "drawable", appContext.getPackageName());
        return flag != 0 ? flag : appContext.getResources().getIdentifier(
                "signin_ic_country_flag", "drawable", appContext.getPackageName());
    }
}
