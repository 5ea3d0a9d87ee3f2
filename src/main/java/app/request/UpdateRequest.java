package app.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP PUT against a path relative to WallpaperConfig.baseUrl; {name} segments are filled from PathValue parameters.
 * Read by app.net.RetrofitClient.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UpdateRequest {
    String value();
}
