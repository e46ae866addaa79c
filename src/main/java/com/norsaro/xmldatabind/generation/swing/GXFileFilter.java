package com.norsaro.xmldatabind.generation.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * FIle filter class
 *
 *
 */
public class GXFileFilter extends FileFilter {
	String m_extension; // holds extension

	public GXFileFilter(String extension) {
		// The extension is lower-cased here once, so accept() only needs to lower-case the file
		// name.
		m_extension = extension.toLowerCase();
	}

	public boolean accept(File f) {
		boolean accept = false;

		// Directories are always accepted, so the user can navigate into them.
		if (f.isDirectory()) // return true for all directories so can navigate
			accept = true;

		// "*" accepts every file. Otherwise the name must end with the extension, ignoring case,
		// so "xgr" accepts "A.XGR".
		if (m_extension.equals("*"))
			accept = true;
		else if (f.getName().toLowerCase().endsWith(
					m_extension)) // accept if name ends in
			// extension (case
			// insensitive)
			accept = true;

		return accept;
	}

	public String getDescription() {
		return "*." + m_extension.toUpperCase() + " Files";
	}
}
