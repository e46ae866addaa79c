package com.norsaro.applinx.common.designtime.model.entity.screengroup;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders screen groups so the preferred group sorts first; a single shared instance is used
 * through instance().
 */
public class GXScreenGroupComparator implements Comparator<GXScreenGroupEntity>, Serializable
{
    
    private static final long serialVersionUID = 1L;
    private static GXScreenGroupComparator m_instance = new GXScreenGroupComparator();
    
    private GXScreenGroupComparator()
    {
        
    }
    
    public static GXScreenGroupComparator instance()
    {
        return m_instance;
    }
    
    public int compare( GXScreenGroupEntity screenGroup1, GXScreenGroupEntity screenGroup2 )
    {
        // A null group compares equal to anything, so nulls keep no defined place in a sort.
        if ( screenGroup1 == null || screenGroup2 == null ) {
            return 0;
        }
        
        int priority1 = screenGroup1.getPriority();
        int priority2 = screenGroup2.getPriority();
             
        int idCount1 = screenGroup1.getIdentifiers().size(); 
        int idCount2 = screenGroup2.getIdentifiers().size();
        
        return comparePriorities(priority1, priority2, idCount1, idCount2);
    }
    
    /**
     * compare based on priority between two screen groups.
     * we are sorting it in descendent order.
     * so the  first screen group will have greater priority.
     * decide base on the number of identifiers if priority doesn't ( equal - they set to zero [no priority]) 
     * @param p1
     * @param p2
     * @param c1
     * @param c2
     * @return
     */
    public int comparePriorities( int p1, int p2, int c1, int c2 ) {
		
		/*
		 * check if both groups don't have priority.
		 * then we check decide which group became first according to number of identifiers
		 */
		if( p1 <= 0 && p2 <= 0 ) {
			// With no priority on either side, the group with more identifiers comes first.
			return c1>c2?-1:c1<c2?1:0;
		}
		else if( p1 <= 0 ) 
			return 1; //p1 come after
		else if( p2 <= 0 )
			return -1; //p1 come before
		// Higher positive priority sorts first: priorities 5 and 2 give 2 - 5 = -3, so the first
		// group precedes.
		return p2 - p1;
	}
}
