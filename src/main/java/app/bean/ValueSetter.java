package app.bean;

/**
 * Every setter here ignores its argument and keeps no state.
 */
public class ValueSetter {

    public void setCount(int count) {}

    public void setLabel(String label) {}

    public void setIndex(int index) {}

    public void setHint(String hint) {}
}
