/*
 * Reads one collection attribute from the stream and renders it as brace-and-bracket text in
 * jsonBuilder, with unquoted names. The constructor hands the stream to readCollection, which
 * loops over begin, member and end tags while tracking nesting depth. Simple member values go to
 * appendMember, which picks a typed attribute class to decode them and appends "name:value,". All
 * methods share the builder, so readCollection must run before toString gives anything.
 */
package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * This class represents a CollectionValue Attribute.
 *
 */
public class CollectionReader extends Attribute {
  
  /**
   * Name from the last begin tag with a non-empty name; later values of the same attribute carry
   * an empty name, so setValue keeps using this one.
   */
  private String lastCollectionName;
  /**
   * The append helpers leave a trailing comma here that the end-tag branch removes.
   */
  private StringBuilder jsonBuilder;
  
  /**
   * Each helper decodes one member with the type-and-stream constructor, which reads the rest of
   * the entry after the tag the caller consumed, and appends its first value.
   */
  private void appendBooleanMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    BooleanSyntax value = new BooleanSyntax(memberType, input);
    String tmpValue = value.values.get(0).toString();
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendDateTimeMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    DateTimeSyntax value = new DateTimeSyntax(memberType, input);
    String tmpValue = value.values.get(0);
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendIntegerMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    IntegerAttribute value = new IntegerAttribute(memberType, input);
    String tmpValue = value.values.get(0).toString();
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }

  private void appendEnumMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    EnumAttribute value = new EnumAttribute(memberType, input);
    String tmpValue = value.values.get(0).toString();
    if (!tmpValue.isEmpty())
    jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendStringMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    StringAttribute value = new StringAttribute(memberType, input);
    String tmpValue = value.values.get(0);
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendRangeMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    RangeAttribute value = new RangeAttribute(memberType, input);
    String tmpValue = Arrays.toString(value.values.get(0));
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendIntegerArrayMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    ResolutionAttribute value = new ResolutionAttribute(memberType, input);
    String tmpValue = Arrays.toString(value.values.get(0));
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendKeywordMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    TextListAttribute value = new TextListAttribute(memberType, input);
    String tmpValue = value.values.get(0);
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue).append(",");
  }
  
  private void appendMapMember(String memberName, Byte memberType, BufferedInputStream input) throws IOException, ProtocolException {
    MapAttribute value = new MapAttribute(memberType, input);
    Map<String, String> tmpValue = value.getValues();
    if (!tmpValue.isEmpty())
      jsonBuilder.append(memberName).append(":").append(tmpValue.toString()).append(",");
  }
  
  /**
   * Reading the values
   */
  protected int readCollection(BufferedInputStream in) 
    throws ProtocolException, IOException {
    Byte valueType;
    // Depth of open collections; zero at an end tag means the outer value is complete.
    int cntBeginCollects = 0;
    // The loop ends only by returning or by an exception from the stream reads; a byte matching
    // none of the three tags is read and passed over.
    while (true) {
      valueType = StreamReader.readByte(in);
      if (valueType.equals(Tags.TAG_52)) {
        cntBeginCollects++;
        Short readShort = StreamReader.readShort(in);
        String attributeName = StreamReader.readString(in, readShort);
        // An empty name marks a further value of the same attribute, so only the new value's
        // opening brace is written.
        if (attributeName.length() > 0) {
          jsonBuilder.append("{").append(attributeName).append(":[");
          lastCollectionName = attributeName;
        }
        jsonBuilder.append("{");
        setValue(lastCollectionName) ;
      }
      // A member entry holds an empty name, then the member name stored as its value, then the tag
      // of the member's actual value.
      if (valueType.equals(Tags.TAG_74)) {
        Short readShort = StreamReader.readShort(in);
        String tmpNameWithoutValue = StreamReader.readString(in, readShort);
        Short readShort1 = StreamReader.readShort(in);
        String memberName = StreamReader.readString(in, readShort1);
        valueType = StreamReader.readByte(in);
        // A nested collection opens with memberName:{ and its own end tag closes it; the nested
        // begin tag's name is read only to move past it.
        if (valueType.equals(Tags.TAG_52)) {
          cntBeginCollects++;
          readShort = StreamReader.readShort(in);
          String attributeName = StreamReader.readString(in, readShort);
          jsonBuilder.append(memberName).append(":{");
        } else {
          appendMember(memberName, valueType, in);
        }
      }
      // Example: begin a, member x with integer 5, end, no empty record next gives {a:[ then {
      // then x:5, then the comma is dropped and } added, then ]}, for {a:[{x:5}]}.
      if (valueType.equals(Tags.TAG_55)) {
        cntBeginCollects--;
        if (jsonBuilder.charAt(jsonBuilder.length()-1) == ',')
          jsonBuilder.deleteCharAt(jsonBuilder.length()-1);
        jsonBuilder.append("}");
        // The two 2-byte fields after the end tag are read and discarded.
        Short readShort = StreamReader.readShort(in);
        Short readShort1 = StreamReader.readShort(in);
        if (cntBeginCollects == 0) {
          // An empty record next means another value of the same attribute follows, so a comma is
          // added and the loop goes on; otherwise the array and object close and the end tag is
          // returned.
          if (!StreamReader.isEmptyRecord(in)) {
            jsonBuilder.append("]}");
            return valueType;
          }
          jsonBuilder.append(",");
        } else {
          jsonBuilder.append(",");
        }
      }
    }
  }
  
  /**
   * Several string-like tags all go through TextListAttribute. Unknown tags are skipped.
   */
  protected void appendMember(String memberName, Byte valueType,
      BufferedInputStream in) throws IOException, ProtocolException {    
    if (valueType.equals(Tags.TAG_65) || valueType.equals(Tags.TAG_66)
        || valueType.equals(Tags.TAG_68) || valueType.equals(Tags.TAG_69)
        || valueType.equals(Tags.TAG_70) || valueType.equals(Tags.TAG_71)
        || valueType.equals(Tags.TAG_72) || valueType.equals(Tags.TAG_73)) {
      appendKeywordMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_53)) {
      appendMapMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_51)) {
      appendRangeMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_33)) {
      appendEnumMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_34)) {
      appendBooleanMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_35)) {
      appendIntegerMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_48)) {
      appendStringMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_50)) {
      appendIntegerArrayMember(memberName, valueType, in);
    } else if (valueType.equals(Tags.TAG_49)) {
      appendDateTimeMember(memberName, valueType, in);
    } else {
      // An unknown tag is printed, and its name and value are read as length-prefixed strings so
      // the stream reaches the next entry.
      System.out.println("UNKNOWN: " + valueType + " for " + memberName);
      StreamReader.readString(in, StreamReader.readShort(in)); // name
      StreamReader.readString(in, StreamReader.readShort(in)); // value
    }
  }
  
  /**
   * Hidden so an instance is only made from a stream.
   */
  private CollectionReader() {
  }

  /**
   * Unlike the other attribute readers, this sets no mark, so a failure leaves the stream where
   * reading stopped.
   */
  CollectionReader(BufferedInputStream input) 
      throws ProtocolException, IOException{
    jsonBuilder = new StringBuilder();
    // The returned tag is only printed.
    int lastTagValue = readCollection(input);
    System.out.println("collect last valueType : " + lastTagValue);
  }
  
  @Override
  public String toString() {
    return jsonBuilder.toString();
  }
}
