package app.vk.listeners;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Listeners of one kind, of type T. A change they listen for is announced on subject; listeners
 * subscribe to it, and only changes announced after subscribing reach them.
 */
public class ListenerSet<T> {
    public final PublishSubject<Object> subject = PublishSubject.create();
}
