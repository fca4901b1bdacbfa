package com.cylanor.zdk.domain;

import com.cylanor.zdk.app.ZException;

import java.util.List;

import org.hibernate.LockMode;

/**
 *
 * ZDAO -  data access interface for domain entities
 *
 */
public interface ZDAO {
    /**
     * Search records by criteria
     * @param zobj ZObject instance
     * @param isWildCard  Is Wildcard Search
     * @param maxResults The maximum number of results returned
     * @return List of the objects returned by the search
     */
    List searchByExample(ZEntity zobj,boolean isWildCard, int maxResults, String orderBy)throws ZException ;

    /**
     * Search records by criteria and paging
     * @param zobj ZObject instance
     * @param isWildCard  Is Wildcard Search
     * @param maxResults The maximum number of results returned
     * @param start - The first row for the query
     * @return List of the objects returned by the search
     */
    public List searchByExample(ZEntity zobj,
            boolean isWildCard, int maxResults, String orderBy, int start) throws ZException;


    /**
     * Looks up one entity of clazz by its identifier. Unlike the search methods it takes no row
     * limit or ordering and declares no ZException.
     */
    public Object getById(Class clazz, long id);

    /**
     * Search records by criteria
     * @param zobj ZObject instance
     * @param maxResults The maximum number of results returned
     * @return List of the objects returned by the search
     */
    List searchByExample(ZEntity zobj,int maxResults, String orderBy) throws ZException;

    /**
     * Search records by query
     * @param query A string of HQL statement/query
     * @param maxResults The maximum number of results returned
     * @return List of the objects returned by the search
     */
    List searchByQuery(String query, int maxResults) throws ZException  ;

    /**
     * Search records by criteria post-assigning a negate clause
     * @param zobj ZObject instance
     * @param maxResults The maximum number of results returned
     * @return List of the objects returned by the search
     */
    List searchByNegate(ZEntity zobj,String propertyName, Object
            val,String orderBy, int maxResults) throws ZException ;



    /**
     * Performs saveOrUpdate of the object
     * @param zobj  ZObject instance
     * @return The reference of the resulted ZEntity
     * @throws ZException
     */
    ZEntity saveZObject(ZEntity zobj) throws ZException ;

    /**
     * Update an object in persistent store
     * @param zobj	 ZObject instance
     * @param lockMode lock mode to be used when saving upadte
     * @throws ZException
     */
    void updateZObject(ZEntity zobj, LockMode lockMode) throws ZException ;
    /**
     * Delete an object from persistent store
     * @param zobj  ZObject instance
     * @throws ZException
     */
    void deleteZObject(ZEntity zobj, long pId, LockMode lockMode) throws ZException ;

    /**
     * Merge an object in persistent store
     * @param zobj  ZObject instance
     */
    void mergeZObject(ZEntity zobj) throws Exception;

    /**
     * Number of rows by Criteria
     * @param zobj  ZObject instance
     * @return int - number of rows
     */

    public int getRowCount(ZEntity zobj, boolean isWildCard)
            throws Exception;




}
