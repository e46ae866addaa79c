/*
 * Adds three flags to a file message describing the file: whether it exists, whether it is a
 * directory, and whether its path is relative; each reads false until set.
 */
package com.norsaro.applinx.common.designtime.message;

public class GXFileInformationMessage extends GXFileMessage
{
	private boolean isExist;
	private boolean isDirectory;
	private boolean isRelative;
	
	private static final long serialVersionUID = 1L;

	public boolean isExist() {
		return isExist;
	}
	public void setExist(boolean isExist) {
		this.isExist = isExist;
	}
	public boolean isDirectory() {
		return isDirectory;
	}
	public void setDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
	}
	public boolean isRelative() {
		return isRelative;
	}
	public void setRelative(boolean isRelative) {
		this.isRelative = isRelative;
	}
}
