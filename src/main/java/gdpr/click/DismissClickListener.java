/*
 * Dialog button handler that closes whichever dialog it is clicked in.
 */
package gdpr.click;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
