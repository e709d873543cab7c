/*
 * Declares the callbacks a pull-to-refresh header or footer view receives, with sizes and drag
 * offsets at each stage of a refresh. It also asks for the backing View, a spinner style, theme
 * colors and horizontal-drag support.
 */
package app.refresh;

import android.view.View;

import Q4.a_2;

import S4.b_2;

import S4.c_2;

 public interface RefreshComponent{
    void onHeaderMoving(boolean isDragging,int footer,int width, int height,float offset);

    void onInitialized(a_2.f_2 component, int width, int height);

    void onHeaderReleasing(int width, int height,float offset);
    
     void onRefreshStarted(a_2 refreshLayout, int width, int height);
     
     void onStartAnimator(RefreshKernel refreshLayout, int width, int height);
     
     int onFinish(RefreshKernel refreshLayout, boolean success);
    
     void onStateChanged(a_2 refreshLayout, b_2 oldState, b_2 newState);
    
    View getView();

    c_2 getSpinnerStyle();
    
    void setPrimaryColors(int... colors);

     boolean isSupportHorizontalDrag();
}
