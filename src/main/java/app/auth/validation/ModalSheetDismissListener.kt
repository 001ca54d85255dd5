package app.auth.validation

import android.content.DialogInterface
import com.vk.auth.validation.VkPhoneValidationManager
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import kotlin.jvm.internal.Ref

class ModalSheetDismissListener(val modalSheetRef: Ref.ObjectRef<ModalBottomSheet>, val validationDisposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl) : DialogInterface.OnDismissListener
{
    override fun onDismiss(dialog: DialogInterface?)
    {
        // The element is read at dismiss time, so a sheet stored in the ref after this listener
        // was built is still seen.
        val modal = modalSheetRef.element
        if (modal != null)
        {
            // Removal is skipped while the disposable is disposing: dispose() is then iterating
            // the set itself and clears it afterwards.
            if (validationDisposable.state != VkPhoneValidationManager.VkPhoneValidationDisposableImpl.STATE_DISPOSING)
                (validationDisposable.dialogs as MutableCollection<ModalBottomSheet>).remove(modal)
        }
    }
}
