/*
 * Empty implementation of ListDataSet2.Observer, which declares no methods.
 */
package app.lists.paging;

public final class DataSetObserverStub implements ListDataSet2.Observer {
}
