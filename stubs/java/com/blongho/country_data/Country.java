// Stand-in for worldCountryData's Country (com.blongho.country_data): a country's display name and ISO alpha-2 code.
package com.blongho.country_data;

public class Country {
    private final String name;
    private final String alpha2;

    Country(String name, String alpha2) {
        this.name = name;
        this.alpha2 = alpha2;
    }

    public String getName() {
        return name;
    }

    public String getAlpha2() {
        return alpha2;
    }
}
