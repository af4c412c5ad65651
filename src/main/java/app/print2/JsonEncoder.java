/*
 * Turns a map of string keys and values into a JSON string.
 */
package app.print2;

import java.util.HashMap;

public interface JsonEncoder {
    public String toJson(HashMap<String, String> map);
}
