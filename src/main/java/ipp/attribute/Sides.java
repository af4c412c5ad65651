/*
 * Creates a sides attribute with no values of its own.
 */
package ipp.attribute;

public class Sides extends TextListAttribute {

  public Sides() {
    super("sides");
  }
}
