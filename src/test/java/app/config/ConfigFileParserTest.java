/*
 * Feeds XML strings through ConfigFileParser and checks the ConfigSet it returns. parse() turns a
 * string into a UTF-8 stream, the form the parser reads. The tests cover repairing and dropping
 * providers, normalising setting values, skipping unknown children of the cloud and SaaS sections,
 * and the reason reported for malformed input.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.config2.ConfigSet;
import app.config2.Provider;
import app.config2.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ConfigFileParserTest {

    private static ConfigSet parse(String xml) throws Exception {
        return new ConfigFileParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void providersAreRepairedAndSettingsNormalized() throws Exception {
        // Three providers go in; the expectations below show the one without an address is
        // dropped, the address loses its "/mobile" path while the full text becomes the name, and
        // " TRUE " with spaces counts as auto-discovery.
        ConfigSet set = parse("<config><providers>"
                + "<provider><address>127.0.0.1/mobile</address><providerType>server-premise</providerType>"
                + "<auto-discover> TRUE </auto-discover></provider>"
                + "<provider><name>no address</name></provider>"
                + "<provider><address>127.0.0.2</address><providerType>fax</providerType></provider>"
                + "</providers><settings><supports-web>maybe</supports-web><easy-saas>TRUE</easy-saas>"
                + "<eula>yes</eula></settings></config>");

        assertEquals(2, set.getProviderList().size());
        Provider premise = set.getProviderList().get(0);
        assertEquals("127.0.0.1", premise.getAddress());
        assertEquals("127.0.0.1/mobile", premise.getName());
        assertTrue(premise.isAutoDiscovery());
        Provider unknown = set.getProviderList().get(1);
        // The unrecognised type "fax" is kept as an empty type, and a missing auto-discover reads
        // as false.
        assertEquals("", unknown.getType());
        assertFalse(unknown.isAutoDiscovery());

        SettingItem web = set.getSettingList().get(0);
        assertEquals("supports-web", web.getName());
        // Per these checks "maybe" and "TRUE" both come out as "true", while "yes" for eula comes
        // out empty.
        assertEquals("true", web.getValue());
        assertEquals("true", set.getSettingList().get(1).getValue());
        assertEquals("", set.getSettingList().get(2).getValue());
    }

    @Test
    public void otherChildrenBeforeTheKnownKeysAreSkipped() throws Exception {
        // Region comes before data-center and note before auth-url, yet each list's first entry is
        // the later element's value.
        ConfigSet set = parse("<config><cloud-config><region>eu</region><data-center>us</data-center></cloud-config>"
                + "<saas-server-config><note/><auth-url>https://auth</auth-url></saas-server-config></config>");

        assertEquals("us", set.getCloudConfigList().get(0).getValue());
        assertEquals("https://auth", set.getSaasConfigList().get(0).getValue());
    }

    @Test
    public void aBrokenFileIsReportedAsInvalid() throws Exception {
        try {
            // The supports-web element is never closed; fail() catches a parse that accepts it,
            // and the ConfigException must give the reason "invalid".
            parse("<config><settings><supports-web>true</settings></config>");
            fail();
        } catch (ConfigException e) {
            assertEquals("invalid", e.getReason());
        }
    }
}
