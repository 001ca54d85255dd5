/*
 * Streams a TextView's text as TextChangeEvent values. Each subscriber first gets a snapshot event
 * holding the current text, then one event per onTextChanged callback. Each subscription adds its
 * own TextWatcher, so several subscribers can watch one view, and disposing removes only that
 * watcher. After every edit the watcher also removes all MetricAffectingSpan instances from the
 * text. Subscribing therefore changes the view's formatting, for example when styled text is
 * pasted.
 */
package app.rx.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

public final class TextViewTextObservable extends StateObservable<app.rx.view.ViewEvent> {
    public final TextView view;

    public TextViewTextObservable(TextView textView) {
        this.view = textView;
    }

    @Override
    public ViewEvent getValue() {
        TextView textView = this.view;
        CharSequence text = textView.getText();
        // Zero start, before and count mark this as a snapshot of the whole text rather than an
        // edit.
        return new TextChangeEvent(textView, text, 0, 0, 0);
    }

    @Override
    public void subscribeTo(Observer<? super ViewEvent> observer) {
        TextChangeListener listener = new TextChangeListener(this.view, observer);
        observer.onSubscribe(listener);
        // addTextChangedListener adds to the view's watchers rather than replacing them, unlike
        // the checked-change listener.
        this.view.addTextChangedListener(listener);
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {
        public final Observer<? super ViewEvent> observer;
        public final TextView view;

        public TextChangeListener(TextView textView, Observer<? super ViewEvent> observer) {
            this.view = textView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            this.view.removeTextChangedListener(this);
        }

        // Strips spans that change text metrics from the edited text.
        @Override
        public void afterTextChanged(Editable editable) {
            // The range 0 to length covers the whole text; on empty text the array is empty and
            // the loop does nothing.
            MetricAffectingSpan[] metricAffectingSpanArr = (MetricAffectingSpan[]) editable.getSpans(0, editable.length(), MetricAffectingSpan.class);
            for (MetricAffectingSpan metricAffectingSpan : metricAffectingSpanArr) {
                editable.removeSpan(metricAffectingSpan);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Events that come after dispose, but before onDispose has removed the watcher, are
            // dropped.
            if (!isDisposed()) {
                this.observer.onNext(new TextChangeEvent(this.view, charSequence, i, i2, i3));
            }
        }
    }
}
