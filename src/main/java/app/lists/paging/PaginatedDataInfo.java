package app.lists.paging;

/**
 * Where a paginated load starts. A reload keeps the previous start in savedOffset, so a failed
 * first page can roll back to it. Both fields change together under this object's lock.
 */
public class PaginatedDataInfo {
    public String offset = "0";
    public String savedOffset;
}
