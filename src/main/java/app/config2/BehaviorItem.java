/*
 * Holds one behavior name and value pair, both fixed at construction and exposed only through
 * getters.
 */
package app.config2;

public class BehaviorItem extends ConfigSet {
    
    private String behavior;
    
    private String value;
    
    public BehaviorItem ( String behavior, String value ) {
        this.behavior = behavior;
        this.value = value;
    }

    public String getBehavior () { return behavior; }
    public String getValue () { return value; }
}
