/*
 * Realm-backed model of a vehicle option with id, name and icon URL. Its accessors implement the
 * proxy interface, equality and hashing use all three fields, and toString prints a block whose
 * nested values are indented by formatNested.
 */
package app.core;

import java.util.Objects;

public class VehicleOption extends RealmObject implements VehicleOptionRealmProxyInterface {
   public Integer id;

   public String name;

   public String iconUrl;

   /**
    * Fields are reset through the setters rather than directly, so a subclass that overrides them
    * receives these calls.
    */
   public VehicleOption() {
      super();
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy)this).o();
      }

      this.setId(null);
      this.setName(null);
      this.setIconUrl(null);
   }

   @Override
   public void setId(Integer id) {
      this.id = id;
   }

   @Override
   public Integer getId() {
      return this.id;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public String getIconUrl() {
      return this.iconUrl;
   }

   @Override
   public void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
   }

   /**
    * Requires exactly the same runtime class, so instances of different classes are never equal
    * even when their fields match.
    */
   @Override
   public boolean equals(Object o) {
      boolean result;
      if (this == o) {
         result = true;
      } else if (o != null && this.getClass() == o.getClass()) {
         VehicleOption rlmVehicleOption = (VehicleOption) o;
         // Compares through the getters, so overridden accessors supply the values; a null field
         // equals only a null field.
         result = Objects.equals(this.getId(), rlmVehicleOption.getId()) && Objects.equals(this.getName(), rlmVehicleOption.getName()) && Objects.equals(this.getIconUrl(), rlmVehicleOption.getIconUrl());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Hashes the same three values that equals compares, so equal objects get equal hashes.
      return Objects.hash(this.getId(), this.getName(), this.getIconUrl());
   }

   @Override
   public String toString() {
      return Logger.begin("class RlmVehicleOption {\n", "    id: ").append(this.formatNested(this.getId())).append("\n").append("    name: ").append(this.formatNested(this.getName())).append("\n").append("    iconUrl: ").append(this.formatNested(this.getIconUrl())).append("\n").append("}").toString();
   }

   // indents every line after the first so nested values line up
   public final String formatNested(Object value) {
      // E.g. text "a\nb" becomes "a\n    b", and a null value prints as null.
      String s;
      if (value == null) {
         s = "null";
      } else {
         s = value.toString().replace("\n", "\n    ");
      }
      return s;
   }
}
