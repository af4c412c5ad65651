/*
 * Holds one SaasConfig name and value pair, set once in the constructor and read back through
 * getters.
 */
package app.config2;

public class SaasConfigItem extends ConfigSet {
    
    private String name;
    private String value;
    
    public SaasConfigItem ( String name, String value ) {
        this.name = name;
        this.value = value;
    }

    public String getName () { return name; }
    public String getValue () { return value; }
}
