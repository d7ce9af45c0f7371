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
 * Message with path, length and weight as fields 1 to 3, with presence bits 0x01, 0x02 and 0x04 in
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
  Object path;
  public boolean hasPath() {
    return (bitField & 0x00000001) == 0x00000001;
  }
  /**
   * Decodes the cached bytes on each call until Utf8Check.isValidUtf8 accepts them; only then is the String kept in
   * place of the bytes.
   */
  public String getPath() {
    Object ref = path;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        path = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes the String once and stores the bytes so size and write share the same encoding.
   */
  private ByteString getPathBytes() {
    Object ref = path;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      path = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 2
  int length;
  public boolean hasLength() {
    return (bitField & 0x00000002) == 0x00000002;
  }
  public int getLength() {
    return length;
  }
  
  // field 3
  int weight;
  public boolean hasWeight() {
    return (bitField & 0x00000004) == 0x00000004;
  }
  public int getWeight() {
    return weight;
  }
  
  private void initFields() {
    path = "";
    length = 0;
    weight = 0;
  }
  
  private ResourceItem(ResourceItemBuilder builder) {
    super(builder);
  }
  
  private ResourceItem(boolean throwaway) {}
  
  int bitField;
  // -1 not computed yet, 0 false, 1 true
  private byte memoizedIsInitialized = -1;
  /**
   * All three fields are required. The answer is cached in memoizedIsInitialized, so it reflects
   * the fields as they were at the first call.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    if (!hasPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLength()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasWeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The size is computed first so that it is cached before output begins.
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getPathBytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, length);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, weight);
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
      size += CodedOutputStream.computeBytesSize(1, getPathBytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, length);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeInt32Size(3, weight);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ResourceItemBuilder newBuilder() {
    return ResourceItemBuilder.create();
  }

  public static final class ResourceItemBuilder extends GeneratedMessageLite.Builder {
    private ResourceItem result;

    private static ResourceItemBuilder create() {
      ResourceItemBuilder builder = new ResourceItemBuilder();
      builder.result = new ResourceItem(builder);
      builder.result.initFields();
      return builder;
    }

    public ResourceItemBuilder setPath(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000001;
      result.path = value;
      return this;
    }

    public ResourceItemBuilder setLength(int value) {
      result.bitField |= 0x00000002;
      result.length = value;
      return this;
    }

    public ResourceItemBuilder setWeight(int value) {
      result.bitField |= 0x00000004;
      result.weight = value;
      return this;
    }

    public ResourceItem build() {
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    public ResourceItem buildPartial() {
      ResourceItem returnMe = result;
      result = null;
      return returnMe;
    }

    public ResourceItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          result.bitField |= 0x00000001;
          result.path = input.readBytes();
          break;
        }
        case 16: {
          result.bitField |= 0x00000002;
          result.length = input.readInt32();
          break;
        }
        case 24: {
          result.bitField |= 0x00000004;
          result.weight = input.readInt32();
          break;
        }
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
