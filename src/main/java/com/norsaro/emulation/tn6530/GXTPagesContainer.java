package com.norsaro.emulation.tn6530;

import java.util.Vector;

public class GXTPagesContainer {
    private Vector m_pages = new Vector(1);

    private static final int INITIAL_PAGE_COUNT = 1;

    private int m_screenSize;

    public GXTPagesContainer(int screenSize) {
        m_pages.setSize(INITIAL_PAGE_COUNT);
        m_screenSize = screenSize;
    }

    /**
	 * Returns the page with the given number, creating it if it does not
	 * exist yet. Returns null for numbers below 1.
	 * 
	 * @param number
	 *            int the page number 1 based
	 * @return GXTPage
	 */
    public GXTPage getPageAt(int number) {
        if (number < 1)
            return null;

        if (number > m_pages.size()) {
            m_pages.setSize(number);
        }

        GXTPage page = (GXTPage) m_pages.elementAt(number - 1); // 1-based
        if (page == null) {
            page = new GXTPage(m_screenSize);
            m_pages.setElementAt(page, number - 1); // 1-based
        }

        return page;
    }

    /**
	 * 
	 * @return int the higher page number
	 */
    public int getMaxPageNumber() {
        return m_pages.size();
    }

    /**
	 * 
	 * @param number
	 *            int the max page number (1 based).
	 */
    protected void setMaxPageNumber(int number) {
        if (number <= getMaxPageNumber())
            return;
        m_pages.setSize(number);
    }

    /**
	 * Clears the screen on every page.
	 */
    protected void resetAllPages() {
        for (int x = 0; x < m_pages.size(); x++) {
            GXTPage page = (GXTPage) m_pages.elementAt(x);
            if (page != null) {
                page.setCursorSBA(0);
                page.setSBA(0);
                page.resetBuffers();
            }
        }
    }
}
