/*
 * Mutable record for one application's name, path, icon, version, size and author, filled and read
 * through plain setters and getters; the fields are public too, so code can also reach them
 * directly.
 */
package androidutil;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String Name;
    public String path;
    /**
     * setIcon and getIcon pass the same Drawable reference through, so callers share that object.
     */
    public Drawable icon;
    public String version;
    public double size;
    public String Author;

    public void setName(String name) {
        this.Name = name;
    }

    public void setSelected(boolean b){

    }
    public void setAuthor(String author) {
        this.Author = author;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSize(double size){
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIcon(Drawable icon){
        this.icon=icon;
    }

    public String getName(){
        return this.Name;
    }

    public String getVersion() {
        return this.version;
    }

    public String getPath() {
        return path;
    }

    public String getAuthor() {
        return Author;
    }

    public Drawable getIcon(){
        return this.icon;
    }

    public double getSize() {
        return size;
    }
}
