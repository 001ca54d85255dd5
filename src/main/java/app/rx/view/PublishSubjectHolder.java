/*
 * Holds one PublishSubject per instance. asObservable returns it typed as a plain Observable,
 * which hides the Subject's emit methods from that reference. ANY is one shared instance, and NONE
 * is null.
 */
package app.rx.view;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class PublishSubjectHolder<T> {
    public static final PublishSubjectHolder NONE = null;
    public static final PublishSubjectHolder<Object> ANY = new PublishSubjectHolder<>();

    public final PublishSubject<T> subject = PublishSubject.create();

    public final Observable<T> asObservable() {
        PublishSubject<T> subject = this.subject;
        return subject;
    }
}
