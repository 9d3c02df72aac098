/*
 * Holds origin, name and timestamp in the inherited fields plus an active flag; new instances
 * start inactive, and the second constructor copies all four values from another instance.
 */
package app.core;

public final class UserPropertyDetails extends AppMeasurementInfo {
   public boolean active;

   public UserPropertyDetails(String origin, String name, long timestamp) {
      super();
      this.a = origin;
      this.b = name;
      this.c = timestamp;
      this.active = false;
   }

   public UserPropertyDetails(UserPropertyDetails details) {
      super();
      this.a = details.a;
      this.b = details.b;
      this.c = details.c;
      this.active = details.active;
   }
}
