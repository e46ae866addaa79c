package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;

/**
 * Holds information about the terminal.
 *
 */
public class GXT9750Terminal implements GXT9750Constants 
{
	private GXTPS9750 m_ps;
	private GXTSession m_session;
	private int m_topMargin;
	private int m_bottomMargin;
	private boolean m_isDisplayNull;

	/**
	 * Holds terminal for particular GXT session.
	 * 
	 * @param session Session object.
	 */
	public GXT9750Terminal(GXTSession session)
	{
		m_session = session;
		m_ps = (GXTPS9750)session.ps;
		m_isDisplayNull = true;
	}
    
    public int maxColumns()
    {
        return m_ps.m_columns;
    }

	/**
     * A 25 row screen is reported with the default host screen height.
     */
    public int maxRows()
    {
        if(m_ps.m_rows == 25)
        {
            return GXHostUtils.DEFAULT_SIZE.getHeight();
        }
        return m_ps.m_rows;
    }

    public int topMargin()
    {
        return m_topMargin;
    }

    public int bottomMargin()
    {
        return m_bottomMargin;
    }

    public boolean isDisplayNull()
    {
        return m_isDisplayNull;
    }
    
    

}
