/*
 * Provides the five print-scaling keywords as shared constants, each holding its one word as a
 * value; the private constructor throws IllegalArgumentException for any other word.
 */
package ipp.attribute;

@SuppressWarnings("serial")
public class PrintScaling extends TextListAttribute {
  public static final PrintScaling AUTO = new PrintScaling("auto");
  public static final PrintScaling AUTO_FIT = new PrintScaling("auto-fit");
  public static final PrintScaling FILL = new PrintScaling("fill");
  public static final PrintScaling FIT = new PrintScaling("fit");
  public static final PrintScaling NONE = new PrintScaling("none");
  
  /**
   * Create a new instance
   */
  private PrintScaling(String scaleType) throws IllegalArgumentException {
    super("print-scaling");
    if (!(
           scaleType.equals("auto")     || scaleType.equals("auto-fit") ||
           scaleType.equals("fill")     || scaleType.equals("fit") ||
           scaleType.equals("none")
        ))
      throw new IllegalArgumentException();
    addValue(scaleType);
  }

}
