package com.brirotra.strings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public interface MergeableMessage extends Cloneable {

	/**
	 * Reads from cis with extRegistry and returns a MergeableMessage; can throw IOException.
	 */
	MergeableMessage mergeFrom(CodedInputStream cis,
			ExtensionRegistryLite extRegistry) throws IOException;

}
