package com.vk.superapp.welleza.checkout.core.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.anim.recycler.PayMethodItem;
import app.ui.checkout.choice.ChoiceController;

/**
 * Radio-group choice over the rows of one adapter: at most one item is chosen. Choosing an item
 * rebinds the row of the previous choice and the row of the new one, so their radio buttons show
 * the change.
 */
public final class SingleChoiceController implements ChoiceController<PayMethodItem> {
    private final RecyclerView.Adapter<?> adapter;
    /** Adapter position of the chosen row, or NO_POSITION while nothing is chosen. */
    private int selectedPosition = RecyclerView.NO_POSITION;
    public PayMethodItem selected;

    public SingleChoiceController(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public PayMethodItem getSelected() {
        return selected;
    }

    @Override
    public void select(PayMethodItem item, int position) {
        // Re-choosing the chosen item (a row re-checked while it binds) changes nothing.
        if (item == selected && position == selectedPosition) {
            return;
        }
        int previousPosition = selectedPosition;
        selected = item;
        selectedPosition = position;
        if (previousPosition != RecyclerView.NO_POSITION && previousPosition != position) {
            adapter.notifyItemChanged(previousPosition);
        }
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
