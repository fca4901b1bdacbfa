package com.cylanor.zdk.domain;

import com.cylanor.zdk.app.ZApp;
import com.cylanor.zdk.app.ZException;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FlushMode;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Methods that use getHibernateTemplate run in the template's session. The paged search, delete
 * and row count instead open their own session from ZApp.getSessionFactory() and close it
 * themselves. The searches that set the template's row limit are synchronized, so that each runs
 * with its own caller's limit.
 */
public class ZDAOImpl extends HibernateDaoSupport implements ZDAO {


    /**
     * Search records by criteria
     * @param zobj ZObject instance
     * @param isWildCard If search by like
     * @param maxResults The maximum number of results returned
     * @return The list of the result objects
     */
    public synchronized List searchByExample(ZEntity zobj,boolean isWildCard, int maxResults, String orderBy)throws ZException {
        // A maxResults of zero or less means the default cap of 1000 rows, not unlimited.
        if (maxResults>0) {
            getHibernateTemplate().setMaxResults(maxResults);
        } else {
            getHibernateTemplate().setMaxResults(1000);
        }
        // Query by example skips null properties and numeric zeroes, and compares strings
        // case-insensitively. For example, a zobj with only name "smith" set matches rows named
        // "SMITH" or "Smith".
        Example example = Example.create(zobj).excludeZeroes().ignoreCase();
        DetachedCriteria detachedCriteria = DetachedCriteria.
                forClass(zobj.getZClass());

        System.out.println("[ZQueryDAOImpl] searchByExample: "+zobj.getZClass().getName());

        if (isWildCard) {
            // Wildcard mode turns string equality into a prefix LIKE, so "smi" matches "Smith".
            // The property "doNotUse" is left out of the example.
            example.excludeProperty("doNotUse").enableLike(MatchMode.START);
            detachedCriteria.add(example);
        } else {
            detachedCriteria.add(example) ;

        }
        // Only one property is sorted on, and always ascending.
        if (orderBy !=null) {
                detachedCriteria.addOrder(Order.asc(orderBy));
        }
        List list = getHibernateTemplate().findByCriteria(detachedCriteria);

        return list;
    }

    public List searchByExample(ZEntity zobj,
            boolean isWildCard, int maxResults, String orderBy, int rangeStart) throws ZException{

        SessionFactory sf = ZApp.getSessionFactory();

        Session session = sf.openSession();

        Criteria criteria =  getCriteria(session, zobj, isWildCard,  orderBy);

        System.out.println("[ZQueryDAOImpl] searchByExample: "+zobj.getZClass().getName());
        // rangeStart is the zero-based first row, so maxResults 20 with rangeStart 40 returns rows
        // 41 to 60. maxResults is passed through here with no 1000 default.
        criteria.setFirstResult(rangeStart);
        criteria.setMaxResults(maxResults);

        List list;
        // The results become detached once the session closes, so lazy associations on them must
        // not be touched afterwards.
        try {
            list  = criteria.list();
        } finally {
            session.close();
        }
        return list;
    }


    public Object getById(Class clazz, long id){
        DetachedCriteria criteria = DetachedCriteria.forClass(clazz).
                add(Expression.idEq(new Long(id)));
        List l = getHibernateTemplate().findByCriteria(criteria);
        // Returns the first match, or null when no row has that id.
        if(l.size()>0)
            return l.get(0);
        else
            return null;
    }

    /**
     * Search records by criteria
     * @param zobj ZObject instance
     * @param maxResults The maximum number of results returned
     * @return The list of the result objects
     */
    public List searchByExample(
            ZEntity zobj,
            int maxResults, String orderBy)throws ZException {

        // Same as the four-argument search with exact, non-wildcard matching.
        return searchByExample(zobj,false, maxResults, orderBy);
    }

    public synchronized List searchByQuery(String query, int maxResults) throws ZException {
        if (maxResults>0) {
            getHibernateTemplate().setMaxResults(maxResults);
        } else {
            getHibernateTemplate().setMaxResults(1000);
        }
        // The query string is run as HQL exactly as given, with no parameters bound.
        List list = getHibernateTemplate().find(query);
        return list;
    }

    public synchronized List searchByNegate(ZEntity zobj,
            String propertyName,
            Object val,
            String orderBy,
            int maxResults) throws ZException{
        if (maxResults>0) {
            getHibernateTemplate().setMaxResults(maxResults);
        } else {
            getHibernateTemplate().setMaxResults(1000);
        }
        Example example = Example.create(zobj).excludeZeroes().ignoreCase();
        DetachedCriteria  detachedCriteria = DetachedCriteria.forClass(zobj.getZClass());
        // add Example
        detachedCriteria.add(example);

        if (orderBy !=null) {
            // add orderby
            detachedCriteria.addOrder(Order.asc(orderBy));
        }
        // The exclusion applies only when both propertyName and val are non-null. For example,
        // "status" and "X" keep the example matches whose status is not "X". Rows with a null
        // status drop out too, because SQL <> never matches null.
        if (propertyName !=null && val !=null)
        {
            detachedCriteria.add(Expression.ne(propertyName, val));
        }
        List list = getHibernateTemplate().findByCriteria(detachedCriteria);
        System.out.println("[ZQueryDAOImpl] searchByNegate: "+zobj.getZClass().getName());

        return list;
    }

    /**
     * Performs saveOrUpdate of the object
     * @param zobj  ZObject instance
     * @return The reference of the resulted ZEntity
     * @throws ZException
     */
    public ZEntity saveZObject(ZEntity zobj) throws ZException{
        // Inserts a transient object or updates a detached one, and returns the same instance it
        // was given.
        getHibernateTemplate().saveOrUpdate(zobj);
        return zobj;
    }

    /**
     * Update an object in persistent store
     * @param zobj  ZObject instance
     * @param lockMode lock mode to be used when saving upadte
     * @throws ZException
     */
    public void updateZObject(ZEntity zobj,LockMode lockMode) throws ZException{
        // A null lockMode means a plain update with no lock requested.
        if (lockMode!=null) {
            getHibernateTemplate().update(zobj,lockMode);
        } else {
             getHibernateTemplate().update(zobj);
        }
    }

    /**
     * Delete an object from persistent store
     * @param zobj  ZObject instance
     * @param pId Object Id
     * @throws ZException
     */
    public void deleteZObject(ZEntity zobj,
            long pId,LockMode lockMode)throws ZException{

        SessionFactory sf = ZApp.getSessionFactory();

        Session session = sf.openSession();

        Transaction tx = session.beginTransaction();

        // zobj supplies only the class; the row deleted is chosen by pId, not by zobj's own id.
        // The delete is committed in this method's own transaction, or rolled back when it fails,
        // before the session closes.
        try {
            ZEntity entity =
                    (ZEntity)session.load(zobj.getClass(),new Long(pId));

            session.delete(entity);

            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            session.close();
        }

    }

    /**
     * Merge an object in persistent store
     * @param zobj  ZObject instance
     * @throws Exception
     */
    public void mergeZObject(ZEntity zobj)throws Exception{
        Session s = getSession();
        // AUTO lets the session flush pending changes before it runs queries.
        s.setFlushMode(FlushMode.AUTO);
        getHibernateTemplate().merge(zobj);
    }

    public int getRowCount(ZEntity zobj, boolean isWildCard){


        SessionFactory sf = ZApp.getSessionFactory();

        Session session = sf.openSession();

        Criteria criteria =  getCriteria(session, zobj, isWildCard,  null);
        // Uses the same example filters as the paged search, so the count matches the pages. No
        // ordering is added because a count needs none.
        criteria.setProjection(Projections.rowCount());


        List results;
        try {
            results = criteria.list();
            System.out.println("simpleName "+results.get(0).getClass().getSimpleName());
            System.out.println("value "+((Integer)results.get(0)).intValue());
        } finally {
            session.close();
        }
        // The cast relies on the row-count projection returning an Integer.
        return ((Integer)results.get(0)).intValue();

    }

    private Criteria getCriteria(Session session, ZEntity zobj,
            boolean isWildCard, String orderBy) {


        // Shared by the paged search and getRowCount so that both build identical filters.
        Example example = Example.create(zobj).excludeZeroes().ignoreCase();
        Criteria criteria = session.createCriteria(zobj.getZClass());

        if (isWildCard) {
            example.excludeProperty("doNotUse").enableLike(
                MatchMode.START);

            criteria.add(example);

        } else {
            criteria.add(example) ;
        }
        if (orderBy !=null) {
            criteria = criteria.addOrder(Order.asc(orderBy));
        }
        return criteria;
    }


}
