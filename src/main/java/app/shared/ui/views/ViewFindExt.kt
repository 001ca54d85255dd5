package app.shared.ui.views

import android.view.View

/** The view with the id inside this one, or null. */
fun View.findView(id: Int): View? = findViewById(id)

/** The view with the id inside this one, with the click action set on it; null if there is none. */
fun View.findClickableView(id: Int, onClick: (View) -> Unit): View? =
    findViewById<View>(id)?.also { it.setOnClickListener(onClick) }
