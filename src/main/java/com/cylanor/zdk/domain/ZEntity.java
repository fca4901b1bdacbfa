package com.cylanor.zdk.domain;

import com.cylanor.zdk.app.ObjectFactory;
import com.cylanor.zdk.app.ZAppBlock;
import com.cylanor.zdk.app.ZElement;
import com.cylanor.zdk.app.ZError;
import com.cylanor.zdk.app.ZLogger;
import com.cylanor.zdk.app.ZString;

import java.util.Date;

/**
 * ZEntity -  base implementation of ZEntity
 *
 * ZEntity is a special type of domain object.
 *
 * This is abstract base class for all domain classes (not including Attributes)
 *
 */

public abstract class ZEntity extends ZElement {



    /**
     * ZDAOImpl builds its criteria from this class. A subclass can override it to query a mapped
     * class other than its runtime class.
     */
    public Class getZClass() {
        return this.getClass();	
    }



    public void logMessage(String msg) {
        ZLogger.log(this.getClass(), msg);
    }

    public String alias(){
        return getClass().getName().toLowerCase();
    }

    public static ZDAO getDAO() {
        // The DAO is looked up again from ObjectFactory under "zDAOImpl" on every call.
        ZDAO dao = (ZDAO) ObjectFactory.getObjectFactory().getObject("zDAOImpl");
        return dao;
    }

    /**
     * className is an ObjectFactory name. An object that is not a ZEntity fails the cast with
     * ClassCastException.
     */
    public static ZEntity createEntity( String className) {
        ZEntity zobj = (ZEntity) ObjectFactory.getObjectFactory().getObject(className);
        return zobj;
    }


    /**
     * doValidate - Override this method in subclasses.
     *
     * @param tx ZAppBlock reference for that user transaction
     *
     */

    public boolean doValidate(ZAppBlock tx){
        if (tx==null) logMessage("Should never enter here...TX IS NULL in doValidate()!!!");
        return true;
    }




    /**
     * When isRequired is set and theValue is null or blank by ZString.isBlank, errorMsg is
     * recorded on tx under attr.attrCode. tx must then be non-null. The method always returns
     * true, so callers must inspect tx for errors.
     */
    public static boolean doValidateAttr(ZAppBlock tx, ZAttribute attr, String theValue, boolean isRequired,String errorMsg) {

        if (tx==null) {
            System.err.println("Should never enter here...TX IS NULL in doValidateAttr()!!!");
        }
        System.out.println("In doValidateAttr ");
        if (isRequired && (theValue==null || ZString.isBlank(theValue))) {
            tx.AddError(attr.attrCode, errorMsg);
        }

        if (attr.attrType != ZAttribute.ATTR_TYPE_NULL) {
        }


        return true;
    }

    public static boolean doValidateAttr(ZAppBlock tx, String attrCode, String theValue, boolean isRequired,String errorMsg) {
        // Wraps attrCode in an untyped ZAttribute that is not added to the shared dictionary.
        return doValidateAttr(tx, new ZAttribute(attrCode, null),theValue, isRequired, errorMsg);
    }

    public static boolean doValidateDate(ZAppBlock tx,
            String attrCode,
            Date theValue,
            boolean isRequired){
        return true;
    }

    public String getStringValue(String attrCode) {
        return "";
    }


    public long doInsert(ZAppBlock tx) {
        return 0;
    }

    public long doUpdate(ZAppBlock tx) {
        return 0;
    }

    /**
     * onAction
     * Runs doAction for the given action code in a new ZAppBlock, and returns the last error that
     * doAction recorded there, or null
     */
    public ZError onAction(String actionCode, String actionCaption ) {
        // Each call gets a fresh ZAppBlock keyed by actionCode and bound to this entity.
        ZAppBlock tx = new ZAppBlock(actionCode, this);

        doAction(tx, actionCode, actionCaption);

        return tx.lastError;
    }


    /**
     * The default handles no action and returns false. Subclasses override it and return true for
     * the codes they handle.
     */
    public boolean doAction( ZAppBlock tx, String actionCode, String actionCaption) {

        boolean handled = false;

        return handled;
    }



}
