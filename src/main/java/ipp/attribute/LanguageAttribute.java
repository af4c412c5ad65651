package ipp.attribute;

/**
 * Natural language attribute holding the en-us value.
 */
public class LanguageAttribute extends NaturalLanguageAttribute {

  public LanguageAttribute() {
    addValue("en-us");
  }
}
