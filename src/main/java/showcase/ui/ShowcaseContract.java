/*
 * Marker contract for the presenter; extending PositionListener lets the snap helper hold it.
 */
package showcase.ui;

public interface ShowcaseContract extends PagingSnapHelper.PositionListener
{
}
