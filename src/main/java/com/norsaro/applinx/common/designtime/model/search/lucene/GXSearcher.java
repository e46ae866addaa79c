package com.norsaro.applinx.common.designtime.model.search.lucene;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.GXLog;

import java.io.IOException;

import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;

/**
 * 
 * Class that Creates index searcher with the index directory and search the data in the index 
 */
public class GXSearcher
{
	private IndexSearcher indexSearcher;
	/**
	 * Hits beyond the first 100 are dropped before the entity-type filter is applied, so a
	 * filtered result can hold fewer than 100 documents even when more matches exist.
	 */
	private final int TOP_HITS = 100;

	/**
	 * Create index searcher with the index directory which created while indexing the data  
	 * @param indexDirectory the directory which contain the index on the data
	 * @throws IOException
	 */
	public GXSearcher(Directory indexDirectory) throws IOException
	{
		// The reader sees only what was committed before this point, so GXIndexer.finish should
		// run first.
		indexSearcher = new IndexSearcher(DirectoryReader.open(indexDirectory));
	}

	/**
	 * Initialize a new query parser, and try to search the given string in the query result
	 * 
	 * @param q the string which needs to be search in the data
	 * @param entityType the entityType which needs to be return in the search result
	 * @param applicationContext the application context which was searched
	 * @param isIndexOK is the index was done successfully
	 * @return the search result depending on the query string foe the the given entityType
	 * @throws IOException
	 */
	public GXSearchResult search(String q, String entityType, GXIApplicationContext applicationContext, boolean isIndexOK) throws IOException
	{
		GXQueryParser queryParser = null;
		GXSearchResult searchResult;
		try
		{
			queryParser = new GXQueryParser();
			// Only ParseException is caught here; an IOException from the search itself propagates
			// to the caller.
			TopDocs topDocs = indexSearcher.search(queryParser.getQuery(q), TOP_HITS);
			searchResult = new GXSearchResult(topDocs, indexSearcher, entityType, applicationContext, q, isIndexOK, true);
		}
		catch (ParseException ex)
		{
			// A query that cannot be parsed is reported as a failed search with no documents
			// rather than as an exception.
			GXLog.exception(this, ex);
			//return a result without documents
			searchResult = new GXSearchResult(null, indexSearcher, entityType, applicationContext, q, isIndexOK, false);
		}
		
		return searchResult;
	}

	/**
	 * Close get the indexSearcher reader and close it.
	 * 
	 * @throws IOException
	 */
	public void closeDirectoryReader() throws IOException
	{
		// The reader must be closed when searching is done; the searcher is unusable afterwards.
		indexSearcher.getIndexReader().close();
	}
}
