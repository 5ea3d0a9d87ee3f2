package app.bean;

public class TextSink {

    private String title;
    private String message;

    /**
     * Both values are kept, as the JSON fields "title" and "message".
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
