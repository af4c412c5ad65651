/*
 * Describes one provider by address, name, type and an auto-discovery flag, all settable.
 * repairFields normalises them in place: it fills a missing or empty name from a non-empty
 * address, blanks any unaccepted type, and strips "/mobile" from "server-premise" addresses.
 */
package app.config2;

public class Provider extends ConfigSet {
    
    private String address;
    
    private boolean autoDiscovery;
    
    private String name;
    
    private String type;

    /**
     * Accepts only the exact, case-sensitive strings "printer", "server" and "server-premise";
     * null is rejected.
     */
    private boolean isValidType ( String type )
    { return ( ( type != null ) && ( type.equals ( "printer" ) || type.equals ( "server" ) || type.equals
        ( "server-premise" ) ) );
    }
    
    public void repairFields ()
    {
        String name = getName (), address = getAddress (), type = getType ();
        //  If name is not defined, then set to address.
        if ( ( name == null ) && ( address != null )
                && !address.isEmpty () )
            setName ( address );
        //  If name exists but is empty, then set to address.
        if ( ( name != null ) && name.isEmpty () && ( address != null )
                && !address.isEmpty () )
            setName ( address );
        if ( !isValidType ( type ) ) setType ( "" );
        
        //  If the server is on-premise, remove /mobile.
        if ( "server-premise".equals ( type ) ) {
            this.address = this.address.replace ( "/mobile", "" );
        }
    }
    
    public String getAddress () { return address; }
    public String getName () { return name; }
    public String getType () { return type; }
    public boolean isAutoDiscovery () { return autoDiscovery; }
    public void setAddress ( String address ) { this.address = address; }
    public void setAutoDiscovery ( boolean autoDiscovery ) { this.autoDiscovery = autoDiscovery; }
    public void setName ( String name ) { this.name = name; }
    public void setType ( String type ) { this.type = type; }
}
