/*
 * Supplies pages of WebUserShortInfo to a LoadingController and feeds the results into dataSet.
 * loadPage builds the request observable, and load subscribes to it with two consumers: a
 * ResultConsumer that appends rows and updates paging, and a LoadErrorConsumer that shows a toast.
 * Every subscription is kept in one CompositeDisposable, so they can all be disposed together.
 */
package app.superapp.util.friendspicker;

import com.vk.lists.ListDataSet;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.lists.paging.LoadingController;
import app.api.request.app.FriendsListRequest;
import app.api.friends.FriendsGetRequest;
import app.screen.resolve.ApiRequest;

import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Loads pages of friends. A groupId of 0 means all friends; any other value is an app's id: the
 * friends it may invite (apps.getFriendsList).
 */
public final class FriendsPickerPresenter implements LoadingController.Loader<List<WebUserShortInfo>> {
    public boolean loading;
    public final FriendsPickerView view;
    public final long groupId;
    /**
     * Collects every subscription made by load.
     */
    public final CompositeDisposable disposables;
    /**
     * Shared with ResultConsumer, which empties it on a clearing load and appends each page to it.
     */
    public ListDataSet<ListItem> dataSet;

    public FriendsPickerPresenter(FriendsPickerView friendsPickerView, long groupId) {
        this.view = friendsPickerView;
        this.groupId = groupId;
        this.disposables = new CompositeDisposable();
        this.dataSet = new ListDataSet<>();
    }

    @Override
    public void load(Observable observable, boolean clear, LoadingController loadingController) {
        // The clear flag is passed on to ResultConsumer, so only the consumer decides whether
        // existing rows are removed before the new page is added.
        Disposable disposable = observable.subscribe(new ResultConsumer(clear, this, loadingController), new LoadErrorConsumer(this), Functions.EMPTY_ACTION);
        this.disposables.add(disposable);
    }

    @Override
    public Observable<List<WebUserShortInfo>> loadFirstPage(LoadingController loadingController, boolean refresh) {
        // The refresh flag is ignored, and the first page is always requested at offset 0.
        return loadPage(0, loadingController);
    }

    @Override
    public Observable<List<WebUserShortInfo>> loadPage(int offset, LoadingController loadingController) {
        Observable request;
        // with a group id only the friends in that group are loaded, otherwise all friends
        if (this.groupId != 0L) {
            long groupId = this.groupId;
            // Both branches take the page size from loadingController.c.c, the same value
            // ResultConsumer later adds to the offset.
            int count = loadingController.c.c;
            request = ApiRequest.toObservable(new FriendsListRequest(groupId, offset, count));
        } else {
            int count = loadingController.c.c;
            request = ApiRequest.toObservable(new FriendsGetRequest(null, offset, count, 1));
        }
        return request;
    }
}
