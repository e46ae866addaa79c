package com.norsaro.applinx.baseobject.table;

/**
 * GXCellable is the simplest content of a GXITableRow.
 */
public class GXCellable implements GXICellable
{
  /** The cell's content */
  private String m_content;
  
  /**
   * Constructor.
   */
  public GXCellable(String content)
  {
    m_content = content;
  }
  
  /**
   * Returns the cell's content.
   */
  @Override
  public String getContent()
  {
  	return m_content;
  }
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GXCellable))
		{
			return false;
		}
		GXCellable other = (GXCellable)obj;
		// Two cells with null content are equal; hashCode is overridden to match.
		return (m_content == null && other.m_content == null) || (m_content != null && m_content.equals(other.m_content));
	}
	
	@Override
	public int hashCode()
	{
		return m_content == null ? 0 : m_content.hashCode();
	}

}
