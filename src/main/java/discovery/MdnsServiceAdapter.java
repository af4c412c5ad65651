package discovery;

import javax.jmdns.ServiceInfo;

/**
 * Reads what the network search needs from an IPP service's TXT record: "Scan" and "Color" (T or
 * F) and the maker in "usb_MFG" (a printer of another maker is a third-party printer).
 */
public class MdnsServiceAdapter {

    private final ServiceInfo _info;

    public MdnsServiceAdapter(ServiceInfo info) {
        _info = info;
    }

    public boolean getScanner() {
        return "T".equalsIgnoreCase(_info.getPropertyString("Scan"));
    }

    public boolean getColor() {
        return "T".equalsIgnoreCase(_info.getPropertyString("Color"));
    }

    public boolean getThirdParty() {
        String maker = _info.getPropertyString("usb_MFG");
        return maker == null || !maker.toLowerCase().contains("dranotia");
    }
}
