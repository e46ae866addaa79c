/*
 * Declares a one-method callback that acts on a File and may throw IOException.
 */
package com.norsaro.util;

import java.io.File;
import java.io.IOException;

public interface GXFileAction {
	public boolean perform(File f) throws IOException;
}
