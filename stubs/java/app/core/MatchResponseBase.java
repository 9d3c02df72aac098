package app.core;

import com.mapbox.api.matching.v5.models.MapMatchingMatching;
import com.mapbox.api.matching.v5.models.MapMatchingResponse;
import com.mapbox.api.matching.v5.models.MapMatchingTracepoint;
import java.util.List;

/**
 * Compile-only stand-in for the package-private AutoValue base ($AutoValue_MapMatchingResponse) of
 * mapbox-sdk-services' MapMatchingResponse, extended by the unreached MatchResponse. Members are
 * the ones its callers use; nothing in the app reaches it.
 */
public abstract class MatchResponseBase extends MapMatchingResponse {
  public final String code;
  public final String message;
  public final List<MapMatchingMatching> matchings;
  public final List<MapMatchingTracepoint> tracepoints;

  public MatchResponseBase(String code, String message, List<MapMatchingMatching> matchings, List<MapMatchingTracepoint> tracepoints) {
    this.code = code;
    this.message = message;
    this.matchings = matchings;
    this.tracepoints = tracepoints;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public List<MapMatchingMatching> matchings() {
    return matchings;
  }

  @Override
  public List<MapMatchingTracepoint> tracepoints() {
    return tracepoints;
  }

  @Override
  public MapMatchingResponse.Builder toBuilder() {
    return MapMatchingResponse.builder().code(code).message(message).matchings(matchings).tracepoints(tracepoints);
  }
}
