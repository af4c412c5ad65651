/*
 * Holds one PremConfig name and value pair, set at construction and not exposed by getters.
 */
package app.config2;

public class PremConfigItem extends ConfigSet {
    
    private String name;
    
    private String value;
    
    public PremConfigItem ( String name, String value ) {
        this.name = name;
        this.value = value;
    }
}
