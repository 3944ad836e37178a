// Stand-in for MaterialIntroView (co.mobiwise.materialintro): only the calls this app makes.
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    CENTER
}
