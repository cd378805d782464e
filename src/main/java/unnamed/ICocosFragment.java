package unnamed;

/**
 * The game page's switches the game sets through the bridge.
 */
public interface ICocosFragment {

    /** true: the back key goes to the game instead of closing the page */
    void enableOnBackPressed(boolean b);

    /** true: the game is told when the page resumes and pauses */
    void callbackWhenResumAndPause(boolean b);
}
