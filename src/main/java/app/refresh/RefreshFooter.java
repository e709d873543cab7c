/*
 * Extends the component callbacks with a switch that sets the no-more-data state.
 */
package app.refresh;

public interface RefreshFooter extends RefreshComponent
{
	boolean setNoMoreData(boolean state);
	
}
