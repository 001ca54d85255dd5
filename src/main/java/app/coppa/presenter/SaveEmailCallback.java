/*
 * Sits in front of another response callback so that a successful email-token result is persisted
 * before the wrapped callback sees it; failures pass straight through.
 */
package app.coppa.presenter;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;

import app.coppa.EmailEntry;
import app.coppa.EmailStorage;
import sdk.coppa.model.EmailTokenResult;

/**
 * Caches the email & token in the storage, then passes the result on.
 */
public class SaveEmailCallback implements MRGSCOPPA.OnResponseCallback
{
    public final CoppaPresenter presenter;
    public final MRGSCOPPA.OnResponseCallback delegate;

    public SaveEmailCallback(CoppaPresenter presenter, MRGSCOPPA.OnResponseCallback callback) {
        this.presenter = presenter;
        this.delegate = callback;
    }

    @Override
    public void onFailure(@NonNull MRGSError error) {
        // The delegate is called without a null check, so it must be non-null.
        delegate.onFailure(error);
    }

    @Override
    public void onSuccess(@NonNull Object data) {
        EmailTokenResult token = (EmailTokenResult) data;
        // store pending email & token
        CoppaPresenter presenter = this.presenter;
        // A new EmailEntry is stamped with the current time, which makes it the latest entry the
        // next time the dialog opens.
        presenter.pendingEmail = new EmailEntry(token.email, token.token);
        // store all emails
        List<EmailEntry> emails = this.presenter.storage.loadEmails();
        // Appends without looking for an existing entry with the same email, so repeated sends
        // keep every token.
        emails.add(this.presenter.pendingEmail);
        EmailStorage storage = this.presenter.storage;
        storage.saveEmails(emails);

        delegate.onSuccess(token);
    }
}
