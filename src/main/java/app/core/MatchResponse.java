/*
 * Gson adapter for map-matching responses. write emits an object with code, message, matchings and
 * tracepoints, and read builds a MatchResponse from the same four keys. Element adapters are
 * fetched from the shared Gson on first use and cached in volatile fields that both directions
 * reuse, so only the first call of each kind pays for the lookup. MatchResponse itself only
 * forwards its four values to MatchResponseBase.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mapbox.api.matching.v5.models.MapMatchingMatching;
import com.mapbox.api.matching.v5.models.MapMatchingResponse;
import com.mapbox.api.matching.v5.models.MapMatchingTracepoint;

import java.io.IOException;
import java.util.List;

public final class MatchResponse extends MatchResponseBase {

    public MatchResponse(String code, String message, List<MapMatchingMatching> matchings, List<MapMatchingTracepoint> tracepoints) {
        super(code, message, matchings, tracepoints);
    }

    public static final class MatchResponseAdapter extends TypeAdapter<MapMatchingResponse> {

        public final Gson gson;
        /**
         * Shared by code and message because both are strings. Two threads may both find it null
         * and look it up, and each then stores an adapter from the same Gson.
         */
        public volatile TypeAdapter<String> stringAdapter;
        public volatile TypeAdapter<List<MapMatchingMatching>> matchingsAdapter;
        public volatile TypeAdapter<List<MapMatchingTracepoint>> tracepointsAdapter;

        public MatchResponseAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, MapMatchingResponse value) throws IOException {
            // A null response is written as JSON null rather than as an empty object.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("code");
            // Fields are read through a MatchResponseBase cast, so value must be of that type. A
            // null field is written with nullValue; otherwise the cached adapter writes it.
            if (((MatchResponseBase) value).code == null) {
                writer.nullValue();
            } else {
                // Lazy cache: the volatile field is read once into a local, filled from gson on a
                // miss, and the local is used, so a concurrent write to the field cannot change
                // the adapter mid-call.
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(writer, ((MatchResponseBase) value).code);
            }
            writer.name("message");
            if (((MatchResponseBase) value).message == null) {
                writer.nullValue();
            } else {
                TypeAdapter<String> adapter = stringAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(String.class);
                    stringAdapter = adapter;
                }
                adapter.write(writer, ((MatchResponseBase) value).message);
            }
            writer.name("matchings");
            if (((MatchResponseBase) value).matchings == null) {
                writer.nullValue();
            } else {
                TypeAdapter<List<MapMatchingMatching>> adapter = matchingsAdapter;
                if (adapter == null) {
                    // TypeToken.getParameterized keeps the List element type, so Gson returns an
                    // adapter that writes each MapMatchingMatching rather than treating them as
                    // raw objects.
                    adapter = (TypeAdapter<List<MapMatchingMatching>>) gson.getAdapter(TypeToken.getParameterized(List.class, MapMatchingMatching.class));
                    this.matchingsAdapter = adapter;
                }
                adapter.write(writer, ((MatchResponseBase) value).matchings);
            }
            writer.name("tracepoints");
            if (((MatchResponseBase) value).tracepoints == null) {
                writer.nullValue();
            } else {
                TypeAdapter<List<MapMatchingTracepoint>> adapter = tracepointsAdapter;
                if (adapter == null) {
                    adapter = (TypeAdapter<List<MapMatchingTracepoint>>) gson.getAdapter(TypeToken.getParameterized(List.class, MapMatchingTracepoint.class));
                    this.tracepointsAdapter = adapter;
                }
                adapter.write(writer, ((MatchResponseBase) value).tracepoints);
            }
            writer.endObject();
        }

        @Override
        public MapMatchingResponse read(JsonReader reader) throws IOException {
            // A JSON null at the top level yields null instead of a response.
            final JsonToken token = reader.peek();
            if (JsonToken.NULL == token) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            String code = null;
            String message = null;
            List<MapMatchingMatching> matchings = null;
            List<MapMatchingTracepoint> tracepoints = null;
            // Keys may come in any order. If a key repeats, the later value overwrites the earlier
            // one.
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Null members are consumed and skipped, so an explicit null and an absent key
                // both leave the local at null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // Example: {"code":"Ok","extra":1,"message":null} gives code "Ok" and null
                // message, matchings and tracepoints; extra is skipped.
                switch (name) {
                    case "code": {
                        TypeAdapter<String> adapter = stringAdapter;
                        if (adapter == null) {
                            adapter = gson.getAdapter(String.class);
                            stringAdapter = adapter;
                        }
                        code = adapter.read(reader);
                        break;
                    }
                    case "message": {
                        TypeAdapter<String> adapter = stringAdapter;
                        if (adapter == null) {
                            adapter = gson.getAdapter(String.class);
                            stringAdapter = adapter;
                        }
                        message = adapter.read(reader);
                        break;
                    }
                    case "matchings": {
                        TypeAdapter<List<MapMatchingMatching>> adapter = matchingsAdapter;
                        if (adapter == null) {
                            adapter = (TypeAdapter<List<MapMatchingMatching>>) gson.getAdapter(TypeToken.getParameterized(List.class, MapMatchingMatching.class));
                            this.matchingsAdapter = adapter;
                        }
                        matchings = adapter.read(reader);
                        break;
                    }
                    case "tracepoints": {
                        TypeAdapter<List<MapMatchingTracepoint>> adapter = tracepointsAdapter;
                        if (adapter == null) {
                            adapter = (TypeAdapter<List<MapMatchingTracepoint>>) gson.getAdapter(TypeToken.getParameterized(List.class, MapMatchingTracepoint.class));
                            this.tracepointsAdapter = adapter;
                        }
                        tracepoints = adapter.read(reader);
                        break;
                    }
                    default:
                        // skipValue consumes an unknown member of any shape, including nested
                        // objects and arrays, so the reader stays aligned on the next name.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Any object, even {}, becomes a MatchResponse, with every key not found left null.
            return new MatchResponse(code, message, matchings, tracepoints);
        }
    }
}
