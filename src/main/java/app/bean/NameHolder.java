package app.bean;

public class NameHolder {
    /**
     * Ignores the name; the object stays unchanged.
     */
    public void setName(String name) {}
}
