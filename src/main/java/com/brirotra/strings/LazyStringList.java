package com.brirotra.strings;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * List whose elements can also be read or added as ByteString.
 */
public interface LazyStringList extends List {

	ByteString getByteString(int i);

	void addByteString(ByteString bytestring);
}
