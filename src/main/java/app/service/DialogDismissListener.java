/*
 * Dismisses the dialog it is attached to when any of its buttons is clicked, without looking at
 * which one.
 */
package app.service;

import android.content.DialogInterface;

import ru.pelraro.mrgservice.MRGSMyComSupportDialog;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
    public DialogDismissListener(MRGSMyComSupportDialog mrgsMyComSupportDialog)
    {
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
