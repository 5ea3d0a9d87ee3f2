package app.callback.media;

/**
 * Result of the favourites list query, delivered like the other wallpaper list queries.
 */
public interface WallPaperTagCallback extends WallPaperListCallback {
}
