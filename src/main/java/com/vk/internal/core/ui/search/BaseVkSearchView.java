package com.vk.internal.core.ui.search;

import android.content.Context;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;

import java.util.concurrent.TimeUnit;

import app.ui.search.SearchClickListener;
import app.ui.search.SearchEditorActionListener;
import app.ui.utils.KeyboardUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Search toolbar: back button, query field, and a secondary action icon (the search parameters);
 * the query comes out as a stream of texts.
 */
public class BaseVkSearchView extends LinearLayout {

    /** Back button. */
    public final ImageView backView;
    /** Query field. */
    public final EditText w;
    /** Secondary action icon (search parameters). */
    public final ImageView u;
    /** Extra listener on the query field's editor actions, told after the search key is handled. */
    public TextView.OnEditorActionListener onEditorActionListener;
    /** Voice input allowed (no voice button here: nothing takes a recognizer's result). */
    public boolean voiceInputEnabled;
    /** Texts typed into the query field. */
    private final BehaviorSubject<String> typed = BehaviorSubject.createDefault("");
    /** Queries submitted with the search key (given at once, without the typing delay). */
    private final PublishSubject<String> submitted = PublishSubject.create();

    public BaseVkSearchView(Context context) {
        this(context, null);
    }

    public BaseVkSearchView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        backView = new ImageView(context);
        backView.setId(R.id.vk_search_back);
        backView.setImageResource(R.drawable.vk_icon_arrow_left_outline_28);
        addView(backView);
        w = new EditText(context);
        w.setId(R.id.vk_search_query);
        w.setSingleLine(true);
        w.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        w.setOnEditorActionListener(new SearchEditorActionListener(this));
        w.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                typed.onNext(s.toString());
            }
        });
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        u = new ImageView(context);
        u.setId(R.id.vk_search_params);
        u.setVisibility(GONE);
        addView(u);
    }

    /**
     * The query as typed, after {@code debounceMs} without typing, and each submitted query at
     * once, each as a text change of the field; {@code skipCurrent} leaves out the text the field
     * holds when subscribed.
     */
    public Observable<ViewEvent> x(long debounceMs, boolean skipCurrent) {
        Observable<String> texts = skipCurrent ? typed.skip(1) : typed;
        return Observable.merge(texts.debounce(debounceMs, TimeUnit.MILLISECONDS), submitted)
            .distinctUntilChanged()
            .map(text -> new TextChangeEvent(w, text, 0, 0, text.length()));
    }

    /** The search key: the current query goes out at once and the keyboard closes. */
    public void submitSearch() {
        submitted.onNext(getQuery());
        w();
    }

    /** Closes the keyboard and leaves the field. */
    public void w() {
        KeyboardUtils.hideKeyboard(w);
        w.clearFocus();
    }

    public String getQuery() {
        return w.getText().toString();
    }

    public void setQuery(String query) {
        w.setText(query);
        w.setSelection(w.length());
    }

    public void setVoiceInputEnabled(boolean enabled) {
        voiceInputEnabled = enabled;
    }

    public void setSecondaryActionListener(Function0<Unit> action) {
        u.setOnClickListener(new SearchClickListener(action));
    }

    public void setOnBackClickListener(Function0<Unit> action) {
        backView.setOnClickListener(new SearchClickListener(action));
    }

    /** Shows the parameters icon when {@code visible}; activated while any parameter is set. */
    public void updateParamsIcon(boolean visible, boolean active) {
        u.setVisibility(visible ? VISIBLE : GONE);
        u.setActivated(active);
    }

    /** Same as updateParamsIcon (the short name the search screen calls). */
    public void y(boolean visible, boolean active) {
        updateParamsIcon(visible, active);
    }
}
