package lib.kit.auth.terms;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A line of terms text in a TextView: its HTML links are drawn in the accent color and a click on
 * one hands the link's url to the listener instead of opening it.
 */
public final class TermsItem {
    public final boolean underlineLinks;
    public final int linkColor;
    public final Function1<String, Unit> urlClickListener;
    public TextView textView;

    public TermsItem(boolean underlineLinks, int linkColor, Function1<String, Unit> urlClickListener) {
        this.underlineLinks = underlineLinks;
        this.linkColor = linkColor;
        this.urlClickListener = urlClickListener;
    }

    public void bindView(TextView textView) {
        this.textView = textView;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows the HTML text in the bound view with its links made clickable. */
    public void setText(String html) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(span.getURL()), start, end, flags);
        }
        textView.setText(text);
    }

    /** Unbinds the view so its clicks no longer reach the listener. */
    public void dispose() {
        if (textView != null) {
            textView.setMovementMethod(null);
            textView = null;
        }
    }

    private final class LinkSpan extends ClickableSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (textView != null) {
                urlClickListener.invoke(url);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(linkColor);
            paint.setUnderlineText(underlineLinks);
        }
    }
}
