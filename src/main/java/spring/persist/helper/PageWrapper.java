/*
 * Subclasses supply the total count and a fetch by offset. paging calls them in that order and
 * stores the results, so the getters return 0 or null until paging has run.
 */
package spring.persist.helper;

import java.util.List;

/**
 * 分页查询的结果，页码从1开始
 *
 * @param <T>
 */
public abstract class PageWrapper<T> {
    private int perNo;
    private int totalNo;
    private int totalPageNo;
    private List<T> pageResult;

    public PageWrapper(int perNo) {
        this.perNo = perNo;
    }

    /**
     * 返回总记录数
     */
    public abstract int queryTotalCount() throws Exception;

    /**
     * 返回从startIndex开始的perNo条记录
     */
    public abstract List<T> query(int startIndex, int perNo) throws Exception;

    /**
     * 查询总记录数、总页数以及第pageNo页的记录
     *
     * @param pageNo
     * @throws Exception
     */
    public void paging(int pageNo) throws Exception {
        totalNo = queryTotalCount();
        // Rounds up: 3 records at 2 per page give (3 + 1) / 2 = 2 pages, and 0 records give 0.
        totalPageNo = (totalNo + perNo - 1) / perNo;
        // Page numbers start at 1, so page 2 at 2 per page starts at offset 2, which is the third
        // record.
        pageResult = query((pageNo - 1) * perNo, perNo);
    }

    public int getTotalNo() {
        return totalNo;
    }

    public int getTotalPageNo() {
        return totalPageNo;
    }

    public List<T> getPageResult() {
        return pageResult;
    }

}
