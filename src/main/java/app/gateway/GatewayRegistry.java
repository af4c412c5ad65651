/*
 * Lazily created singleton that holds one fixed ServerGateway per environment, built once with the
 * registry and handed out by reference. Production, development, test and staging gateways each
 * get their own getter, while getGateways returns only the three production ones as a fresh
 * ordered map. ServerLocalDataSource.getGateway uses the getters to turn a stored data-center name
 * into a gateway and falls back to getAutoGateway. setAutoGateway is the only way to change an
 * entry after construction, and it affects both the fallback and later getGateways results.
 */
package app.gateway;

import java.util.LinkedHashMap;

public class GatewayRegistry {

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see the
     * instance only after it is fully constructed.
     */
    private static volatile GatewayRegistry INSTANCE;

    // Production gateways
    private ServerGateway _autoGateway = new ServerGateway("auto", "https://api.printcloud.example/" , "https://idp.printcloud.example/" , "https://api.printcloud.example/", "");
    /**
     * The first argument repeats the key that getGateways uses and the data-center string that
     * ServerLocalDataSource.getGateway compares against, here "americas".
     */
    private ServerGateway _americasGateway = new ServerGateway("americas", "https://api.us.printcloud.example/", "https://idp.us.printcloud.example/", "https://api.us.printcloud.example/", "");
    private ServerGateway _europeGateway = new ServerGateway("europe", "https://api.eu.printcloud.example/", "https://idp.eu.printcloud.example/", "https://api.eu.printcloud.example/", "");

    // Development gateways
    private ServerGateway _devGateway = new ServerGateway("dev", "https://pm.dev.cloud.printstage.example/printing/", "https://idp.dev.cloud.printstage.example/", "https://api.dev.cloud.printstage.example/", "https://api.k8s.dev.cloud.printstage.example/");

    // Test gateways
    private ServerGateway _qaGateway = new ServerGateway("qa", "https://api.qa.printcloud.example/", "https://idp.qa.printcloud.example/", "https://api.qa.printcloud.example/", "");

    /**
     * Reached only through getTriforceGateway, which getGateway selects for the data center
     * "triforce".
     */
    private ServerGateway _triforceGateway = new ServerGateway("triforce", "https://api.k8s.dev.cloud.printstage.example/pm/", "https://idp.dev.cloud.printstage.example/", "https://api.dev.cloud.printstage.example/", "https://api.k8s.dev.cloud.printstage.example/");
    private ServerGateway _k8sV2ProxyGateway = new ServerGateway("k8sv2proxy", "https://api.k8s.dev.cloud.printstage.example/pmv2proxy/printing/", "https://idp.k8s.dev.cloud.printstage.example/", "https://api.k8s.dev.cloud.printstage.example/", "https://api.k8s.dev.cloud.printstage.example/");

    // Staging Gateways
    private ServerGateway _autoStagingGateway = new ServerGateway("auto_staging", "https://pm.cloud.printstage.example/printing/", "https://idp.cloud.printstage.example/", "https://api.cloud.printstage.example/", "");
    /**
     * Staging entries are selected by getGateway for "us_staging" and "eu_staging", and for
     * "auto_staging" on the line above; none of them appear in getGateways.
     */
    private ServerGateway _usStagingGateway = new ServerGateway("us_staging", "https://pm.us.cloud.printstage.example/printing/", "https://idp.us.cloud.printstage.example/", "https://api.us.cloud.printstage.example/", "");
    private ServerGateway _euStagingGateway = new ServerGateway("eu_staging", "https://pm.eu.cloud.printstage.example/printing/", "https://idp.eu.cloud.printstage.example/", "https://api.eu.cloud.printstage.example/", "");

    /**
     * Private so that getInstance is the only place a registry is created.
     */
    private GatewayRegistry() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating a registry.
     */
    public static GatewayRegistry getInstance() {
        if (INSTANCE == null) {
            synchronized (GatewayRegistry.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GatewayRegistry();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Builds a new map on every call, so a caller that adds or removes entries leaves the registry
     * untouched. LinkedHashMap keeps the order auto, americas, europe for display, and because the
     * fields are read at call time, a gateway installed by setAutoGateway shows up under "auto".
     */
    public LinkedHashMap<String, ServerGateway> getGateways() {
        LinkedHashMap<String, ServerGateway> map = new LinkedHashMap<String, ServerGateway>();
        map.put("auto", _autoGateway);
        map.put("americas", _americasGateway);
        map.put("europe", _europeGateway);
        return map;
    }

    public ServerGateway getAmericasGateway() {
        return _americasGateway;
    }

    public ServerGateway getAutoGateway() {
        return _autoGateway;
    }

    public ServerGateway getAutoStagingGateway() {
        return _autoStagingGateway;
    }

    public ServerGateway getDevGateway() {
        return _devGateway;
    }

    public ServerGateway getEuStagingGateway() {
        return _euStagingGateway;
    }

    public ServerGateway getEuropeGateway() {
        return _europeGateway;
    }

    public ServerGateway getQaGateway() {
        return _qaGateway;
    }

    public ServerGateway getTriforceGateway() {
        return _triforceGateway;
    }

    public ServerGateway getUsStagingGateway() {
        return _usStagingGateway;
    }

    /**
     * Replaces the gateway returned by getAutoGateway and listed under "auto" in getGateways. The
     * argument is stored exactly as passed, with no check.
     */
    public void setAutoGateway(ServerGateway autoGateway) {
        _autoGateway = autoGateway;
    }
}
