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
 * Message with two nested messages, info and stats, and four string fields, key, label,
 * description and url, as fields 1 to 6 with presence bits 0x01 through 0x20.
 */
public final class ResourceBundle extends GeneratedMessageLite {
  
  private static final ResourceBundle DEFAULT_INSTANCE;
  
  static {
    // Nested fields default to the default instances of their own types, not null, so the getters
    // return an object even when the field is unset.
    DEFAULT_INSTANCE = new ResourceBundle(true);
    DEFAULT_INSTANCE.initFields();
  }
  
  public static ResourceBundle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  // field 1
  ClientInfo info;
  public boolean hasInfo() {
    return (bitField & 0x00000001) == 0x00000001;
  }
  public ClientInfo getInfo() {
    return info;
  }
  
  // field 2
  Credentials stats;
  public boolean hasStats() {
    return (bitField & 0x00000002) == 0x00000002;
  }
  public Credentials getStats() {
    return stats;
  }
  
  // field 3; the string fields hold either a String or its encoded bytes, converted lazily
  Object key;
  public boolean hasKey() {
    return (bitField & 0x00000004) == 0x00000004;
  }
  /**
   * The String replaces the cached bytes only when Utf8Check.isValidUtf8 accepts them; otherwise the bytes are
   * decoded again on every call. The other string getters follow the same rule.
   */
  public String getKey() {
    Object ref = key;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        key = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Keeps the encoded bytes after the first conversion so getSerializedSize() and writeTo() reuse them.
   */
  private ByteString getKeyBytes() {
    Object ref = key;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      key = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 4
  Object label;
  public boolean hasLabel() {
    return (bitField & 0x00000008) == 0x00000008;
  }
  public String getLabel() {
    Object ref = label;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        label = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private ByteString getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 5
  Object description;
  public boolean hasDescription() {
    return (bitField & 0x00000010) == 0x00000010;
  }
  public String getDescription() {
    Object ref = description;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        description = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private ByteString getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      description = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 6
  Object url;
  public boolean hasUrl() {
    return (bitField & 0x00000020) == 0x00000020;
  }
  public String getUrl() {
    Object ref = url;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        url = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private ByteString getUrlBytes() {
    Object ref = url;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      url = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  private void initFields() {
    info = ClientInfo.getDefaultInstance();
    stats = Credentials.getDefaultInstance();
    key = "";
    label = "";
    description = "";
    url = "";
  }
  
  private ResourceBundle(ResourceBundleBuilder builder) {
    super(builder);
  }
  
  private ResourceBundle(boolean throwaway) {}
  
  int bitField;
  // -1 not computed yet, 0 false, 1 true
  private byte memoizedIsInitialized = -1;
  /**
   * All six fields must be present. Presence is checked first, then info must pass isValid and
   * stats must pass isInitialized; the first failure is cached as 0 and returned.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    if (!hasInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStats()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasKey()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLabel()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDescription()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUrl()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // info is checked with isValid, not isInitialized, unlike stats.
    if (!getInfo().isValid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getStats().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The size is computed before writing, so nested message sizes are cached before info and
    // stats are written.
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      writeMessage(output, 1, info);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      writeMessage(output, 2, stats);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getKeyBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getLabelBytes());
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getDescriptionBytes());
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getUrlBytes());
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
      size += computeMessageSize(1, info);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += computeMessageSize(2, stats);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(3, getKeyBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeBytesSize(4, getLabelBytes());
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeBytesSize(6, getUrlBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ResourceBundleBuilder newBuilder() {
    return ResourceBundleBuilder.create();
  }

  public static final class ResourceBundleBuilder extends GeneratedMessageLite.Builder {
    private ResourceBundle result;

    private static ResourceBundleBuilder create() {
      ResourceBundleBuilder builder = new ResourceBundleBuilder();
      builder.result = new ResourceBundle(builder);
      builder.result.initFields();
      return builder;
    }

    public ResourceBundleBuilder setClientInfo(ClientInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000001;
      result.info = value;
      return this;
    }

    public ResourceBundleBuilder setCredentials(Credentials value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000002;
      result.stats = value;
      return this;
    }

    public ResourceBundleBuilder setProvince(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000004;
      result.key = value;
      return this;
    }

    public ResourceBundleBuilder setCity(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000008;
      result.label = value;
      return this;
    }

    public ResourceBundleBuilder setOperator(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000010;
      result.description = value;
      return this;
    }

    public ResourceBundleBuilder setBrand(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000020;
      result.url = value;
      return this;
    }

    public ResourceBundle build() {
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    public ResourceBundle buildPartial() {
      ResourceBundle returnMe = result;
      result = null;
      return returnMe;
    }

    public ResourceBundleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          ClientInfo.ClientInfoBuilder subBuilder = ClientInfo.newBuilder();
          readMessage(input, subBuilder, extensionRegistry);
          setClientInfo(subBuilder.buildPartial());
          break;
        }
        case 18: {
          Credentials.CredentialsBuilder subBuilder = Credentials.newBuilder();
          readMessage(input, subBuilder, extensionRegistry);
          setCredentials(subBuilder.buildPartial());
          break;
        }
        case 26: {
          result.bitField |= 0x00000004;
          result.key = input.readBytes();
          break;
        }
        case 34: {
          result.bitField |= 0x00000008;
          result.label = input.readBytes();
          break;
        }
        case 42: {
          result.bitField |= 0x00000010;
          result.description = input.readBytes();
          break;
        }
        case 50: {
          result.bitField |= 0x00000020;
          result.url = input.readBytes();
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
