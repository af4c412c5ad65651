package ipp.attribute;

/**
 * requested-attributes: the keywords a Get-Printer-Attributes request asks for.
 */
public class IppRequestedAttributes extends TextListAttribute {

  public IppRequestedAttributes() {
    super("requested-attributes");
  }

  @Override
  public void addValue(String value) {
    super.addValue(value);
  }
}
