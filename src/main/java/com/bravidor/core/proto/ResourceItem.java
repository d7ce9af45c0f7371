/*
 * Holds one entry of three required values: a title and two integers, before and after. It is
 * assembled through ResourceItemBuilder or filled from tags by mergeFrom. Setters and mergeFrom
 * set a presence bit per field. isInitialized requires all three bits, and getSerializedSize and
 * writeTo emit only the fields whose bits are set. The title slot swaps between a String and its
 * UTF-8 bytes as needed. The initialization result and the serialized size are cached once
 * computed.
 */
package com.bravidor.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Utf8Check;
import java.io.IOException;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Message with title, before and after as fields 1 to 3, with presence bits 0x01, 0x02 and 0x04 in
 * bitField.
 */
public final class ResourceItem extends GeneratedMessageLite {
  
  private static final ResourceItem DEFAULT_INSTANCE;
  
  static {
    DEFAULT_INSTANCE = new ResourceItem(true);
    DEFAULT_INSTANCE.initFields();
  }
  
  public static ResourceItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  // field 1; holds either a String or its encoded bytes, converted lazily
  Object title;
  public boolean hasTitle() {
    return (bitField & 0x00000001) == 0x00000001;
  }
  /**
   * Decodes the cached bytes on each call until Utf8Check.isValidUtf8 accepts them; only then is the String kept in
   * place of the bytes.
   */
  public String getTitle() {
    Object ref = title;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        title = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Stores the encoding in place of the String, so the size and write paths encode the title once.
   * A later getTitle decodes the bytes again.
   */
  private ByteString getTitleBytes() {
    Object ref = title;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 2
  int before;
  public boolean hasBefore() {
    return (bitField & 0x00000002) == 0x00000002;
  }
  public int getBefore() {
    return before;
  }
  
  // field 3
  int after;
  public boolean hasAfter() {
    return (bitField & 0x00000004) == 0x00000004;
  }
  public int getAfter() {
    return after;
  }
  
  private void initFields() {
    title = "";
    before = 0;
    after = 0;
  }
  
  private ResourceItem(ResourceItemBuilder builder) {
    super(builder);
  }
  
  private ResourceItem(boolean throwaway) {}
  
  /**
   * Bit n-1 marks field n: 0x01 title, 0x02 before, 0x04 after.
   */
  int bitField;
  // -1 not computed yet, 0 false, 1 true
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    // Only the bits are tested, so a title set to the empty string or a before of 0 still counts
    // as present.
    if (!hasTitle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBefore()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasAfter()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Computing the size first also converts title to bytes, so the writeBytes below reuses that
    // encoding.
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getTitleBytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, before);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, after);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;
    
    // Example: title "abc", before 5 and after 300 give (1+1+3) + (1+1) + (1+2) = 10 bytes, since
    // 300 needs a two-byte varint.
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, before);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeInt32Size(3, after);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ResourceItemBuilder newBuilder() {
    return ResourceItemBuilder.create();
  }

  public static final class ResourceItemBuilder extends GeneratedMessageLite.Builder {
    private ResourceItem result;

    /**
     * initFields runs before any setter, so unset fields keep their defaults.
     */
    private static ResourceItemBuilder create() {
      ResourceItemBuilder builder = new ResourceItemBuilder();
      builder.result = new ResourceItem(builder);
      builder.result.initFields();
      return builder;
    }

    public ResourceItemBuilder setTitle(String value) {
      // Rejecting null keeps the title slot non-null for getTitle and getTitleBytes.
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000001;
      result.title = value;
      return this;
    }

    public ResourceItemBuilder setBefore(int value) {
      result.bitField |= 0x00000002;
      result.before = value;
      return this;
    }

    public ResourceItemBuilder setAfter(int value) {
      result.bitField |= 0x00000004;
      result.after = value;
      return this;
    }

    public ResourceItem build() {
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    /**
     * Returns result unchecked and nulls it, so any later setter or build on this builder throws
     * NullPointerException.
     */
    public ResourceItem buildPartial() {
      ResourceItem returnMe = result;
      result = null;
      return returnMe;
    }

    /**
     * Tag 10 is field 1 length-delimited, 16 is field 2 varint, and 24 is field 3 varint; readTag
     * returns 0 at end of input.
     */
    public ResourceItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          result.bitField |= 0x00000001;
          // The raw bytes are kept undecoded until getTitle reads them.
          result.title = input.readBytes();
          break;
        }
        case 16: {
          result.bitField |= 0x00000002;
          result.before = input.readInt32();
          break;
        }
        case 24: {
          result.bitField |= 0x00000004;
          result.after = input.readInt32();
          break;
        }
        default: {
          // Other tags are skipped; an end-group tag makes skipField return false and ends this
          // message.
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
