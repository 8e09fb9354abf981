/*
 * Hooks that an ad holder receives as its host screen is created, paused, resumed and destroyed.
 */
package app.ui;

public interface AdLifecycle {

    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

}
