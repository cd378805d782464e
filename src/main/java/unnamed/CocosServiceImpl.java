package unnamed;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Cocos service: runs scripts in the running game; page events (resume, pause, back) are scripts
 * run on the game's GL thread. Without a running game both are dropped.
 */
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    /** Called on the GL thread. */
    @Override
    public void evalString(String script) {
        Cocos2dxGLSurfaceView game = Cocos2dxGLSurfaceView.getInstance();
        if (game != null) {
            game.evalString(script);
        }
    }

    @Override
    public void notifyEvent(String event) {
        Cocos2dxGLSurfaceView game = Cocos2dxGLSurfaceView.getInstance();
        if (game != null) {
            game.queueEvent(() -> game.evalString(event));
        }
    }
}
