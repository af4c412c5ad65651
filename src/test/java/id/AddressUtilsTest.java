/*
 * Pins down the address rules of AddressUtils. toUrl trims and adds the scheme and port only when
 * they are missing, normalizeAddress defaults to http, toBaseUrl ends in a single slash, and
 * checkUri rejects blanks.
 */
package id;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddressUtilsTest {

    @Test
    public void toUrlAddsTheSchemeAndThePortOnlyWhenMissing() throws Exception {
        // A bare host gets https, because the flag is true, and port 631.
        assertEquals("https://10.0.0.5:631", AddressUtils.toUrl(" 10.0.0.5 ", true, 631).toString());
        // An address that already has a scheme and port keeps both, so http stays even though the
        // flag asks for https.
        assertEquals("http://10.0.0.5:8080/ipp", AddressUtils.toUrl("http://10.0.0.5:8080/ipp", true, 631).toString());
        assertEquals("http://server/mobile", AddressUtils.normalizeAddress("server/mobile", false, -1).toString());
    }

    @Test
    public void normalizeAndToBaseUrlMakeARetrofitBaseUrl() {
        assertEquals("http://server/", AddressUtils.toBaseUrl(AddressUtils.normalizeAddress("server")));
        // A trailing slash that is already present is not doubled.
        assertEquals("https://cloud.example/", AddressUtils.toBaseUrl(AddressUtils.normalizeAddress("https://cloud.example/")));
    }

    @Test(expected = java.net.URISyntaxException.class)
    public void checkUriRejectsAnAddressWithBlanks() throws Exception {
        AddressUtils.checkUri("printer one");
    }
}
