/*
 * Stores display strings in three levels of maps, city → language → key → text. The add methods
 * create a missing level when first used, and a key's first value is never overwritten.
 * getCityString returns the caller's default when any level is missing.
 */
package com.melrivio.carshare.config;

import java.util.HashMap;

public class CityStrings
{
    public final HashMap<String, HashMap<String, HashMap<String, String>>> cityStrings = new HashMap<>();

    /**
     * Gets or creates the city's language map, and returns the stored map, so callers can fill it
     * in place.
     */
    public HashMap<String, HashMap<String, String>> addCity(String cityName)
    {
        if(!cityStrings.containsKey(cityName))
        {
            HashMap<String, HashMap<String, String>> langs = new HashMap<>();
            cityStrings.put(cityName, langs);
        }

        return cityStrings.get(cityName);
    }

    /**
     * Gets or creates the key map for one language of one city, creating the city first if needed.
     */
    public HashMap<String, String> addLanguage(String cityName, String languageName)
    {
        HashMap<String, HashMap<String, String>> city = addCity(cityName);

        if(!city.containsKey(languageName))
        {
            HashMap<String, String> strs = new HashMap<>();
            city.put(languageName, strs);
        }

        return city.get(languageName);
    }

    public void addTranslatedValue(String cityName, String languageName, String stringSlug, String string)
    {
        HashMap<String, String> language = addLanguage(cityName, languageName);

        // If the key is already present, the new value is dropped, so the first value loaded wins.
        if(!language.containsKey(stringSlug))
        {
            language.put(stringSlug, string);
        }
    }

    /**
     * Never creates entries. For example, an unknown city, an unknown language or a missing key
     * under a known language all return defaultString.
     */
    public String getCityString(String cityName, String languageName, String stringSlug, String defaultString)
    {
        HashMap<String, HashMap<String, String>> city = cityStrings.get(cityName);
        if(city != null)
        {
            HashMap<String, String> language = city.get(languageName);
            if(language != null && language.containsKey(stringSlug))
            {
                return language.get(stringSlug);
            }
        }

        return defaultString;
    }
}
