/*
 * Plain holder for one reader entry: a heading, its text, and the firstSection flag.
 * BookContentRVAdapter reads that flag to draw the heading large, bold and centred rather than
 * small and left-aligned.
 */
package com.soldalix.readsagebookeveryday.databean;

/**
 * One entry of the reader: the chapter itself (firstSection) or one of its parts.
 */
public class ArticleDetailBean {
    private String sectionName;
    private String sectionContent;
    private boolean firstSection;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionContent() {
        return sectionContent;
    }

    public void setSectionContent(String sectionContent) {
        this.sectionContent = sectionContent;
    }

    public boolean isFirstSection() {
        return firstSection;
    }

    public void setFirstSection(boolean firstSection) {
        this.firstSection = firstSection;
    }
}
