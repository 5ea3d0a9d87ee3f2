package app.bean;

public class NameHolder {
    private String name;

    /**
     * Kept as the JSON field "name".
     */
    public void setName(String name) {
        this.name = name;
    }
}
