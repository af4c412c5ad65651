/*
 * Holds one set of print option values read from JSON by Gson, keeping every option as a raw
 * string with no parsing or validation and no default other than the empty string. Gson writes the
 * private fields directly by reflection, matching each JSON key to the name in its SerializedName
 * annotation. Keys missing from the JSON leave their field at "". Callers then read a subset of
 * the options through read-only getters that return the stored text unchanged, so the meaning of
 * each value is decided by the code that consumes it.
 */
package app.print5

import com.google.gson.annotations.SerializedName

// Print option values, deserialized by Gson from JSON keyed by the option names.
class PrintOptions {
    /**
     * The companion object declares no members, so PrintOptions.Companion exists but holds
     * nothing.
     */
    companion object

/**
 * Each SerializedName key equals its field name, and Gson goes by the annotation. Renaming a field
 * therefore keeps the JSON key as long as the annotation string is left alone, while editing the
 * string changes which key fills the field. Every field is a String, so Gson's string adapter
 * stores a JSON number or boolean as its text; for example, a COPIES value of 2 is stored as "2".
 */
@SerializedName("PAPER")                 private var PAPER:String                        = ""
@SerializedName("MEDIATYPE")             private var MEDIATYPE:String                    = ""
/**
 * Custom paper size arrives as three separate strings, units plus width and height, stored exactly
 * as sent. Nothing here checks that the width and height are numbers or that they agree with the
 * units.
 */
@SerializedName("LCUSTOMPAPERUNITS")     private var LCUSTOMPAPERUNITS:String            = ""
@SerializedName("LCUSTOMPAPERWIDTH")     private var LCUSTOMPAPERWIDTH:String            = ""
@SerializedName("LCUSTOMPAPERHEIGHT")    private var LCUSTOMPAPERHEIGHT:String           = ""
/**
 * There are six numbered custom type slots, each a MEDIA and NAME pair sharing its number; for
 * example, LCUSTOMTYPE3MEDIA goes with LCUSTOMTYPE3NAME.
 */
@SerializedName("LCUSTOMTYPE1MEDIA")     private var LCUSTOMTYPE1MEDIA:String            = ""
@SerializedName("LCUSTOMTYPE1NAME")      private var LCUSTOMTYPE1NAME:String             = ""
@SerializedName("LCUSTOMTYPE2MEDIA")     private var LCUSTOMTYPE2MEDIA:String            = ""
@SerializedName("LCUSTOMTYPE2NAME")      private var LCUSTOMTYPE2NAME:String             = ""
@SerializedName("LCUSTOMTYPE3MEDIA")     private var LCUSTOMTYPE3MEDIA:String            = ""
@SerializedName("LCUSTOMTYPE3NAME")      private var LCUSTOMTYPE3NAME:String             = ""
@SerializedName("LCUSTOMTYPE4MEDIA")     private var LCUSTOMTYPE4MEDIA:String            = ""
@SerializedName("LCUSTOMTYPE4NAME")      private var LCUSTOMTYPE4NAME:String             = ""
@SerializedName("LCUSTOMTYPE5MEDIA")     private var LCUSTOMTYPE5MEDIA:String            = ""
@SerializedName("LCUSTOMTYPE5NAME")      private var LCUSTOMTYPE5NAME:String             = ""
@SerializedName("LCUSTOMTYPE6MEDIA")     private var LCUSTOMTYPE6MEDIA:String            = ""
@SerializedName("LCUSTOMTYPE6NAME")      private var LCUSTOMTYPE6NAME:String             = ""
@SerializedName("LPAPERSOURCE")          private var LPAPERSOURCE:String                 = ""
@SerializedName("MANUALFEED")            private var MANUALFEED:String                   = ""
/**
 * Each input tray from 1 to 5 has a size field and a paper type field with the same number, such
 * as INTRAY2SIZE with LTRAY2PAPERTYPE. The multipurpose feeder and the manual paper and envelope
 * fields follow the same size and type pattern.
 */
@SerializedName("INTRAY1SIZE")           private var INTRAY1SIZE:String                  = ""
@SerializedName("LTRAY1PAPERTYPE")       private var LTRAY1PAPERTYPE:String              = ""
@SerializedName("INTRAY2SIZE")           private var INTRAY2SIZE:String                  = ""
@SerializedName("LTRAY2PAPERTYPE")       private var LTRAY2PAPERTYPE:String              = ""
@SerializedName("INTRAY3SIZE")           private var INTRAY3SIZE:String                  = ""
@SerializedName("LTRAY3PAPERTYPE")       private var LTRAY3PAPERTYPE:String              = ""
@SerializedName("INTRAY4SIZE")           private var INTRAY4SIZE:String                  = ""
@SerializedName("LTRAY4PAPERTYPE")       private var LTRAY4PAPERTYPE:String              = ""
@SerializedName("INTRAY5SIZE")           private var INTRAY5SIZE:String                  = ""
@SerializedName("LTRAY5PAPERTYPE")       private var LTRAY5PAPERTYPE:String              = ""
@SerializedName("LINMPFEEDERSIZE")       private var LINMPFEEDERSIZE:String              = ""
@SerializedName("LMPFEEDERPAPERTYPE")    private var LMPFEEDERPAPERTYPE:String           = ""
@SerializedName("LMANUALPAPERSIZE")      private var LMANUALPAPERSIZE:String             = ""
@SerializedName("LMANUALPAPERTYPE")      private var LMANUALPAPERTYPE:String             = ""
@SerializedName("LMANUALENVELOPESIZE")   private var LMANUALENVELOPESIZE:String          = ""
@SerializedName("LMANUALENVELOPETYPE")   private var LMANUALENVELOPETYPE:String          = ""
@SerializedName("DUPLEX")                private var DUPLEX:String                       = ""
@SerializedName("BINDING")               private var BINDING:String                      = ""
@SerializedName("COPIES")                private var COPIES:String                       = ""
@SerializedName("QTY")                   private var QTY:String                          = ""
@SerializedName("LCOLORMODEL")           private var LCOLORMODEL:String                  = ""
@SerializedName("ORIENTATION")           private var ORIENTATION:String                  = ""
@SerializedName("LMULTIPAGEPRINT")       private var LMULTIPAGEPRINT:String              = ""
@SerializedName("LIMAGEORIENTATION")     private var LIMAGEORIENTATION:String            = ""
@SerializedName("LIMAGEORIENTATION2")    private var LIMAGEORIENTATION2:String           = ""
@SerializedName("LIMAGEORIENTATION3")    private var LIMAGEORIENTATION3:String           = ""
@SerializedName("HOLD")                  private var HOLD:String                         = ""
@SerializedName("HOLDTYPE")              private var HOLDTYPE:String                     = ""
@SerializedName("HOLDKEY")               private var HOLDKEY:String                      = ""
@SerializedName("LDUPLICATEHELDJOBS")    private var LDUPLICATEHELDJOBS:String           = ""
@SerializedName("LSEPARATORSHEETS")      private var LSEPARATORSHEETS:String             = ""
@SerializedName("LSEPARATORSOURCE")      private var LSEPARATORSOURCE:String             = ""
@SerializedName("LMULTIPAGEBORDER")      private var LMULTIPAGEBORDER:String             = ""
@SerializedName("LMULTIPAGEORDER")       private var LMULTIPAGEORDER:String              = ""
@SerializedName("LMULTIPAGEVIEW")        private var LMULTIPAGEVIEW:String               = ""
@SerializedName("LIMAGEENHANCE")         private var LIMAGEENHANCE:String                = ""
@SerializedName("LIMAGEENHANCETYPE")     private var LIMAGEENHANCETYPE:String            = ""
@SerializedName("OUTBIN")                private var OUTBIN:String                       = ""
/**
 * One standard output bin name and fifteen optional bin names, numbered 1 to 15, are held as
 * independent strings.
 */
@SerializedName("LSTANDARDOUTBINNAME")   private var LSTANDARDOUTBINNAME:String          = ""
@SerializedName("LOPTIONALOUTBIN1NAME")  private var LOPTIONALOUTBIN1NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN2NAME")  private var LOPTIONALOUTBIN2NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN3NAME")  private var LOPTIONALOUTBIN3NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN4NAME")  private var LOPTIONALOUTBIN4NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN5NAME")  private var LOPTIONALOUTBIN5NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN6NAME")  private var LOPTIONALOUTBIN6NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN7NAME")  private var LOPTIONALOUTBIN7NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN8NAME")  private var LOPTIONALOUTBIN8NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN9NAME")  private var LOPTIONALOUTBIN9NAME:String         = ""
@SerializedName("LOPTIONALOUTBIN10NAME") private var LOPTIONALOUTBIN10NAME:String        = ""
@SerializedName("LOPTIONALOUTBIN11NAME") private var LOPTIONALOUTBIN11NAME:String        = ""
@SerializedName("LOPTIONALOUTBIN12NAME") private var LOPTIONALOUTBIN12NAME:String        = ""
@SerializedName("LOPTIONALOUTBIN13NAME") private var LOPTIONALOUTBIN13NAME:String        = ""
@SerializedName("LOPTIONALOUTBIN14NAME") private var LOPTIONALOUTBIN14NAME:String        = ""
@SerializedName("LOPTIONALOUTBIN15NAME") private var LOPTIONALOUTBIN15NAME:String        = ""
@SerializedName("LSTAPLE")               private var LSTAPLE:String                      = ""
@SerializedName("LPUNCH")                private var LPUNCH:String                       = ""
@SerializedName("LHOLEPUNCHMODE")        private var LHOLEPUNCHMODE:String               = ""
@SerializedName("LFOLD")                 private var LFOLD:String                        = ""

/**
 * The getters hold no state of their own: each call reads the field Gson wrote. With no setters,
 * the values cannot be changed through this class's public members after deserialization. If the
 * JSON holds an explicit null for a key, Gson writes that null into the field, so the matching
 * getter can return null despite its String type.
 */
val binding: String get() = BINDING
/**
 * Getter names drop the leading L that most keys carry, so customPaperUnits reads
 * LCUSTOMPAPERUNITS. Keys without an L, such as DUPLEX or INTRAY1SIZE, map to duplex and
 * inTray1Size.
 */
val customPaperHeight: String get() = LCUSTOMPAPERHEIGHT
val customPaperUnits: String get() = LCUSTOMPAPERUNITS
val customPaperWidth: String get() = LCUSTOMPAPERWIDTH
/**
 * Only the NAME side of each custom type slot has a getter here, and the MEDIA fields are not
 * exposed by this class.
 */
val customType1Name: String get() = LCUSTOMTYPE1NAME
val customType2Name: String get() = LCUSTOMTYPE2NAME
val customType3Name: String get() = LCUSTOMTYPE3NAME
val customType4Name: String get() = LCUSTOMTYPE4NAME
val customType5Name: String get() = LCUSTOMTYPE5NAME
val customType6Name: String get() = LCUSTOMTYPE6NAME
val duplex: String get() = DUPLEX
val holePunchMode: String get() = LHOLEPUNCHMODE
/**
 * inMpFeederSize reads LINMPFEEDERSIZE and mpFeederPaperType reads LMPFEEDERPAPERTYPE, so only the
 * size getter keeps the IN prefix, as the key names do.
 */
val inMpFeederSize: String get() = LINMPFEEDERSIZE
val inTray1Size: String get() = INTRAY1SIZE
val inTray2Size: String get() = INTRAY2SIZE
val inTray3Size: String get() = INTRAY3SIZE
val inTray4Size: String get() = INTRAY4SIZE
val inTray5Size: String get() = INTRAY5SIZE
val manualEnvelopeSize: String get() = LMANUALENVELOPESIZE
val manualEnvelopeType: String get() = LMANUALENVELOPETYPE
val manualPaperSize: String get() = LMANUALPAPERSIZE
val manualPaperType: String get() = LMANUALPAPERTYPE
val mpFeederPaperType: String get() = LMPFEEDERPAPERTYPE
/**
 * The getters are sorted by name as text, which puts optionalOutBin10Name through 15Name ahead of
 * 1Name. Their order has no effect on behaviour.
 */
val optionalOutBin10Name: String get() = LOPTIONALOUTBIN10NAME
val optionalOutBin11Name: String get() = LOPTIONALOUTBIN11NAME
val optionalOutBin12Name: String get() = LOPTIONALOUTBIN12NAME
val optionalOutBin13Name: String get() = LOPTIONALOUTBIN13NAME
val optionalOutBin14Name: String get() = LOPTIONALOUTBIN14NAME
val optionalOutBin15Name: String get() = LOPTIONALOUTBIN15NAME
val optionalOutBin1Name: String get() = LOPTIONALOUTBIN1NAME
val optionalOutBin2Name: String get() = LOPTIONALOUTBIN2NAME
val optionalOutBin3Name: String get() = LOPTIONALOUTBIN3NAME
val optionalOutBin4Name: String get() = LOPTIONALOUTBIN4NAME
val optionalOutBin5Name: String get() = LOPTIONALOUTBIN5NAME
val optionalOutBin6Name: String get() = LOPTIONALOUTBIN6NAME
val optionalOutBin7Name: String get() = LOPTIONALOUTBIN7NAME
val optionalOutBin8Name: String get() = LOPTIONALOUTBIN8NAME
val optionalOutBin9Name: String get() = LOPTIONALOUTBIN9NAME
/**
 * outBin returns the OUTBIN value itself, kept separate from the bin name getters around it.
 */
val outBin: String get() = OUTBIN
val paperSource: String get() = LPAPERSOURCE
val standardOutBinName: String get() = LSTANDARDOUTBINNAME
val staple: String get() = LSTAPLE
/**
 * Each trayNPaperType getter pairs with inTrayNSize by number, so tray4PaperType and inTray4Size
 * read the two fields numbered 4.
 */
val tray1PaperType: String get() = LTRAY1PAPERTYPE
val tray2PaperType: String get() = LTRAY2PAPERTYPE
val tray3PaperType: String get() = LTRAY3PAPERTYPE
val tray4PaperType: String get() = LTRAY4PAPERTYPE
val tray5PaperType: String get() = LTRAY5PAPERTYPE

}
