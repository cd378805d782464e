package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * The game page as the game's bridge sees it.
 */
public interface CocosPresenter extends ICocosFragment {

    Activity getActivity();

    /** where the page shows the game's banner/feed ads */
    FeedAdContainerView getAdContainer();

    void runOnGLThread(Runnable task);
}
