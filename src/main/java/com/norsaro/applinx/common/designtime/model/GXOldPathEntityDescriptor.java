package com.norsaro.applinx.common.designtime.model;

/**
 * Extends a path descriptor with an integer sub type. It is always built as a non-procedure old
 * path unless isProcedure is passed.
 */
public class GXOldPathEntityDescriptor extends GXPathEntityDescriptor {
	private static final long	serialVersionUID	= 1L;

	/**
	 * ctor
	 * @param application
	 * @param guid
	 * @param name
	 * @param folderGuid
	 * @param isMap
	 * @param isException
	 * @param isProcedure
	 * @param subType
	 */
	public GXOldPathEntityDescriptor(GXIApplicationContext application, String guid, String name, String folderGuid,
			boolean isMap, boolean isException, boolean isProcedure, int subType) {
		super(application, guid, name, folderGuid, isMap, isException, isProcedure);
		m_subType = subType;
	}

	/**
	 * @param desc
	 */
	protected GXOldPathEntityDescriptor(GXEntityDescriptor desc) {
		super(desc);
	}

	/**
	 * The copy constructor leaves this at 0. It does not carry over the sub type of a source
	 * descriptor.
	 */
	private int	m_subType	= 0;
	public int getSubType(){
		return m_subType;
	}
	public void setSubType(int subType){
		m_subType = subType;
	}
}
