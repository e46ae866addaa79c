package com.norsaro.applinx.common.designtime.model.search.lucene;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.GXLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;

/**
 * 
 * Class for keeping search result after searching document
 */
public class GXSearchResult
{
	/**
	 * Holds only the hits that pass the entity-type filter, at most the searcher's top-hit limit.
	 */
	private List<Document> results = new ArrayList<Document>();
	private GXIApplicationContext m_applicationContext;
	private String m_searchQuery;
	private String m_entityType;
	private boolean m_isSearchOK;
	private boolean m_isIndexOK;
	
	/**
	 * Default constructor
	 * 
	 * @param topDocs
	 *            search result
	 * @param searcher
	 *            index searcher
	 */
	public GXSearchResult(TopDocs topDocs, IndexSearcher searcher, String entityType, GXIApplicationContext applicationContext, String searchQuery, boolean isIndexOK, boolean isSearchOK)
	{
		try
		{
			m_applicationContext = applicationContext;
			m_searchQuery = searchQuery;
			m_entityType = entityType;
			m_isIndexOK = isIndexOK;
			m_isSearchOK = isSearchOK;
			
			// A null topDocs gives an empty result; the searcher passes null when the query fails
			// to parse.
			if (topDocs != null)
			{
				ScoreDoc[] scoreDocs = topDocs.scoreDocs;
				for (ScoreDoc scoreDoc : scoreDocs)
				{
					Document luceneDoc = searcher.doc(scoreDoc.doc);
					// An empty entityType matches every document. A null entityType throws
					// NullPointerException when there are hits.
					if (entityType.isEmpty() || entityType.equals(luceneDoc.get(GXFieldEnum.ENTITY_TYPE.toString())))
					{
						results.add(luceneDoc);
					}
				}
			}
		}
		catch (IOException ex)
		{
			// An IOException while loading a document is logged and marks the search as failed;
			// results may hold just the documents read before the failure.
			GXLog.exception(this, ex);
			m_isSearchOK = false;
		}
	}

	/**
	 * Get the result of the search
	 * 
	 * @return the result of the search
	 */
	public List<Document> getResults()
	{
		return results;
	}
	
	/**
	 * Get the query which was searched
	 * @return the query which was searched
	 */
	public String getSearchQuery()
	{
		return m_searchQuery;
	}
	
	/**
	 * Return the application on which the search was done 
	 * @return the application on which the search was done
	 */
	public GXIApplicationContext getApplication()
	{
		return m_applicationContext;
	}
	
	/**
	 * Return the entity type which was searched
	 * @return the entity type which was searched
	 */
	public String getSearchedEntityType() {
		return m_entityType;
	}

	/**
	 * Check whether the search was completed successfully or not 
	 * @return true if the search was completed successfully , else false
	 */
	public boolean isSearchSuccessfully()
	{
		return m_isSearchOK;
	}
	
	/**
	 * Check whether the index was completed successfully or not 
	 * @return true if the index was completed successfully, else false
	 */
	public boolean isIndexSuccessfully()
	{
		return m_isIndexOK;
	}
	
	
}
