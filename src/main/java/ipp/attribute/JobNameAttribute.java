/*
 * A UriListAttribute named job-name; it adds nothing else.
 */
package ipp.attribute;

/**
 * JobName attribute
 */
public class JobNameAttribute extends UriListAttribute {

  public JobNameAttribute() {
    super("job-name");
  }
}
