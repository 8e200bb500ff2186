/*
 * Gson-filled reply of the getSectionDetail request, carrying a chapter's name, its original text,
 * and its commentary, translation, appreciation and interpretation as strings.
 */
package com.soldalix.readsagebookeveryday.databean;

/**
 * Reply of getSectionDetail: one chapter's text and the parts written about it.
 */
public class ArticleDetailCallbackBean extends BaseCallbackData {
    /**
     * There are only getters, so Gson sets the fields by reflection; result stays null when the
     * reply has no result field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String content;
        private String commentary;
        private String translation;
        private String appreciation;
        private String interpretation;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCommentary() {
            return commentary;
        }

        public String getTranslation() {
            return translation;
        }

        public String getAppreciation() {
            return appreciation;
        }

        public String getInterpretation() {
            return interpretation;
        }
    }
}
