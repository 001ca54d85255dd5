package app.sdk.lists;

import app.lists.paging.PaginatedDataInfo;

/**
 * The offset paging of one list: the start of the page being loaded (the controller's
 * PaginatedDataInfo offset) and the page size. A page consumer moves the start to the next page,
 * or to null once the last page is in.
 */
public final class PagingState {
    public final PaginatedDataInfo info;
    public final int pageSize;

    public PagingState(PaginatedDataInfo info, int pageSize) {
        this.info = info;
        this.pageSize = pageSize;
    }

    /** The start of the page being loaded; 0 once paging has stopped. */
    public int getOffset() {
        synchronized (info) {
            return info.offset == null ? 0 : Integer.parseInt(info.offset);
        }
    }

    public String getNextFrom() {
        synchronized (info) {
            return info.offset;
        }
    }

    public void setNextFrom(String nextFrom) {
        synchronized (info) {
            info.offset = nextFrom;
        }
    }
}
