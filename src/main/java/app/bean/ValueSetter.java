package app.bean;

/**
 * Every value set here is kept, as the JSON field of the setter's name.
 */
public class ValueSetter {

    private int count;
    private String label;
    private int index;
    private String hint;

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
