/*
 * Holder for one catalogue book: cover title, full title, server id and collect flag. Being
 * Serializable lets it travel in a Bundle, and Gson also writes it into the collected-books JSON
 * of CommonUtils.
 */
package com.soldalix.readsagebookeveryday.databean;

import java.io.Serializable;

/**
 * A book of the catalogue; it travels to ReadBookActivity in a Bundle.
 */
public class ScripturesItemBean implements Serializable {
    private String sampleName;
    private String name;
    private String baseUri;
    /**
     * Only books with this flag set to true are written by CommonUtils.saveCollectData.
     */
    private boolean collect;

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseUri() {
        return baseUri;
    }

    public void setBaseUri(String baseUri) {
        this.baseUri = baseUri;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
