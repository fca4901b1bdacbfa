package com.cylanor.zdk.domain;

/**
 * ZDomain -  base implementation of ZDomain
 *
 * ZDomain is a special type of domain object.
 *
 */

public abstract class ZDomain extends ZEntity {


    /**
     * These defaults return "UNKNOWN", and setRvDomain ignores its argument; subclasses override
     * them to supply real values.
     */
    public String getRvDomain() {
        return "UNKNOWN";
    }

    public void setRvDomain(String rv){}

    public String getRvLowValue() {
        return "UNKNOWN";
    }

    public String getRvMeaning(){
        return "UNKNOWN";
    }



}
