/*
 * Loads app settings from JSON in three ways. init parses the bundled configuration resource into
 * the static config field. getRemoteConfiguration fetches a second document from the URL found in
 * that config. getEmbededCityStrings reads the bundled city string table through a custom
 * deserializer. init must run before getConfiguration or getRemoteConfiguration are useful, and
 * every method turns a read or parse failure into a null result instead of throwing.
 */
package com.melrivio.carshare.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrivio.android.carsharing.vancouver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BuildConfigurationUtils {
    /**
     * Shared by the whole process and null until init parses successfully. A failed init leaves
     * whatever value was there before.
     */
    public static Configuration config;

    public static Configuration getConfiguration()
    {
        return config;
    }

    /**
     * Get configuration from remote server.
     * @return The configuration
     */
    public static RemoteConfiguration getRemoteConfiguration() {
        // Throws NullPointerException if init has not filled config or the JSON has no urls
        // section. A null or empty URL returns null without any network call.
        String remoteConfigurationUrl = config.getUrls().getAppConfiguration();
        if(TextUtils.isEmpty(remoteConfigurationUrl)) return null;

        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(remoteConfigurationUrl);
        Request request = requestBuilder.build();

        // execute() blocks until the server answers, so this method must be called off the UI
        // thread.
        Call call = client.newCall(request);

        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // Only IOException is turned into null here. Other runtime exceptions from the call
            // reach the caller.
            return null;
        }

        // The body is read and parsed whatever the HTTP status code is.
        InputStream inputStream  = response.body().byteStream();
        Writer writer = new StringWriter();
        RemoteConfiguration remoteConfig = null;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = br.readLine();
            while( line != null) {
                // Lines are joined without separators. This is enough for JSON, where line breaks
                // are only whitespace between tokens.
                writer.write(line);
                line = br.readLine();
            }

            Gson gson = new GsonBuilder().create();
            // Bad JSON or a read error is caught just below, which leaves remoteConfig null.
            remoteConfig = gson.fromJson(writer.toString(), RemoteConfiguration.class);
        } catch (Exception e) {
        } finally{
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }

        return remoteConfig;
    }

    public static void init(Context context)
    {
        int resourceId = R.raw.configuration;

        InputStream inputStream  = context.getResources().openRawResource(resourceId);
        Writer writer = new StringWriter();

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = br.readLine();
            while( line != null) {
                writer.write(line);
                // Unlike the remote reader, this keeps the line breaks.
                writer.write("\n");
                line = br.readLine();
            }

            Gson gson = new GsonBuilder().create();
            // If parsing throws, config keeps its previous value.
            config = gson.fromJson(writer.toString(), Configuration.class);
        } catch (Exception e) {
        } finally{
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads JSON nested three levels deep, city → language → key → text, into a CityStrings. For
     * example, {"cityA":{"en":{"title":"Hi"}}} stores "Hi" under cityA/en/title. A level that is
     * not an object, or a leaf that is not a primitive, throws from getAsJsonObject or
     * getAsString.
     */
    public static class CityStringsDeserializer
            implements JsonDeserializer<CityStrings>
    {
        @Override
        public CityStrings deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException
        {
            JsonObject jsonObject = json.getAsJsonObject();
            CityStrings cityStrings = new CityStrings();

            for(java.util.Map.Entry<String, JsonElement> city : jsonObject.entrySet()){
                String cityName = city.getKey();

                for(java.util.Map.Entry<String, JsonElement> language : city.getValue().getAsJsonObject().entrySet()){
                    String languageName = language.getKey();

                    for(java.util.Map.Entry<String, JsonElement> string : language.getValue().getAsJsonObject().entrySet()){
                        String stringSlug = string.getKey();
                        String untranslatedString = string.getValue().getAsString();

                        // Passed through addTranslatedValue, so if a key appears twice for the
                        // same city and language, the first value stays.
                        cityStrings.addTranslatedValue(cityName, languageName, stringSlug, untranslatedString);
                    }
                }
            }

            return cityStrings;
        }
    }

    /**
     * A new Gson with the custom deserializer is built on each call. Any parse or read failure is
     * swallowed and returns null.
     */
    public static CityStrings getEmbededCityStrings(Context context)
    {
        int resourceId = R.raw.city_strings;

        InputStream inputStream  = context.getResources().openRawResource(resourceId);
        CityStrings cityStrings = null;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            GsonBuilder gb = new GsonBuilder();

            gb.registerTypeAdapter(CityStrings.class, new CityStringsDeserializer());
            Gson gson = gb.create();

            cityStrings = gson.fromJson(br, CityStrings.class);
        } catch (Exception e) {

        } finally{
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }

        return cityStrings;
    }
}
