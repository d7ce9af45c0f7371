package com.bravidor.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;
import java.io.IOException;

/**
 * Message with two nested messages, info and stats, and four string fields, key, label,
 * description and url, as fields 1 to 6 with presence bits 0x01 through 0x20.
 */
public final class ResourceBundle extends h {
  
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
   * The String replaces the cached bytes only when j.a accepts them; otherwise the bytes are
   * decoded again on every call. The other string getters follow the same rule.
   */
  public String getKey() {
    Object ref = key;
    if (!(ref instanceof String)) {
      c bs = (c) ref;
      String s = bs.b();
      if (j.a(bs)) {
        key = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Keeps the encoded bytes after the first conversion so b() and a() reuse them.
   */
  private c getKeyBytes() {
    Object ref = key;
    if (ref instanceof String) {
      c b = c.a((String) ref);
      key = b;
      return b;
    } else {
      return (c) ref;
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
      c bs = (c) ref;
      String s = bs.b();
      if (j.a(bs)) {
        label = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private c getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      c b = c.a((String) ref);
      label = b;
      return b;
    } else {
      return (c) ref;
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
      c bs = (c) ref;
      String s = bs.b();
      if (j.a(bs)) {
        description = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private c getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      c b = c.a((String) ref);
      description = b;
      return b;
    } else {
      return (c) ref;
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
      c bs = (c) ref;
      String s = bs.b();
      if (j.a(bs)) {
        url = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  private c getUrlBytes() {
    Object ref = url;
    if (ref instanceof String) {
      c b = c.a((String) ref);
      url = b;
      return b;
    } else {
      return (c) ref;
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
  public void a(e output) throws IOException {
    // The size is computed before writing, so nested message sizes are cached before info and
    // stats are written.
    b();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.a(1, info);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.a(2, stats);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.a(3, getKeyBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      output.a(4, getLabelBytes());
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      output.a(5, getDescriptionBytes());
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      output.a(6, getUrlBytes());
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int b() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;
    
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += e.b(1, info);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += e.b(2, stats);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += e.b(3, getKeyBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      size += e.b(4, getLabelBytes());
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      size += e.b(5, getDescriptionBytes());
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      size += e.b(6, getUrlBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ResourceBundleBuilder newBuilder() {
    return ResourceBundleBuilder.create();
  }
}
