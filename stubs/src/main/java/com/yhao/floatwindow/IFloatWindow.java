// Stand-in for FloatWindow (com.yhao.floatwindow): only the calls this app makes; shows the view in a system overlay window.
package com.yhao.floatwindow;

public abstract class IFloatWindow {
    public abstract void show();
    public abstract void hide();
    public abstract int getX();
    public abstract int getY();
    public abstract void updateX(int x);
    public abstract void updateY(int y);
}
