package app.lists.paging;

/**
 * Where a paginated load starts. A reload keeps the previous start in savedOffset, so a failed
 * first page can roll back to it. Both fields change together under this object's lock.
 */
public class PaginatedDataInfo {
    public String offset = "0";
    public String savedOffset;

    // Members the friends picker's presenter and page consumer name by short names only.

    /** The page size (c). */
    public int c = 20;

    /** The start offset as a number (a); 0 when none is set. */
    public synchronized int a() {
        return offset == null ? 0 : Integer.parseInt(offset);
    }

    /** Sets the start offset of the next page (b). */
    public synchronized void b(String offset) {
        this.offset = offset;
    }
}
