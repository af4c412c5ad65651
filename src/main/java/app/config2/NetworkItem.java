/*
 * Holds one network name and value pair, set in the constructor and read back through getters.
 */
package app.config2;

public class NetworkItem extends ConfigSet {
    
    private String name;
    private String value;
    
    public NetworkItem ( String name, String value ) {
        this.name = name;
        this.value = value;
    }

    public String getName () { return name; }
    public String getValue () { return value; }
}
