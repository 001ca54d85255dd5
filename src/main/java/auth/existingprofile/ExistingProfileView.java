/*
 * Auth view contract adding onFocusRequested, which the presenter's O() calls.
 */
package auth.existingprofile;

import app.auth.ui.ExtendedAuthView;

public interface ExistingProfileView extends ExtendedAuthView {
    void onFocusRequested();
}
