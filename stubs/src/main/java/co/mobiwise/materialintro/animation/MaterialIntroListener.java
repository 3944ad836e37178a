// Stand-in for MaterialIntroView (co.mobiwise.materialintro): only the calls this app makes.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
