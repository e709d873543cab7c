/*
 * Gives components access to the layout ViewGroup that hosts the refresh views.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshKernel
{
	ViewGroup getLayout();
	
}
