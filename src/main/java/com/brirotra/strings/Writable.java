package com.brirotra.strings;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Implementations write themselves to a CodedOutputStream and report a serialized size.
 */
public interface Writable {

	void writeTo(CodedOutputStream ous) throws IOException;

	int getSerializedSize();

}
