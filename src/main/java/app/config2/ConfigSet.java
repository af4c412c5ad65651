/*
 * Collects configuration entries into separate lists by kind, appended in call order, and keeps
 * providers unique by address. addProvider finds any earlier provider whose address matches
 * ignoring case, drops it from the list and from a map keyed by the address without its scheme and
 * one trailing slash, then stores the new one in both. The other add methods append with no
 * checks. The getters hand out the live lists, so changes made by callers show up here.
 */
package app.config2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ConfigSet {
    
    private List<Provider> providerList = new ArrayList<Provider> ();
    
    private List<SettingItem> settingList = new ArrayList<SettingItem> ();
    
    private List<BehaviorItem> behaviorList = new ArrayList<BehaviorItem> ();
    
    private List<NetworkItem> networkList = new ArrayList<NetworkItem> ();
    
    private List<InternalItem> internalList = new ArrayList<InternalItem> ();
    
    private List<SaasConfigItem> saasConfigList = new ArrayList<SaasConfigItem> ();
    
    private List<CloudConfigItem> cloudConfigList = new ArrayList<CloudConfigItem> ();
    
    private List<PremConfigItem> premConfigList = new ArrayList<PremConfigItem> ();
    
    private HashMap<String, Provider> addressMap = new HashMap<String, Provider> ();
    
    public ConfigSet () {}
    
    private Provider findProvider ( Provider provider ) {
        Provider result = null;
        for ( Provider node : providerList )
            if ( node.getAddress ().toLowerCase ().equals ( provider.getAddress ().toLowerCase () ) ) {
                result = node;
                break;
            }
        return result;
    }
    
    private String stripScheme ( String address ) {
        String urlPrefixRegex   = "^.*://",
               addressToCheck   = address;
        if ( Pattern.matches ( "^.*://.*", address ) ) {
            Pattern urlPrefixPattern = Pattern.compile ( urlPrefixRegex );
            addressToCheck = urlPrefixPattern.matcher ( addressToCheck ).replaceFirst ( "" );
        }
        return addressToCheck;
    }
    
    public void addProvider ( Provider provider )
    { // Prevent duplicate providers.
        //  If a provider with the same address is already in the list,
        //      remove it before adding the new one.
        Provider pv = findProvider ( provider );
        if ( pv != null  ) {
            providerList.remove ( pv );
            if ( addressMap != null )
                addressMap.remove ( stripScheme ( pv.getAddress () ).replaceAll ( "/$", "" ), pv );
        }
        
        providerList.add ( provider ); // add the provider to the list
        // Remove the '/' at the end so it doesn't affect matching
        if ( addressMap != null ) { // add the provider to the map
            String addressStr = stripScheme ( provider.getAddress () ).replaceAll ( "/$", "" );
            if ( addressMap.containsKey ( addressStr ) )
                addressMap.remove ( addressStr );
            addressMap.put ( addressStr, provider );
        }
    }
    
    public void addBehavior ( BehaviorItem behavior ) { behaviorList.add ( behavior ); }
    public void addCloudConfig ( CloudConfigItem cloudConfig ) { cloudConfigList.add ( cloudConfig ); }
    public void addInternal ( InternalItem internal ) { internalList.add ( internal ); }
    public void addNetwork ( NetworkItem network ) { networkList.add ( network ); }
    public void addPremConfig ( PremConfigItem premConfig ) { premConfigList.add ( premConfig ); }
    public void addSaasConfig ( SaasConfigItem saasConfig ) { saasConfigList.add ( saasConfig ); }
    public void addSetting ( SettingItem setting ) { settingList.add ( setting ); }
    
    public List<CloudConfigItem> getCloudConfigList ()  { return cloudConfigList; }
    public List<BehaviorItem> getBehaviorList ()        { return behaviorList; }
    public List<NetworkItem> getNetworkList ()          { return networkList; }
    public List<Provider> getProviderList ()            { return providerList; }
    public List<SettingItem> getSettingList ()          { return settingList; }
    public List<SaasConfigItem> getSaasConfigList ()    { return saasConfigList; }
}
