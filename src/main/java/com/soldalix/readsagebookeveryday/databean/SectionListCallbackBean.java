/*
 * Gson-filled reply of getSectionList. It holds a list of sections, each with a name, a detailid
 * and an optional list of ListBean sub-chapters that carry their own name and detailid. The app
 * sets hasSubView and expand itself; BookSectionListRVAdapter lists the sub-chapters only when
 * both are true.
 */
package com.soldalix.readsagebookeveryday.databean;

import java.util.List;

/**
 * Reply of getSectionList: the book's sections, each a chapter or a list of sub-chapters.
 */
public class SectionListCallbackBean extends BaseCallbackData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private int detailid;
        /**
         * May be null for a plain chapter. The adapter loops over it whenever hasSubView and
         * expand are both true, so hasSubView must stay false while this list is null.
         */
        private List<ListBean> list;
        // Kept by the app, not sent by the server.
        private boolean hasSubView;
        private boolean expand;

        public String getName() {
            return name;
        }

        public int getDetailid() {
            return detailid;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasSubView() {
            return hasSubView;
        }

        public void setHasSubView(boolean hasSubView) {
            this.hasSubView = hasSubView;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public static class ListBean {
            private String name;
            private int detailid;

            public String getName() {
                return name;
            }

            public int getDetailid() {
                return detailid;
            }
        }
    }
}
