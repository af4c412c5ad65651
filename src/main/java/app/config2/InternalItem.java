/*
 * Holds an internal name and value pair set at construction, without getters.
 */
package app.config2;

public class InternalItem extends ConfigSet {
    
    private String name;
    private String value;
    
    public InternalItem ( String name, String value ) {
        this.name = name;
        this.value = value;
    }
}
