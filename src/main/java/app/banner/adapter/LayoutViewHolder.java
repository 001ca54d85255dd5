/*
 * Wraps a view inflated from the given layout in the parent's context, left unattached so
 * RecyclerView can attach it itself.
 */
package app.banner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutViewHolder extends RecyclerView.ViewHolder
{
	public LayoutViewHolder(ViewGroup parent, int stubLayout)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(stubLayout, parent, false));
	}
}
