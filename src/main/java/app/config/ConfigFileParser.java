/*
 * Builds a ConfigSet from one of two sources: an XML stream through parse, or an Android Bundle of
 * flat keys through parseBundle. On the XML path, readConfig hands each known section element to a
 * reader method. Each reader pulls child elements with readTextElement and passes unwanted
 * children to skip. On the Bundle path, each key is sorted into a section by sectionOf. Settings
 * from both paths go through normalizeSetting, and provider entries become Provider objects. Both
 * entry points put a new ConfigSet in the shared entries field before filling it, and the reader
 * methods add into that field.
 */
package app.config;

import android.os.Bundle;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.config2.BehaviorItem;
import app.config2.CloudConfigItem;
import app.config2.ConfigSet;
import app.config2.InternalItem;
import app.config2.NetworkItem;
import app.config2.PremConfigItem;
import app.config2.Provider;
import app.config2.SaasConfigItem;
import app.config2.SettingItem;

import app.log.FileLogger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigFileParser {
    /**
     * Passing a null namespace to require means the namespace is not checked; only the event type
     * and element name are.
     */
    private static final String namespace = null;
    private static final String TAG = "ConfigFileParser";

    /**
     * Set being filled by the current parse or parseBundle call; each call replaces it, so readers
     * must only run after one of those entry points has set it.
     */
    private ConfigSet entries = null;

    /**
     * Maps a flat Bundle key to a section name by ordered tests, so order decides ties:
     * "supports-x" is a setting and "premise-server-ssl-port" is network by exact match.
     * "address-lab" is a provider key, and an unlisted "custom-port" reaches the last test and is
     * network. Returns "" for anything else, which parseBundle ignores.
     */
    private String sectionOf(String key) {

        if (     key.contains("supports")
                 || key.equalsIgnoreCase("add-providers")
                 || key.equalsIgnoreCase("delete-providers")
                 || key.equalsIgnoreCase("eula")
                 || key.equalsIgnoreCase("terms-of-use")
                 || key.equalsIgnoreCase("easy-saas")
                 || key.equalsIgnoreCase("quick-print-release")
                 || key.equalsIgnoreCase("quick-print-release-type")
                 || key.equalsIgnoreCase("ignore-printer-state")
                 || key.equalsIgnoreCase("allow-cert-issuers"))
            return "settings";

        if (key.equalsIgnoreCase("import-configList"))
            return "behavior";

        if (     key.equalsIgnoreCase("direct-printing-port")
                 || key.equalsIgnoreCase("premise-server-ssl-port")
                 || key.equalsIgnoreCase("secure-print-release-port")
                 || key.equalsIgnoreCase("printer-capabilities-data-port")
                 || key.equalsIgnoreCase("web-port"))
            return "network";

        if (key.equalsIgnoreCase("api-gateway")
                 || key.equalsIgnoreCase("idp-gateway")
                 || key.equalsIgnoreCase("lpm-gateway")
                 || key.equalsIgnoreCase("auth-url"))
            return "saas-server-config";

        if (key.equalsIgnoreCase("sso-url")
                 || key.equalsIgnoreCase("sso-client-id")
                 || key.equalsIgnoreCase("sso-secret"))
            return "premise-server-config";

        if (key.equalsIgnoreCase("data-center"))
            return "cloud-config";

        // "add-providers" and "delete-providers" were already taken as settings above, so only
        // other keys containing "providers" land here.
        if (     key.contains("address")
                 || key.contains("type-")
                 || key.contains("auto-discover")
                 || key.contains("providers"))
            return "provider";

        // Catch-all for port keys not listed above; it must come after the provider test so
        // "address-…-port" style keys stay provider keys.
        if (key.contains("-port"))
            return "network";

        return "";
    }

    /**
     * Gathers one provider's values from keys built as "address-<name>", "type-<name>" and
     * "auto-discover-<name>". For name "lab" it reads "address-lab", "type-lab" and
     * "auto-discover-lab". Returns an empty map when the address key is absent; otherwise type and
     * auto-discover default to "" when their keys are missing.
     */
    private HashMap<String,String> collectProviderFields(String providerName, Bundle bundle) {

        HashMap<String, String> entry = new HashMap<>();

        String addressKey = "address-"+providerName;
        if (bundle.containsKey(addressKey)) {
            entry.put("address", bundle.getString(addressKey));

            String typeKey = "type-"+providerName;
            String autoDiscoverKey = "auto-discover-"+providerName;

            if (bundle.containsKey(typeKey))
                entry.put("providerType", bundle.getString(typeKey));
            else
                entry.put("providerType", "");

            if (bundle.containsKey(autoDiscoverKey))
                entry.put("auto-discover", bundle.getString(autoDiscoverKey));
            else
                entry.put("auto-discover", "");
        }
        return entry;
    }

    private ArrayList<Provider> parseProviderList(String value) {

        ArrayList<Provider> providers = new ArrayList<Provider>();

        value = value.trim();
        String[] entries = value.split(";");
        for(String entry: entries) {
            entry = entry.trim();
            String[] fields = entry.split(",");

            Provider provider = new Provider();

            String name = "";
            String providerType = "";
            String address = "";
            String autoDiscover = "";
            String type = "";

            for(String field: fields) {
                field = field.trim();
                if (field.contains("name"))
                    name = extractValue(field, "name");
                else if (field.contains("address"))
                    address = extractValue(field, "address");
                else if (field.contains("type"))
                    type = extractValue(field, "type");
                else if (field.contains("auto-discover"))
                    autoDiscover = extractValue(field, "auto-discover");
            }

            // Entries without an address produce no Provider at all.
            if (!address.isEmpty()) {
                provider.setAddress(address);

                // only known provider types are kept
                if (type.equals("printer") || type.equals("server") || type.equals("server-premise"))
                    providerType = type;

                // Boolean.parseBoolean gives true only for "true" in any case, so any other text
                // turns discovery off.
                if (autoDiscover.isEmpty())
                    provider.setAutoDiscovery(false);
                else
                    provider.setAutoDiscovery(Boolean.parseBoolean(autoDiscover));
                // A missing name falls back to the address, so every kept provider has a non-empty
                // name.
                if (name.isEmpty())
                    name = address;
                provider.setName(name);
                provider.setType(providerType);
                providers.add(provider);
            }
        }
        return providers;
    }

    private String extractValue(String s, String ignore) {
        String value = s.trim();
        value = value.replace(ignore, "");
        value = value.trim();
        value = value.replace("=", "");
        value = value.trim();
        return value;
    }

    /**
     * Stores every child of "behavior" as a BehaviorItem without filtering names. Each
     * readTextElement call leaves the parser on that child's end tag, so the next END_TAG seen by
     * the loop is the section's own. A child holding nested elements makes readTextElement throw.
     */
    private void readBehavior(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readBehavior");
        parser.require(XmlPullParser.START_TAG, namespace, "behavior");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() !=  XmlPullParser.START_TAG) {
                continue;
            }
            String key = parser.getName();
            String value = readTextElement(parser, key);
            BehaviorItem item = new BehaviorItem(key, value);
            entries.addBehavior(item);
        }
    }

    /**
     * Keeps only "data-center"; any other child is skipped together with its whole subtree.
     */
    private void readCloudConfig(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, namespace, "cloud-config");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String key = parser.getName();
            if (key.equals("data-center")) {
                String value = readTextElement(parser, key);
                CloudConfigItem item = new CloudConfigItem(key, value);
                entries.addCloudConfig(item);
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Loops to END_DOCUMENT rather than to the config end tag. An element with an unlisted name is
     * not skipped, so the loop walks into its children and still reads any known section nested
     * inside it. Any XmlPullParserException from a section reader is turned into a ConfigException
     * here, while IOException passes through.
     */
    private void readConfig(XmlPullParser parser) throws IOException, ConfigException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "config");
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                FileLogger.verbose(TAG, "readConfig");
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
    
                if (name.equals("providers")) {
                    readProviders(parser);
                } else if (name.equals("settings")) {
                    readSettings(parser);
                } else if (name.equals("behavior")) {
                    readBehavior(parser);
                } else if (name.equals("network")) {
                    readNetwork(parser);
                } else if (name.equals("_internalUseOnlyDebug")) {
                    readInternalDebug(parser);
                } else if (name.equals("saas-server-config")) {
                    readSaasConfig(parser);
                } else if (name.equals("cloud-config")) {
                    readCloudConfig(parser);
                } else if (name.equals("premise-server-config")) {
                    readPremiseServerConfig(parser);
                }
            }
        } catch (XmlPullParserException e) {
            // invalid XML is reported as a ConfigException
            throw new ConfigException("xmlPullParserException", "invalid");
        }
    }

    /**
     * Same pattern as readBehavior: every child's text is stored, here as an InternalItem.
     */
    private void readInternalDebug(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readInternalDebug");
        parser.require(XmlPullParser.START_TAG, namespace, "_internalUseOnlyDebug");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String value = readTextElement(parser, name);
            InternalItem item = new InternalItem(name, value);
            entries.addInternal(item);
        }
    }

    /**
     * Every child of "network" is stored as a NetworkItem, empty text included.
     */
    private void readNetwork(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readNetwork");
        parser.require(XmlPullParser.START_TAG, namespace, "network");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String value = readTextElement(parser, name);
            NetworkItem item = new NetworkItem(name, value);
            entries.addNetwork(item);
        }
    }

    /**
     * Only the three sso keys are kept; other children are skipped with their subtrees.
     */
    private void readPremiseServerConfig(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, namespace, "premise-server-config");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("sso-url") || name.equals("sso-client-id") || name.equals("sso-secret")) {
                String value = readTextElement(parser, name);
                PremConfigItem item = new PremConfigItem(name, value);
                entries.addPremConfig(item);
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Precondition: the parser is on a "provider" start tag; readProviders calls this for every
     * child element, so a child with another name makes require throw. Reads name, address,
     * providerType and auto-discover, and skips other children. After repairFields it returns null
     * when the address is missing or empty.
     */
    private Provider readProviderEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readProviderEntry");
        Provider provider = null;
        parser.require(XmlPullParser.START_TAG, namespace, "provider");
        provider = new Provider();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String value = "";
            if (name.equals("name")) {
                value = readTextElement(parser, "name");
                FileLogger.verbose(TAG, "provider name: " + value);
                provider.setName(value);
            } else if (name.equals("address")) {
                value = readTextElement(parser, "address");
                provider.setAddress(value);
            } else if (name.equals("providerType")) {
                value = readTextElement(parser, "providerType");
                FileLogger.verbose(TAG, "provider type: " + value);
                provider.setType(value);
            } else if (name.equals("auto-discover")) {
                value = readTextElement(parser, "auto-discover");
                FileLogger.verbose(TAG, "provider auto discovery: " + value);
                // Trimming and lower-casing before the empty test means a value of only spaces
                // counts as absent, giving false.
                value = value.trim();
                value = value.toLowerCase();
                if (value.isEmpty()) {
                    provider.setAutoDiscovery(false);
                }
                else {
                    provider.setAutoDiscovery(Boolean.parseBoolean(value));
                }
            } else {
                skip(parser);
            }
        }
        // check and repair
        provider.repairFields();
        // a provider without an address is dropped
        if (provider.getAddress() == null || provider.getAddress().isEmpty()) {
            provider = null;
        }
        return provider;
    }

    /**
     * Adds each provider entry that readProviderEntry did not reject; null results are dropped
     * silently.
     */
    private void readProviders(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readProvider");
        parser.require(XmlPullParser.START_TAG, namespace, "providers");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() !=  XmlPullParser.START_TAG) {
                continue;
            }
            Provider provider = readProviderEntry(parser);
            if (provider != null) {
                entries.addProvider(provider);
            }
        }
    }

    /**
     * Keeps only the four gateway and auth keys and skips the rest with their subtrees.
     */
    private void readSaasConfig(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readSaasConfig");
        parser.require(XmlPullParser.START_TAG, namespace, "saas-server-config");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("idp-gateway") || name.equals("lpm-gateway") || name.equals("api-gateway") || name.equals("auth-url")) {
                String value = readTextElement(parser, name);
                SaasConfigItem item = new SaasConfigItem(name, value);
                entries.addSaasConfig(item);
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Every child is kept, but its value is first passed through normalizeSetting, so XML settings
     * and Bundle settings follow the same rules.
     */
    private void readSettings(XmlPullParser parser) throws XmlPullParserException, IOException {
        FileLogger.verbose(TAG, "readSettings");
        parser.require(XmlPullParser.START_TAG, namespace, "settings");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String value = readTextElement(parser, name);
            value = normalizeSetting(name, value);
            // update our master list of settings
            SettingItem item = new SettingItem(name, value);
            entries.addSetting(item);
        }
    }

    /**
     * Name tests here are case-sensitive. The "supports…", add and delete keys default to "true",
     * and the three flag keys default to "false". A boolean is accepted in any case and stored
     * lower-case, so "TRUE" becomes "true" and "maybe" becomes "true" or "false" by group.
     */
    private String normalizeSetting(String name, String value) {
        if (name.contains("supports")  || name.equals("add-providers")
                || name.equals("delete-providers")) {
            if (isBooleanValue(value))
                value = value.toLowerCase();
            else
                value = "true";
        }
        else if (name.equals("quick-print-release") || name.equals("ignore-printer-state") || name.equals("easy-saas")) {
            if (isBooleanValue(value))
                value = value.toLowerCase();
            else
                value = "false";
        }
        else if (name.equals("quick-print-release-type")) {
            // Only the exact upper-case strings are kept; "qr" becomes "QR|IP".
            if (value.equals("QR") || value.equals("IP"))
                value = value;
            else
                value = "QR|IP";
        } else if (name.equals("terms-of-use")) {
            if (value.equals("accept") || value.equals("decline"))
                value = value;
            else
                value = "user_choice";
        }
        else if (name.equals("eula")) {
            // Any value other than exactly "accept" clears the eula setting to "".
            if (!value.equals("accept"))
                value = "";
        }
        return value;
    }

    /**
     * Returns the trimmed text of an element that has only text, or "" when it is empty. Either
     * way the parser ends on the element's end tag, because nextTag after the text moves there.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // we need to check for the entry having a value
        // if the entry is a closing tag, there is no value so we cant just do the next
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Requires the parser on a start tag named key and leaves it on the matching end tag. If the
     * element holds a child element, readText returns "" still on that child's start tag, and the
     * END_TAG require throws.
     */
    private String readTextElement(XmlPullParser parser, String key) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, key);
        String result = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, key);
        return result;
    }

    /**
     * Precondition: the parser is on a start tag. On return it is on the matching end tag.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Null namespace and name make require accept any start tag. For <a><b/></a> depth goes 1,
        // then 2 at <b>, 1 at </b>, 0 at </a>, stopping on </a>.
        parser.require(XmlPullParser.START_TAG, null, null);
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            }
        }
    }

    /**
     * Sorts each Bundle key with sectionOf and turns it into an item of that section; key order
     * follows the Bundle's key set. A null from getString is treated as "".
     */
    public ConfigSet parseBundle(Bundle android) {

        // walk through the list of keys and add them to our master list of entries
        Set<String> keys = android.keySet();
        Iterator<String> iterator = keys.iterator();

        entries = new ConfigSet();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String section = sectionOf(key);

            String value = android.getString(key);
            if (value == null)
                value = "";

            if (section.equals("settings")) {
                value = normalizeSetting(key, value);
                SettingItem item = new SettingItem(key, value);
                entries.addSetting(item);
            }
            else if (section.equals("behavior")) {
                // Only "use_config", "merge" and "reset_all" survive; any other value, including
                // "", is stored as "merge".
                if (key.equals("import-configList")) {
                    if (value.equals("use_config") || value.equals("merge") || value.equals("reset_all"))
                        value = value;
                    else
                        value = "merge";
                    // update our master list of settings
                    BehaviorItem item = new BehaviorItem(key, value);
                    entries.addBehavior(item);
                }
            }
            else if (section.equals("network")) {
                NetworkItem item = new NetworkItem(key, value);
                entries.addNetwork(item);
            }
            else if (section.equals("saas-server-config")) {
                // Empty server values are dropped here, unlike network and cloud values, which are
                // stored even when empty.
                if (!value.isEmpty()) {
                    SaasConfigItem item = new SaasConfigItem(key, value);
                    entries.addSaasConfig(item);
                }
            }
            else if (section.equals("premise-server-config")) {
                if (!value.isEmpty()) {
                    PremConfigItem item = new PremConfigItem(key, value);
                    entries.addPremConfig(item);
                }
            }
            else if(section.equals("cloud-config")){
                CloudConfigItem item = new CloudConfigItem(key, value);
                entries.addCloudConfig(item);
            }
            else if (section.equals("provider") && key.contains("address")) {
                // gather the fields for this entry
                String[] tokens = key.split("-", 2);
                // The key is split at its first '-', so "address-lab" names provider "lab". A bare
                // "address" key gives one token and is ignored.
                if (tokens.length > 1) {
                    String providerName = tokens[1];
                    HashMap<String, String> fields = collectProviderFields(providerName, android);
                    Provider provider = new Provider();
                    String address = fields.get("address");
                    String providerType = fields.get("providerType");
                    String autoDiscover = fields.get("auto-discover");
                    // if we dont have an address then back off
                    if (address == null || address.isEmpty())
                        continue;
                    provider.setAddress(address);
                    // Any type other than the three known ones is stored as "".
                    if (providerType.equals("printer") || providerType.equals("server") || providerType.equals("server-premise")) {
                        providerType = providerType;
                    }
                    else {
                        providerType = "";
                    }
                    if (autoDiscover == null)
                        autoDiscover = "";
                    autoDiscover = autoDiscover.trim();
                    autoDiscover = autoDiscover.toLowerCase();
                    if (autoDiscover.isEmpty()) {
                        provider.setAutoDiscovery(false);
                    }
                    else {
                        provider.setAutoDiscovery(Boolean.parseBoolean(autoDiscover));
                    }
                    // The provider takes its name from the key suffix, not from a value.
                    provider.setName(providerName);
                    provider.setType(providerType);
                    entries.addProvider(provider);
                }
            }
            else if (section.equals("provider") && key.contains("providers")) {
                // each ';'-separated entry of the value is one provider
                ArrayList<Provider> providers = parseProviderList(value);
                // Each ';'-separated entry with an address adds one provider, in list order.
                for(Provider provider: providers) {
                    entries.addProvider(provider);
                }
            }
        }
        return entries;
    }

    /**
     * Starts a new ConfigSet, lets the parser detect the stream encoding (null), and moves to the
     * root start tag. readConfig then requires that tag to be "config". The finally block closes
     * the input stream whether parsing succeeds or throws.
     */
    public ConfigSet parse(final InputStream input) throws XmlPullParserException, IOException, ConfigException {
        FileLogger.verbose(TAG, "parse");
        try {
            entries = new ConfigSet();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, null);
            parser.nextTag();
            readConfig(parser);
        }
        finally {
            input.close();
        }
        return entries;
    }

    /**
     * Case-insensitive test for "true" or "false"; any other text, including "", is false.
     */
    private boolean isBooleanValue(String value) {
        return value.toLowerCase().equals("true") || value.toLowerCase().equals("false");
    }
}
