package com.vk.auth.ui.fastlogin

import app.auth.fastlogin.listeners.UsersAdapter

// Selects the clicked user and passes the new selection to the adapter's click listener.
class UserSelectionCallback(private val target: UsersAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        target.setSelectedPosition(position);
        // Read after setting, so the listener gets the adapter's stored selection.
        target.clickListener.invoke(this.target.selectedPosition);
    }
}
