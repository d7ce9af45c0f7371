package com.brirotra.strings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the generated messages: serializes through writeTo/getSerializedSize and writes nested
 * messages as length-delimited fields.
 */
public abstract class GeneratedMessageLite implements Writable {

	protected GeneratedMessageLite() {
	}

	protected GeneratedMessageLite(Builder builder) {
	}

	public byte[] toByteArray() {
		try {
			byte[] result = new byte[getSerializedSize()];
			CodedOutputStream output = CodedOutputStream.newInstance(result);
			writeTo(output);
			// Throws if writeTo wrote fewer bytes than getSerializedSize promised. Writing more
			// fails on the full buffer.
			output.checkNoSpaceLeft();
			return result;
		} catch (IOException e) {
			// Reached only when those two disagree, since writing to an array does no real I/O.
			throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
		}
	}

	/**
	 * The size is tag, length prefix and body. Field 3 with a 5-byte body takes 1 + 1 + 5 = 7
	 * bytes.
	 */
	protected static int computeMessageSize(int field, Writable value) {
		int size = value.getSerializedSize();
		return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeRawVarint32Size(size) + size;
	}

	protected static void writeMessage(CodedOutputStream output, int field, Writable value) throws IOException {
		output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
		// The length prefix must equal what writeTo then writes, or the reader's limit cuts the
		// message short.
		output.writeRawVarint32(value.getSerializedSize());
		value.writeTo(output);
	}

	public abstract static class Builder implements MergeableMessage {

		public Builder mergeFrom(InputStream input) throws IOException {
			CodedInputStream codedInput = CodedInputStream.newInstance(input);
			mergeFrom(codedInput, ExtensionRegistryLite.getEmptyRegistry());
			// Fails when parsing stopped on an end-group tag rather than at the end of input.
			codedInput.checkLastTagWas(0);
			return this;
		}

		/**
		 * Reads one length-delimited nested message into builder.
		 */
		protected static void readMessage(CodedInputStream input, MergeableMessage builder,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			// The limit makes readTag return 0 at the end of the nested message, and popLimit then
			// restores the outer limit.
			int oldLimit = input.pushLimit(input.readRawVarint32());
			builder.mergeFrom(input, extensionRegistry);
			input.checkLastTagWas(0);
			input.popLimit(oldLimit);
		}
	}
}
