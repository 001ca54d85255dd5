/*
 * Snaps the horizontal carousel one page at a time and reports the page a fling lands on as
 * viewed. findTargetSnapPosition records the target that PagerSnapHelper computes for a fling, and
 * onFling reads it once the fling is accepted.
 */
package showcase.ui;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

public class PagingSnapHelper extends PagerSnapHelper
{
	public final PositionListener listener;
	/**
	 * Stays -1 until a target is found. RecyclerView.NO_POSITION is also -1, so a missing target
	 * is never reported.
	 */
	public int lastSnapPosition=-1;
	
	public PagingSnapHelper(PositionListener listener)
	{
		this.listener=listener;
	}
	
	@Override
	public boolean onFling(int velocityX, int velocityY)
	{
		if (super.onFling(velocityX, velocityY))
		{
			// report the page the fling snaps to as viewed
			if (lastSnapPosition!=-1 && listener!=null)
				((ShowcasePresenter)listener).markPositionViewed(lastSnapPosition);
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY)
	{
		return lastSnapPosition=super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
	}
	
	public interface PositionListener
	{
	}
}
