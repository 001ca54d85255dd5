package app.lists.paging;

public class PaginatedLoadTransformer implements m.c.a.b.o_2<Object, Object> {
    public final LoadingController controller;
    public final boolean isRefresh;

    public PaginatedLoadTransformer(LoadingController loadingController, boolean z) {
        this.controller = loadingController;
        this.isRefresh = z;
    }

    /**
     * Attaches to the upstream load, in this order: RequestStartConsumer, ClearStateAction,
     * PaginatedErrorHandler, OnCompleteRefresh and DataSourceFinally.
     */
    @Override
    public m.c.a.b.n_2<Object> a(m.c.a.b.k_2<Object> upstream) {
        RequestStartConsumer requestStartConsumer = new RequestStartConsumer(this);
        m.c.a.b.k_2 subscribed = new m.c.a.e.e.d.d<>(upstream, requestStartConsumer);
        ClearStateAction clearStateAction = new ClearStateAction(this);
        m.c.a.d.f<Object> emptyConsumer = m.c.a.e.b.a.d;
        m.c.a.d.a emptyAction = m.c.a.e.b.a.c;
        m.c.a.b.k_2 completed = subscribed.k(emptyConsumer, emptyConsumer, clearStateAction, emptyAction);
        // isRefresh becomes the handler's isFirstPage flag, so only refresh failures clear the
        // list or roll back the offset.
        boolean isRefresh = this.isRefresh;
        return completed.k(emptyConsumer, new PaginatedErrorHandler(this, isRefresh), emptyAction, emptyAction).k(emptyConsumer, emptyConsumer, emptyAction, new OnCompleteRefresh(this)).j(new DataSourceFinally(this));
    }
}
