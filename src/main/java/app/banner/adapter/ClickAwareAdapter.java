/*
 * Base RecyclerView adapter that holds the data source read by banner click handling; a null
 * source turns clicks off.
 */
package app.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickAwareAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
	public AdapterDataSource source;
	
	/**
	 * Обработчик нажатий на баннеры адаптера
	 */
	public interface AdapterDataSource
	{
	
	}
}
