/**
 * Stand-in for the Cocos engine's game surface (org.cocos2dx.lib, a native host program that is not
 * built here): the GL surface the game runs in. Work handed to queueEvent runs in order on one
 * background thread (the GL thread); evalString keeps each script the game is asked to run, in order,
 * for getEvaluatedScripts. It draws nothing and runs no script.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    private static Cocos2dxGLSurfaceView instance;

    private final List<String> evaluatedScripts = new ArrayList<>();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    /** The surface last created (the running game), or null. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable r) {
        GL_THREAD.execute(r);
    }

    /** Runs a script in the game. */
    public void evalString(String script) {
        synchronized (evaluatedScripts) {
            evaluatedScripts.add(script);
        }
    }

    public List<String> getEvaluatedScripts() {
        synchronized (evaluatedScripts) {
            return new ArrayList<>(evaluatedScripts);
        }
    }
}
