/*
 * Provides four shared orientation-requested attributes holding the integers 3 to 6; the private
 * constructor keeps other values from being made outside this class.
 */
package ipp.attribute;

/**
 * OrientationRequested attribute
 *
 */
@SuppressWarnings("hiding")
public class OrientationRequested extends IntegerAttribute {
  public static final OrientationRequested PORTRAIT = new OrientationRequested(3);
  public static final OrientationRequested LANDSCAPE = new OrientationRequested(4);
  public static final OrientationRequested REVERSE_LANDSCAPE = new OrientationRequested(5);
  public static final OrientationRequested REVERSE_PORTRAIT = new OrientationRequested(6);
  
  private OrientationRequested(Integer i) {
    super("orientation-requested");
    addValue(i);
  }

}
