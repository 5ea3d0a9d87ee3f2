// Stand-in for a control component of the xyz.doikdk video player (not served by any registry):
// a view that follows the player's state.
package xyz.doikdk.videoplayer.controller;

public interface IControlComponent {
    void onPlayStateChanged(int playState);
}
