// Stand-in for uk.co.deanwild.materialshowcaseview.shape.RectangleShape (MaterialShowcaseView
// library, not served from Maven Central). Only the constructor the app calls.
package uk.co.deanwild.materialshowcaseview.shape;

public class RectangleShape {

  public final int width;
  public final int height;

  public RectangleShape(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
