package com.norsaro.util.indexing;

/**
 * Marks a model object whose content goes into the repository search index. The index creator
 * walks an indexable entity's fields and adds every indexable object it finds as a document.
 */
public interface GXIIndexable
{
}
