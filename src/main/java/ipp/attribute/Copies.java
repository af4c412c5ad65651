package ipp.attribute;

/**
 * Copies Attribute
 *
 */
public class Copies extends EnumAttribute {
  
  /**
   * Create a new instance
   */
  public Copies() {
    // Only the attribute name is passed; no value is added here.
    super("copies");
  }

}
