/*
 * Parses page-ranges text such as "1,3-5" into start and stop pairs and counts the pages covered
 * in pageCount.
 */
package ipp.attribute;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Special Case of the Range Attribute to deal witht the various way of
 * defining page ranges
 *
 */
@SuppressWarnings("serial")
public class PageRanges extends RangeAttribute {
  private static final String DELIM = ",";
  private static final Pattern RANGE_REGX = Pattern.compile("^(\\d+)([:-]?)(\\d+)?$");
  private int pageCount = 0;

  /**
   * Create a new instance
   */
  public PageRanges() {
    super("page-ranges");
  }
  
  /**
   * Create a new instance
   */
  public PageRanges(String pageRanges) throws IllegalArgumentException {
    super("page-ranges");
    if (pageRanges == null || pageRanges.isEmpty()) 
      return;
    // Whitespace is stripped before splitting on commas, so " 3 - 5 " reads as 3-5.
    String[] ranges = pageRanges.replaceAll("\\s*", "").split(DELIM);
    if (ranges == null || ranges.length == 0) 
      return;
    for (String section: ranges) {
      Matcher sectionMatch = RANGE_REGX.matcher(section);
      // A lone number n adds (n,n) and one page; a range adds (start,stop) and stop-start+1 pages,
      // so 3-5 adds 3 and 5-3 adds 1; "4-" or non-matching text is skipped, and a number too large
      // for int throws.
      if (sectionMatch.find()) {
        Integer start = Integer.parseInt(sectionMatch.group(1));
        String delim = sectionMatch.group(2);
        if (delim == null || delim.isEmpty()) {
          pageCount++;
          addPair(start, start);
        } else if (sectionMatch.group(3) != null) {
          Integer stop = Integer.parseInt(sectionMatch.group(3));
          addPair(start, stop);
          pageCount += Math.max(0, stop - start) + 1;
        }
      }
    }
  }
}
