package imagemodel;

/**
 * Metadata handed with a decoded bitmap to imagecallback.BitmapCallback.
 */
public class ImageMetadata {
}
