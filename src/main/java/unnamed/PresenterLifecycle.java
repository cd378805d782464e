/*
 * Three no-argument hooks a page calls on its presenter when it starts, stops and is destroyed.
 */
package unnamed;

/**
 * Presenter 跟随页面的生命周期
 */
public interface PresenterLifecycle {

    void onStart();

    void onStop();

    void onDestroy();
}
