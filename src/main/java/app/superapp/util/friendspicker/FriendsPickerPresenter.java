package app.superapp.util.friendspicker;

import com.vk.lists.ListDataSet;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.lists.paging.x;
import app.api.request.app.m_2;
import app.superapp.bridge.r_2;

import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Loads pages of friends. A groupId of 0 means all friends; any other value means that group's
 * friends.
 */
public final class FriendsPickerPresenter implements x.h_2 {
    public boolean loading;
    public final FriendsPickerView view;
    public final long groupId;
    public final CompositeDisposable disposables;
    public ListDataSet<ListItem> dataSet;

    public FriendsPickerPresenter(FriendsPickerView friendsPickerView, long groupId) {
        this.view = friendsPickerView;
        this.groupId = groupId;
        this.disposables = new CompositeDisposable();
        this.dataSet = new ListDataSet<>();
    }

    @Override // i.q.h.x.h_2
    public void N(Observable observable, boolean clear, x loadingController) {
        // Each subscription is kept in disposables instead of being dropped.
        Disposable disposable = observable.subscribe(new ResultConsumer(clear, this, loadingController), new LoadErrorConsumer(this), Functions.EMPTY_ACTION);
        this.disposables.add(disposable);
    }

    @Override // i.q.h.x.h_2
    public Observable<List<WebUserShortInfo>> j0(x loadingController, boolean refresh) {
        // A reload always starts at offset 0, whatever the refresh flag.
        return t(0, loadingController);
    }

    @Override // i.q.h.x.h_2
    public Observable<List<WebUserShortInfo>> t(int offset, x loadingController) {
        Observable request;
        // with a group id only the friends in that group are loaded, otherwise all friends
        if (this.groupId != 0L) {
            i.q.v.f.d.x api = r_2.c().d;
            long groupId = this.groupId;
            // Page size comes from the paging info, the same value ResultConsumer adds to the
            // offset.
            int count = loadingController.c.c;
            Objects.requireNonNull(api);
            request = i.q.v.f.h.e.p(new m_2(groupId, offset, count), null, 1, null);
        } else {
            i.q.v.f.d.j_2 api = r_2.c().f;
            int count = loadingController.c.c;
            Objects.requireNonNull(api);
            request = i.q.v.f.h.e.p(new i.q.v.f.h.k.i.a(null, offset, count, 1), null, 1, null);
        }
        return request;
    }
}
