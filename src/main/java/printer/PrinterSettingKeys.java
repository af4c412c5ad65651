/*
 * Holds three fixed, ordered lists of printer setting keys, read through outputBinKeys,
 * paperSettingKeys and imageSettingKeys. Each of these methods logs a verbose entry and returns a
 * new ArrayList copy, so callers may change the result without touching the shared static list.
 * The lists are filled once, when the class loads, in the instance initializers of anonymous
 * ArrayList subclasses.
 */
package printer;

import app.log.FileLogger;

import java.util.ArrayList;
import java.util.List;

public class PrinterSettingKeys
{
    private static final String TAG = "PrinterSettings";



    /**
     * 21 keys: OUTBIN and LSTANDARDOUTBINNAME, then LOPTIONALOUTBIN1NAME through
     * LOPTIONALOUTBIN15NAME, then LSTAPLE, LPUNCH, LHOLEPUNCHMODE and LFOLD.
     */
    private static final List<String> outputBinKeys = new ArrayList<String>() {{
        add("OUTBIN");
        add("LSTANDARDOUTBINNAME");
        add("LOPTIONALOUTBIN1NAME");
        add("LOPTIONALOUTBIN2NAME");
        add("LOPTIONALOUTBIN3NAME");
        add("LOPTIONALOUTBIN4NAME");
        add("LOPTIONALOUTBIN5NAME");
        add("LOPTIONALOUTBIN6NAME");
        add("LOPTIONALOUTBIN7NAME");
        add("LOPTIONALOUTBIN8NAME");
        add("LOPTIONALOUTBIN9NAME");
        add("LOPTIONALOUTBIN10NAME");
        add("LOPTIONALOUTBIN11NAME");
        add("LOPTIONALOUTBIN12NAME");
        add("LOPTIONALOUTBIN13NAME");
        add("LOPTIONALOUTBIN14NAME");
        add("LOPTIONALOUTBIN15NAME");
        add("LSTAPLE");
        add("LPUNCH");
        add("LHOLEPUNCHMODE");
        add("LFOLD");
    }};

    /**
     * 39 keys. They run from PAPER and MEDIATYPE through the LCUSTOM entries, the five INTRAY size
     * and LTRAY type pairs, the feeder and manual entries, and end with DUPLEX, BINDING,
     * ORIENTATION and LMULTIPAGEPRINT.
     */
    private static final List<String> paperSettingKeys = new ArrayList<String>() {{
        add("PAPER");
        add("MEDIATYPE");
        add("LCUSTOMPAPERUNITS");
        add("LCUSTOMPAPERWIDTH");
        add("LCUSTOMPAPERHEIGHT");
        add("LCUSTOMTYPE1MEDIA");
        add("LCUSTOMTYPE1NAME");
        add("LCUSTOMTYPE2MEDIA");
        add("LCUSTOMTYPE2NAME");
        add("LCUSTOMTYPE3MEDIA");
        add("LCUSTOMTYPE3NAME");
        add("LCUSTOMTYPE4MEDIA");
        add("LCUSTOMTYPE4NAME");
        add("LCUSTOMTYPE5MEDIA");
        add("LCUSTOMTYPE5NAME");
        add("LCUSTOMTYPE6MEDIA");
        add("LCUSTOMTYPE6NAME");
        add("LPAPERSOURCE");
        add("MANUALFEED");
        add("INTRAY1SIZE");
        add("LTRAY1PAPERTYPE");
        add("INTRAY2SIZE");
        add("LTRAY2PAPERTYPE");
        add("INTRAY3SIZE");
        add("LTRAY3PAPERTYPE");
        add("INTRAY4SIZE");
        add("LTRAY4PAPERTYPE");
        add("INTRAY5SIZE");
        add("LTRAY5PAPERTYPE");
        add("LINMPFEEDERSIZE");
        add("LMPFEEDERPAPERTYPE");
        add("LMANUALPAPERSIZE");
        add("LMANUALPAPERTYPE");
        add("LMANUALENVELOPESIZE");
        add("LMANUALENVELOPETYPE");
        add("DUPLEX");
        add("BINDING");
        add("ORIENTATION");
        add("LMULTIPAGEPRINT");
    }};

    /**
     * 13 keys, from the three LIMAGEORIENTATION entries through the HOLD, LSEPARATOR and
     * LMULTIPAGE entries to LIMAGEENHANCE and LIMAGEENHANCETYPE.
     */
    private static final List<String> imageSettingsKeys = new ArrayList<String>() {{
        add("LIMAGEORIENTATION");
        add("LIMAGEORIENTATION2");
        add("LIMAGEORIENTATION3");
        add("HOLD");
        add("HOLDTYPE");
        add("HOLDKEY");
        add("LSEPARATORSHEETS");
        add("LSEPARATORSOURCE");
        add("LMULTIPAGEBORDER");
        add("LMULTIPAGEORDER");
        add("LMULTIPAGEVIEW");
        add("LIMAGEENHANCE");
        add("LIMAGEENHANCETYPE");
    }};

    public static List<String> imageSettingKeys()
    {
        FileLogger.verbose(TAG, "");
        List<String> result  = new ArrayList<>();
        // The copy keeps the order of the static list.
        result.addAll(imageSettingsKeys);
        return result;
    }

    public static List<String> outputBinKeys()
    {
        FileLogger.verbose(TAG, "");
        List<String> result  = new ArrayList<>();
        result.addAll(outputBinKeys);
        return result;
    }

    public static List<String> paperSettingKeys()
    {
        FileLogger.verbose(TAG, "");
        List<String> result  = new ArrayList<>();
        result.addAll(paperSettingKeys);
        return result;
    }
}
