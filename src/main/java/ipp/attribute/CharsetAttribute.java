package ipp.attribute;

/**
 * Charset attribute holding the utf-8 value.
 *
 */
public class CharsetAttribute extends AttributesGroup {
  
  /**
   * Create a new instance
   */
  public CharsetAttribute() {
    // The implicit super() has already set the name "attributes-charset" and created the list this
    // value goes into.
    addValue("utf-8");
  }
}
