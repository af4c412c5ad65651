/*
 * An enum attribute whose name is fixed to "number-up".
 */
package ipp.attribute;

/**
 * NumberUp attribute
 */
public class NumberUpAttribute extends EnumAttribute {

  public NumberUpAttribute() {
    super("number-up");
  }
}
