package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

/**
 * Class representing In criteria on table.
 */
public class GXSubSelectCriteria implements GXICriteriable, GXIQueryPart
{
    /** In. */
    public final static String IN = "IN";		

    private GXColumn m_col;
    private GXSelectRecords m_subQuery;

    /**
     * Constructor for GXSubSelectCriteria.
     */
    protected GXSubSelectCriteria()
    {
    }

    /**
     * Sets the column for this criteria.
     * @param col is the column to set.
     */
    public void setColumn(GXColumn col)
    {
        m_col = col;
    }

    /**
     * Sets the sub query for this criteria.
     * @param subQuery is the sub query to set.
     */
    public void setSubQuery(GXSelectRecords subQuery)
    {
        m_subQuery = subQuery;
    }

    /**
     * Gets the IN clause of the column against the sub query.
     * @return is the sql clause.
     */
    public String getSQLClause() 
    {
        StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
        buf.append(m_col.getOwnerTable().getName()).append('.').append(m_col.getName());
        // The sub query is rendered fresh on each call, so later changes to it show up in this
        // clause. Both column and sub query must be set first.
        buf.append(' ').append(IN).append('(').append(m_subQuery.getSQL()).append(')');
        String sql = buf.toString();
        GXObjectPoolingUtil.instance().recycleObject(buf);

        return sql;
    }

    /**
     * Clears this criteria for reuse.
     */
    public void recycle() {
        // Only references are cleared; the sub query is left for its owner to recycle.
        this.m_col = null;
        this.m_subQuery = null;
    }
}
