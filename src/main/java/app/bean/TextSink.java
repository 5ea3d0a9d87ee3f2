package app.bean;

public class TextSink {

    /**
     * Both setters discard their argument; nothing is stored.
     */
    public void setTitle(String title) {}

    public void setMessage(String message) {}

}
