package app.core;

/**
 * Service holder.
 */
public class ServiceHolder {

  /**
   * ServiceHolder.
   *
   * @param mapOverlayManager - a {@link MapOverlayManager}.
   */
  public ServiceHolder(MapOverlayManager mapOverlayManager) {

  }
}
