/*
 * Holds one setting name and value pair, set in the constructor and read back through getters.
 */
package app.config2;

public class SettingItem extends ConfigSet {
    
    private String name;
    private String value;
    
    public SettingItem ( String name, String value ) {
        this.name = name;
        this.value = value;
    }

    public String getName () { return name; }
    public String getValue () { return value; }
}
