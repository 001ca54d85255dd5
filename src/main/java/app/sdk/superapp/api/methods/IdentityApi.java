package app.sdk.superapp.api.methods;

/**
 * The identity card methods (identity.getCard, getLabels, add/edit/delete of phones, e-mails and
 * addresses) of the superapp API. Its callers (IdentityPresenter) build the requests themselves and
 * only check that this service is there.
 */
public class IdentityApi {
}
