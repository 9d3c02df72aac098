package app.core;

import java.io.IOException;
import java.util.List;

public final class MatchResponse extends MatchResponseBase {

    public MatchResponse(String code, String message, List<Matching> matchings, List<Tracepoint> tracepoints) {
        super(code, message, matchings, tracepoints);
    }

    public static final class MatchResponseAdapter extends JsonValueAdapter<MatchResult> {

        public final JsonMapper gson;
        public volatile JsonValueAdapter<String> stringAdapter;
        public volatile JsonValueAdapter<List<Matching>> matchingsAdapter;
        public volatile JsonValueAdapter<List<Tracepoint>> tracepointsAdapter;

        public MatchResponseAdapter(JsonMapper gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonOutput writer, MatchResult value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("code");
            if (((MatchResponseBase) value).code == null) {
                writer.nullValue();
            } else {
                JsonValueAdapter<String> adapter = stringAdapter;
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
                JsonValueAdapter<String> adapter = stringAdapter;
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
                JsonValueAdapter<List<Matching>> adapter = matchingsAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(TypeRef.getParameterized(List.class, Matching.class));
                    this.matchingsAdapter = adapter;
                }
                adapter.write(writer, ((MatchResponseBase) value).matchings);
            }
            writer.name("tracepoints");
            if (((MatchResponseBase) value).tracepoints == null) {
                writer.nullValue();
            } else {
                JsonValueAdapter<List<Tracepoint>> adapter = tracepointsAdapter;
                if (adapter == null) {
                    adapter = gson.getAdapter(TypeRef.getParameterized(List.class, Tracepoint.class));
                    this.tracepointsAdapter = adapter;
                }
                adapter.write(writer, ((MatchResponseBase) value).tracepoints);
            }
            writer.endObject();
        }

        @Override
        public MatchResult read(JsonInput reader) throws IOException {
            final JsonTokenType token = reader.peek();
            if (JsonTokenType.NULL == token) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            String code = null;
            String message = null;
            List<Matching> matchings = null;
            List<Tracepoint> tracepoints = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonTokenType.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "code": {
                        JsonValueAdapter<String> adapter = stringAdapter;
                        if (adapter == null) {
                            adapter = gson.getAdapter(String.class);
                            stringAdapter = adapter;
                        }
                        code = adapter.read(reader);
                        break;
                    }
                    case "message": {
                        JsonValueAdapter<String> adapter = stringAdapter;
                        if (adapter == null) {
                            adapter = gson.getAdapter(String.class);
                            stringAdapter = adapter;
                        }
                        message = adapter.read(reader);
                        break;
                    }
                    case "matchings": {
                        JsonValueAdapter<List<Matching>> adapter = matchingsAdapter;
                        if (adapter == null) {
                            adapter = gson.getAdapter(TypeRef.getParameterized(List.class, Matching.class));
                            this.matchingsAdapter = adapter;
                        }
                        matchings = adapter.read(reader);
                        break;
                    }
                    case "tracepoints": {
                        JsonValueAdapter<List<Tracepoint>> adapter = tracepointsAdapter;
                        if (adapter == null) {
                            adapter = gson.getAdapter(TypeRef.getParameterized(List.class, Tracepoint.class));
                            this.tracepointsAdapter = adapter;
                        }
                        tracepoints = adapter.read(reader);
                        break;
                    }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new MatchResponse(code, message, matchings, tracepoints);
        }
    }
}
