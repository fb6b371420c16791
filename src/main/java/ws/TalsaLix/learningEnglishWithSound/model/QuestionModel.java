package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * A quiz question: its id and its text.
 */
public class QuestionModel {
    private int id;
    /**
     * There is no constructor, so id is 0 and content is null until the setters run.
     */
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
