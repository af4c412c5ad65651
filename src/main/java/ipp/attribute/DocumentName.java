package ipp.attribute;

/**
 * DocumentName Attribute
 *
 */
public class DocumentName extends MultiValueAttribute {
  /**
   * Create a new instance
   */
  public DocumentName() {
    // Only the attribute name is passed; no value is added here.
    super("document-name");
  }
}
