/*
 * Success handler for one friends page. It empties the presenter's dataSet if asked, turns the
 * users into rows and appends them. It then moves the paging offset forward and sets q from the
 * page size. With groupId 0, rows are grouped under LetterItem headers by the first letter of the
 * name; for any other groupId, every user becomes a plain UserItem.
 */
package app.superapp.util.friendspicker;

import com.vk.lists.ListDataSet;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.lists.paging.LoadingController;
import app.lists.paging.PaginatedDataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ResultConsumer implements Consumer {
    public final boolean clearFirst;
    public final FriendsPickerPresenter presenter;
    public final LoadingController helper;

    @Override // Consumer
    public final void accept(Object value) {
        boolean clear = this.clearFirst;
        FriendsPickerPresenter friendsPickerPresenter = this.presenter;
        LoadingController loadingController = this.helper;
        List<WebUserShortInfo> list = (List<WebUserShortInfo>) value;
        // Emptying happens before the header logic below. So after a clearing load, the first user
        // gets a header whenever the name has a first letter.
        if (clear) {
            ListDataSet<ListItem> listDataSet = friendsPickerPresenter.dataSet;
            listDataSet.b();
            listDataSet.d.clear();
            listDataSet.a();
        }
        ListDataSet<ListItem> listDataSet2 = friendsPickerPresenter.dataSet;
        ArrayList<ListItem> arrayList;
        if (Long.valueOf(friendsPickerPresenter.groupId).longValue() == 0) {
            arrayList = new ArrayList<>();
            // a letter header is inserted wherever the first letter of the name changes,
            // continuing from the last user already in the list
            ArrayList items = friendsPickerPresenter.dataSet.d;
            Object lastItem;
            if (items.isEmpty()) {
                lastItem = null;
            } else {
                lastItem = items.get(items.size() - 1);
            }
            UserItem lastUserItem = lastItem instanceof UserItem ? (UserItem) lastItem : null;
            WebUserShortInfo lastUser;
            String lastName;
            Character currentLetter;
            if (lastUserItem != null && (lastUser = lastUserItem.user) != null && (lastName = lastUser.getFullName()) != null) {
                currentLetter = StringsKt.firstOrNull(lastName);
            } else {
                currentLetter = null;
            }
            // Example: the list ends with a UserItem for Anna and the page holds Alex, Boris and
            // Bella. The rows added are Alex, a LetterItem B, Boris and Bella, with no second A
            // header. Letters are compared case-sensitively. A user whose name is null or empty
            // adds no header but resets the letter, so the next named user always gets one.
            for (WebUserShortInfo webUserShortInfo2 : list) {
                String fullName = webUserShortInfo2.getFullName();
                Character letter = fullName == null ? null : StringsKt.firstOrNull(fullName);
                if (!Objects.equals(letter, currentLetter)) {
                    if (letter != null) {
                        arrayList.add(new LetterItem(letter.charValue()));
                    }
                    currentLetter = letter;
                }
                arrayList.add(new UserItem(webUserShortInfo2));
            }
        } else {
            // Plain rows only, with the list size as the capacity hint.
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (WebUserShortInfo webUserShortInfo3 : list) {
                arrayList.add(new UserItem(webUserShortInfo3));
            }
        }
        listDataSet2.c(arrayList);
        // The next offset is the value returned by a() plus the page size c. For example, 20 and
        // 20 give 40, which is stored as the string "40" while holding the info object's lock.
        int offset = loadingController.c.a();
        PaginatedDataInfo paginatedDataInfo = loadingController.c;
        int nextOffset = offset + paginatedDataInfo.c;
        synchronized (paginatedDataInfo) {
            paginatedDataInfo.b(String.valueOf(nextOffset));
        }
        // q becomes true only for a full page of at least c users; any shorter page sets it to
        // false.
        loadingController.q = list.size() >= loadingController.c.c;
    }

    public ResultConsumer(boolean clear, FriendsPickerPresenter friendsPickerPresenter, LoadingController loadingController) {
        this.clearFirst = clear;
        this.presenter = friendsPickerPresenter;
        this.helper = loadingController;
    }
}
