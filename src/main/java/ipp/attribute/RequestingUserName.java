/*
 * Builds a requesting-user-name attribute, either empty or holding one given name.
 */
package ipp.attribute;

/**
 * RequestingUserName attribute
 *
 */
public class RequestingUserName extends UriListAttribute {

  public RequestingUserName() {
    super("requesting-user-name");
  }

  /**
   * @param name
   */
  public RequestingUserName(String name) {
    super("requesting-user-name");
    this.addValue(name);
  }

}
