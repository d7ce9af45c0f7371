package com.bravidor.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;
import com.a.a.o;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message with eight numbered fields; presence of each scalar and string field is tracked by one
 * bit in bitField, from 0x01 for version up to 0x40 for offset. The repeated items field has no
 * presence bit.
 */
public final class ResourceIndex extends h {
  
  private static final ResourceIndex DEFAULT_INSTANCE;
  
  static {
    // The default instance is built through the throwaway constructor and then given field
    // defaults, so every field starts at zero, empty list or empty string with no presence bits
    // set.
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
  public List getItemsList() {
    return items;
  }
  public int getItemsCount() {
    return items.size();
  }
  public ResourceItem getItem(int index) {
    return (ResourceItem) items.get(index);
  }
  
  // field 4; holds either a String or its encoded bytes, converted lazily
  Object name;
  public boolean hasName() {
    return (bitField & 0x00000004) == 0x00000004;
  }
  /**
   * The cached bytes are replaced by the decoded String only when j.a accepts them; otherwise
   * every call decodes again and the bytes stay in place for writing.
   */
  public String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      c bs = (c) ref;
      String s = bs.b();
      if (j.a(bs)) {
        name = s;
      }
      return s;
    }
  }
  /**
   * Converts a cached String to bytes once and keeps the bytes, so later writes and size calls
   * reuse the same encoding.
   */
  private c getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      c b = c.a((String) ref);
      name = b;
      return b;
    } else {
      return (c) ref;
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
  long timestamp;
  public boolean hasTimestamp() {
    return (bitField & 0x00000020) == 0x00000020;
  }
  public long getTimestamp() {
    return timestamp;
  }
  
  // field 8
  long offset;
  public boolean hasOffset() {
    return (bitField & 0x00000040) == 0x00000040;
  }
  public long getOffset() {
    return offset;
  }
  
  private void initFields() {
    version = 0;
    revision = 0;
    items = Collections.emptyList();
    name = "";
    size = 0;
    ratio = 0F;
    timestamp = 0L;
    offset = 0L;
  }
  
  private ResourceIndex(ResourceIndexBuilder builder) {
    super(builder);
  }
  
  private ResourceIndex(boolean throwaway) {}
  
  int bitField;
  // -1 not computed yet, 0 false, 1 true
  private byte memoizedIsInitialized = -1;
  /**
   * Required fields are version and revision, and every item must itself be initialized. The
   * result is cached after the first call, so later field changes are not seen.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRevision()) {
      memoizedIsInitialized = 0;
      return false;
    }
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
  public void a(e output) throws IOException {
    // Computes and caches the serialized size before writing, so nested sizes are available while
    // fields are written in number order.
    b();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.a(1, version);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.a(2, revision);
    }
    // Each item is written as field 3 in list order; an empty list writes nothing.
    for (int i = 0; i < items.size(); i++) {
      output.a(3, (o) items.get(i));
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.a(4, getNameBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      output.a(5, size);
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      output.a(6, ratio);
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      output.a(7, timestamp);
    }
    if (((bitField & 0x00000040) == 0x00000040)) {
      output.a(8, offset);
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
      size += e.c(1, version);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += e.c(2, revision);
    }
    for (int i = 0; i < items.size(); i++) {
      size += e.b(3, (o) items.get(i));
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += e.b(4, getNameBytes());
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      // this.size is needed because the local size shadows the field.
      size += e.c(5, this.size);
    }
    if (((bitField & 0x00000010) == 0x00000010)) {
      size += e.b(6, ratio);
    }
    if (((bitField & 0x00000020) == 0x00000020)) {
      size += e.b(7, timestamp);
    }
    if (((bitField & 0x00000040) == 0x00000040)) {
      size += e.b(8, offset);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Reads the stream into a new builder and builds the result through buildParsed.
   */
  public static ResourceIndex parseFrom(InputStream input) throws IOException {
    return ((ResourceIndexBuilder) newBuilder().a(input)).buildParsed();
  }
  
  public static ResourceIndexBuilder newBuilder() {
    return ResourceIndexBuilder.create();
  }
}
