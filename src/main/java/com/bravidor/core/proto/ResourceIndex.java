/*
 * Holds a version and revision, a list of ResourceItem entries, a name, a size, a ratio and two
 * long totals. It is assembled through ResourceIndexBuilder, or parsed from an InputStream by
 * parseFrom. Setters and mergeFrom record presence in bitField, which isInitialized,
 * getSerializedSize and writeTo test. The items list has no bit and is written entry by entry.
 * Parsing ends in buildParsed, which rejects input lacking version or revision or holding an
 * incomplete item. The initialization result and the serialized size are cached per instance once
 * computed.
 */
package com.bravidor.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Utf8Check;
import com.brirotra.strings.Writable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.brirotra.strings.InvalidMessage;
import java.util.ArrayList;

/**
 * Message with eight numbered fields; presence of each scalar and string field is tracked by one
 * bit in bitField, from 0x01 for version up to 0x40 for totalAfter. The repeated items field has no
 * presence bit.
 */
public final class ResourceIndex extends GeneratedMessageLite {
  
  /**
   * Built without a builder, so no presence bit is set and items is the shared empty list from
   * initFields.
   */
  private static final ResourceIndex DEFAULT_INSTANCE;
  
  static {
    DEFAULT_INSTANCE = new ResourceIndex(true);
    DEFAULT_INSTANCE.initFields();
  }
  
  public static ResourceIndex getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  // field 1
  int version;
  public boolean hasVersion() {
    return (bitField & 0x00000001) == 0x00000001;
  }
  public int getVersion() {
    return version;
  }
  
  // field 2
  int revision;
  public boolean hasRevision() {
    return (bitField & 0x00000002) == 0x00000002;
  }
  public int getRevision() {
    return revision;
  }
  
  // field 3, repeated
  List items;
  /**
   * Returns the stored list itself. Before any addItem, and on the default instance, this is
   * Collections.emptyList(), which rejects modification.
   */
  public List getItemsList() {
    return items;
  }
  public int getItemsCount() {
    return items.size();
  }
  /**
   * Casts the raw list element. An index outside 0 to getItemsCount()-1 throws
   * IndexOutOfBoundsException from the list.
   */
  public ResourceItem getItem(int index) {
    return (ResourceItem) items.get(index);
  }
  
  // field 4; holds either a String or its encoded bytes, converted lazily
  Object name;
  public boolean hasName() {
    return (bitField & 0x00000004) == 0x00000004;
  }
  /**
   * The cached bytes are replaced by the decoded String only when Utf8Check.isValidUtf8 accepts them; otherwise
   * every call decodes again and the bytes stay in place for writing.
   */
  public String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        name = s;
      }
      return s;
    }
  }
  /**
   * Caches the UTF-8 encoding in place of the String, so getSerializedSize and writeTo encode it
   * only once. A later getName decodes the bytes again.
   */
  private ByteString getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 5
  int size;
  public boolean hasSize() {
    return (bitField & 0x00000008) == 0x00000008;
  }
  public int getSize() {
    return size;
  }
  
  // field 6
  float ratio;
  public boolean hasRatio() {
    return (bitField & 0x00000010) == 0x00000010;
  }
  public float getRatio() {
    return ratio;
  }
  
  // field 7
  long totalBefore;
  public boolean hasTotalBefore() {
    return (bitField & 0x00000020) == 0x00000020;
  }
  public long getTotalBefore() {
    return totalBefore;
  }
  
  // field 8
  long totalAfter;
  public boolean hasTotalAfter() {
    return (bitField & 0x00000040) == 0x00000040;
  }
  public long getTotalAfter() {
    return totalAfter;
  }
  
  private void initFields() {
    version = 0;
    revision = 0;
    // Starts as the shared immutable empty list; addItem swaps in an ArrayList on the first add.
    items = Collections.emptyList();
    name = "";
    size = 0;
    ratio = 0F;
    totalBefore = 0L;
    totalAfter = 0L;
  }
  
  private ResourceIndex(ResourceIndexBuilder builder) {
    super(builder);
  }
  
  private ResourceIndex(boolean throwaway) {}
  
  /**
   * Bits follow the scalar and string fields in order and skip items. name, field 4, uses 0x04,
   * and totalAfter, field 8, uses 0x40, so the mask is not 1 << (field - 1).
   */
  int bitField;
  // -1 not computed yet, 0 false, 1 true
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    // Only version and revision are required; name, size, ratio and both totals may be absent.
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRevision()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // An empty list passes. Otherwise every item must report all three of its fields present, and
    // each item caches its own answer.
    for (int i = 0; i < getItemsCount(); i++) {
      if (!getItem(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, version);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, revision);
    }
    // Items go out after revision and before name, which keeps field-number order. Each entry
    // becomes its own field-3 record.
    for (int i = 0; i < items.size(); i++) {
      writeMessage(output, 3, (Writable) items.get(i));
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.writeBytes(4, getNameBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      output.writeInt32(5, size);
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      output.writeFloat(6, ratio);
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      output.writeInt64(7, totalBefore);
    }
    if (((bitField & 0x00000040) == 0x00000040)) {
      output.writeInt64(8, totalAfter);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;
    
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      // computeInt32Size sign-extends negatives: version -1 costs 11 bytes (1 tag byte and 10
      // varint bytes), while version 3 costs 2.
      size += CodedOutputStream.computeInt32Size(1, version);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, revision);
    }
    for (int i = 0; i < items.size(); i++) {
      size += computeMessageSize(3, (Writable) items.get(i));
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(4, getNameBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      // The local running total named size shadows the field here, so the field must be read as
      // this.size.
      size += CodedOutputStream.computeInt32Size(5, this.size);
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      // A float always costs 5 bytes, 1 tag byte plus 4 fixed bytes, whatever its value.
      size += CodedOutputStream.computeFloatSize(6, ratio);
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeInt64Size(7, totalBefore);
    }
    if (((bitField & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeInt64Size(8, totalAfter);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ResourceIndex parseFrom(InputStream input) throws IOException {
    // Uses a fresh builder and finishes with buildParsed. Incomplete input therefore surfaces as
    // the exception from toInvalidMessage, not as UninitializedMessageException.
    return ((ResourceIndexBuilder) newBuilder().mergeFrom(input)).buildParsed();
  }
  
  public static ResourceIndexBuilder newBuilder() {
    return ResourceIndexBuilder.create();
  }

  public static final class ResourceIndexBuilder extends GeneratedMessageLite.Builder {
    private ResourceIndex result;

    /**
     * initFields must run before any setter, so unset fields keep their defaults and items starts
     * as the empty list.
     */
    private static ResourceIndexBuilder create() {
      ResourceIndexBuilder builder = new ResourceIndexBuilder();
      builder.result = new ResourceIndex(builder);
      builder.result.initFields();
      return builder;
    }

    public ResourceIndexBuilder setVersion(int value) {
      result.bitField |= 0x00000001;
      result.version = value;
      return this;
    }

    public ResourceIndexBuilder setRevision(int value) {
      result.bitField |= 0x00000002;
      result.revision = value;
      return this;
    }

    public ResourceIndexBuilder addItem(ResourceItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Replaces the shared immutable empty list with a private ArrayList before the first add.
      // Later calls find the list non-empty and just append.
      if (result.items.isEmpty()) {
        result.items = new ArrayList();
      }
      result.items.add(value);
      return this;
    }

    public ResourceIndexBuilder setTotalBefore(long value) {
      result.bitField |= 0x00000020;
      result.totalBefore = value;
      return this;
    }

    public ResourceIndexBuilder setTotalAfter(long value) {
      result.bitField |= 0x00000040;
      result.totalAfter = value;
      return this;
    }

    public ResourceIndex build() {
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    public ResourceIndex buildPartial() {
      ResourceIndex returnMe = result;
      result = null;
      return returnMe;
    }

    /**
     * Same check as build, but the failure is converted by toInvalidMessage so that parseFrom can
     * report it as InvalidMessage.
     */
    ResourceIndex buildParsed() throws InvalidMessage {
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result).toInvalidMessage();
      }
      return buildPartial();
    }

    /**
     * Tag = field number << 3 | wire type: 8 and 16 are varint fields 1 and 2, 26 is
     * length-delimited field 3, and 56 and 64 are varint fields 7 and 8.
     */
    public ResourceIndexBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          result.bitField |= 0x00000001;
          result.version = input.readInt32();
          break;
        }
        case 16: {
          result.bitField |= 0x00000002;
          result.revision = input.readInt32();
          break;
        }
        case 26: {
          // Each field-3 record becomes a new item, appended in wire order. buildPartial skips the
          // item's checks, which buildParsed applies through isInitialized.
          ResourceItem.ResourceItemBuilder subBuilder = ResourceItem.newBuilder();
          readMessage(input, subBuilder, extensionRegistry);
          addItem(subBuilder.buildPartial());
          break;
        }
        case 56: {
          result.bitField |= 0x00000020;
          result.totalBefore = input.readInt64();
          break;
        }
        case 64: {
          result.bitField |= 0x00000040;
          result.totalAfter = input.readInt64();
          break;
        }
        // Values under tags not listed above are skipped. skipField returns false on an end-group
        // tag, which stops parsing.
        default: {
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
        }
      }
    }
  }
}
