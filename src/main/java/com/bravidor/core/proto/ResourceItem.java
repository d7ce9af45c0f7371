package com.bravidor.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;
import java.io.IOException;

/**
 * Message with path, length and weight as fields 1 to 3, with presence bits 0x01, 0x02 and 0x04 in
 * bitField.
 */
public final class ResourceItem extends h {
  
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
   * Decodes the cached bytes on each call until j.a accepts them; only then is the String kept in
   * place of the bytes.
   */
  public String getPath() {
    Object ref = path;
    if (!(ref instanceof String)) {
      c bs = (c) ref;
      String s = bs.b();
      if (j.a(bs)) {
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
  private c getPathBytes() {
    Object ref = path;
    if (ref instanceof String) {
      c b = c.a((String) ref);
      path = b;
      return b;
    } else {
      return (c) ref;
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
  public void a(e output) throws IOException {
    // The size is computed first so that it is cached before output begins.
    b();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.a(1, getPathBytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.a(2, length);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.a(3, weight);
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
      size += e.b(1, getPathBytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += e.c(2, length);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += e.c(3, weight);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ResourceItemBuilder newBuilder() {
    return ResourceItemBuilder.create();
  }
}
