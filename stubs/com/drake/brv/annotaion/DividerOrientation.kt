// Stand-in for BRV's com.drake.brv.annotaion.DividerOrientation (package name spelled as BRV does;
// com.github.liangjingkanji:BRV, not served): only the orientation the app uses.
package com.drake.brv.annotaion

/**
 * BRV also defines HORIZONTAL and VERTICAL; this stub has only GRID.
 */
enum class DividerOrientation {
    GRID,
}
