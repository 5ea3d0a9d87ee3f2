// Stand-in for the play-state listener of the xyz.doikdk video player (not served by any
// registry): told each time the player's state changes.
package listener;

public interface OnPlayStateListener {
    void onPlayState();
}
