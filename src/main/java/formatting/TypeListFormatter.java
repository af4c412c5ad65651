package formatting;

/**
 * Turns a comma-separated list of file extensions into the text shown in the supported-types
 * dialog: "pdf,jpg, png" gives "PDF, JPG, PNG".
 */
public class TypeListFormatter {
    public String format(String types) {
        StringBuilder sb = new StringBuilder();
        for (String type : types.split(",")) {
            String t = type.trim();
            if (t.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(t.toUpperCase());
        }
        return sb.toString();
    }
}
