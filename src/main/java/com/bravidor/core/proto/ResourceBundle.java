/*
 * Holds a message made of two nested messages and four text fields. It is assembled through
 * ResourceBundleBuilder, filled from encoded tags by mergeFrom, and written out by writeTo. Every
 * setter and every parsed tag records presence in one bit of bitField. isInitialized,
 * getSerializedSize and writeTo all test those bits rather than the field values. Each text field
 * shares one slot that swaps between a String and its UTF-8 ByteString, depending on whether a
 * getter or the size and write path touched it last. The initialization result and the serialized
 * size are each cached in the instance after the first computation.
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
 * Message with two nested messages, clientInfo and credentials, and four string fields, province, city,
 * operator and brand, as fields 1 to 6 with presence bits 0x01 through 0x20.
 */
public final class ResourceBundle extends GeneratedMessageLite {
  
  /**
   * Built through the boolean constructor, never through a builder, so its bitField stays 0. Every
   * has* method returns false, the getters return the initFields defaults, and isInitialized
   * returns false.
   */
  private static final ResourceBundle DEFAULT_INSTANCE;
  
  static {
    DEFAULT_INSTANCE = new ResourceBundle(true);
    // Must follow construction: without it the string slots would be null, and getProvince on the
    // default instance would throw NullPointerException inside toStringUtf8.
    DEFAULT_INSTANCE.initFields();
  }
  
  public static ResourceBundle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  // field 1
  ClientInfo clientInfo;
  /**
   * Only the presence bit is read. clientInfo is never null after initFields, so when this is
   * false getClientInfo still returns the ClientInfo default instance.
   */
  public boolean hasClientInfo() {
    return (bitField & 0x00000001) == 0x00000001;
  }
  public ClientInfo getClientInfo() {
    return clientInfo;
  }
  
  // field 2
  Credentials credentials;
  public boolean hasCredentials() {
    return (bitField & 0x00000002) == 0x00000002;
  }
  public Credentials getCredentials() {
    return credentials;
  }
  
  // field 3; the string fields hold either a String or its encoded bytes, converted lazily
  Object province;
  public boolean hasProvince() {
    return (bitField & 0x00000004) == 0x00000004;
  }
  /**
   * The String replaces the cached bytes only when Utf8Check.isValidUtf8 accepts them; otherwise the bytes are
   * decoded again on every call. The other string getters follow the same rule.
   */
  public String getProvince() {
    Object ref = province;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        province = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Keeps the encoded bytes after the first conversion so getSerializedSize() and writeTo() reuse them.
   */
  private ByteString getProvinceBytes() {
    Object ref = province;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      province = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 4
  Object city;
  public boolean hasCity() {
    return (bitField & 0x00000008) == 0x00000008;
  }
  public String getCity() {
    Object ref = city;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        city = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * After this runs the slot holds bytes, so the next getCity decodes them again and swaps the
   * String back in if Utf8Check accepts them.
   */
  private ByteString getCityBytes() {
    Object ref = city;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      city = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 5
  Object operator;
  public boolean hasOperator() {
    return (bitField & 0x00000010) == 0x00000010;
  }
  public String getOperator() {
    Object ref = operator;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        operator = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private ByteString getOperatorBytes() {
    Object ref = operator;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      operator = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // field 6
  Object brand;
  public boolean hasBrand() {
    return (bitField & 0x00000020) == 0x00000020;
  }
  public String getBrand() {
    Object ref = brand;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Utf8Check.isValidUtf8(bs)) {
        brand = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private ByteString getBrandBytes() {
    Object ref = brand;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      brand = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Gives every slot a non-null default and leaves bitField untouched. It runs right after
   * construction, both for the default instance and in ResourceBundleBuilder.create.
   */
  private void initFields() {
    clientInfo = ClientInfo.getDefaultInstance();
    credentials = Credentials.getDefaultInstance();
    province = "";
    city = "";
    operator = "";
    brand = "";
  }
  
  /**
   * Called only from ResourceBundleBuilder.create, which runs initFields straight afterwards.
   */
  private ResourceBundle(ResourceBundleBuilder builder) {
    super(builder);
  }
  
  /**
   * The boolean is ignored; this constructor serves only the static default instance.
   */
  private ResourceBundle(boolean throwaway) {}
  
  /**
   * Package-visible so the builder setters and mergeFrom can set bits directly. Bit n-1 marks
   * field n; for example, setCity ORs in 0x08 for field 4.
   */
  int bitField;
  // -1 not computed yet, 0 false, 1 true
  private byte memoizedIsInitialized = -1;
  /**
   * All six fields must be present. Presence is checked first, then clientInfo must pass isValid and
   * credentials must pass isInitialized; the first failure is cached as 0 and returned.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    if (!hasClientInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCredentials()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasProvince()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCity()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasOperator()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBrand()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // clientInfo is checked with isValid, not isInitialized, unlike credentials.
    if (!getClientInfo().isValid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getCredentials().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The size is computed before writing, so nested message sizes are cached before clientInfo and
    // credentials are written.
    getSerializedSize();
    // Fields go out in field-number order, each only when its bit is set. A slot that holds only
    // its default with the bit clear, as on the default instance, writes nothing.
    if (((bitField & 0x00000001) == 0x00000001)) {
      writeMessage(output, 1, clientInfo);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      writeMessage(output, 2, credentials);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getProvinceBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getCityBytes());
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getOperatorBytes());
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getBrandBytes());
    }
  }
  
  /**
   * -1 means not yet computed. No setter resets it, so it reflects the fields as they stood at the
   * first call.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;
    
    // Example: with only province set to "ab", the size is 1 tag byte + 1 length byte + 2 content
    // bytes = 4.
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += computeMessageSize(1, clientInfo);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += computeMessageSize(2, credentials);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(3, getProvinceBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeBytesSize(4, getCityBytes());
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeBytesSize(5, getOperatorBytes());
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeBytesSize(6, getBrandBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Each call returns a builder with its own fresh result instance.
   */
  public static ResourceBundleBuilder newBuilder() {
    return ResourceBundleBuilder.create();
  }

  public static final class ResourceBundleBuilder extends GeneratedMessageLite.Builder {
    /**
     * The message under construction. Setters write straight into it, and it becomes null once
     * build or buildPartial hands it out.
     */
    private ResourceBundle result;

    private static ResourceBundleBuilder create() {
      ResourceBundleBuilder builder = new ResourceBundleBuilder();
      builder.result = new ResourceBundle(builder);
      builder.result.initFields();
      return builder;
    }

    public ResourceBundleBuilder setClientInfo(ClientInfo value) {
      // Rejecting null keeps every field slot non-null, which the getters and getSerializedSize
      // depend on.
      if (value == null) {
        throw new NullPointerException();
      }
      // Calling a setter twice keeps the bit set, and the later value wins.
      result.bitField |= 0x00000001;
      result.clientInfo = value;
      return this;
    }

    public ResourceBundleBuilder setCredentials(Credentials value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000002;
      result.credentials = value;
      return this;
    }

    public ResourceBundleBuilder setProvince(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000004;
      // Stored as a String; a later getSerializedSize or writeTo swaps it for its UTF-8 bytes.
      result.province = value;
      return this;
    }

    public ResourceBundleBuilder setCity(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000008;
      result.city = value;
      return this;
    }

    public ResourceBundleBuilder setOperator(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000010;
      result.operator = value;
      return this;
    }

    public ResourceBundleBuilder setBrand(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result.bitField |= 0x00000020;
      result.brand = value;
      return this;
    }

    /**
     * On failure the exception carries the incomplete result, and the builder keeps it, so missing
     * fields can still be set.
     */
    public ResourceBundle build() {
      if (!result.isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    /**
     * Hands over result without any check and nulls the builder's reference, so any later setter
     * or build on this builder throws NullPointerException.
     */
    public ResourceBundle buildPartial() {
      ResourceBundle returnMe = result;
      result = null;
      return returnMe;
    }

    /**
     * Reads tags until readTag returns 0 at end of input. Each tag is the field number shifted
     * left three bits, ORed with the wire type: 10 is field 1 length-delimited, and 50 is field 6.
     */
    public ResourceBundleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // A fresh sub-builder is used for each occurrence, so a repeated field-1 record replaces
          // the earlier clientInfo rather than merging into it. buildPartial skips the nested
          // checks, which isInitialized applies later.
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
          // The bytes are stored without decoding; getProvince converts them on first read.
          result.bitField |= 0x00000004;
          result.province = input.readBytes();
          break;
        }
        case 34: {
          result.bitField |= 0x00000008;
          result.city = input.readBytes();
          break;
        }
        case 42: {
          result.bitField |= 0x00000010;
          result.operator = input.readBytes();
          break;
        }
        case 50: {
          result.bitField |= 0x00000020;
          result.brand = input.readBytes();
          break;
        }
        // Unlisted tags are skipped. skipField returns false on an end-group tag, which ends this
        // message.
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
