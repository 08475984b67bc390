/*
 * Gson fills this class from one page of headline articles. Here the rows sit under page rather
 * than data, so a response keyed data would leave page null.
 */
package com.obdavex.business.bean;

import java.util.List;

/** headline/list 的返回：分页的药头条 */
public class YaoTouTiaoBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() { return rows; }

        public static class RowsBean {
            private String id;
            private String title;
            private String createTime;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getCreateTime() { return createTime; }
        }
    }
}
