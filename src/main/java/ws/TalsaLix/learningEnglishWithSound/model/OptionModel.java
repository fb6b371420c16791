package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * One answer option of a quiz question, and whether it is the correct one.
 */
public class OptionModel {
    private int id;
    private int question_id;
    private String content;
    /**
     * Fixed at construction; this flag alone decides whether the option is the right answer.
     */
    private boolean correct;

    public OptionModel(int id, int question_id, String content, boolean correct) {
        this.id = id;
        this.question_id = question_id;
        this.content = content;
        this.correct = correct;
    }

    public boolean isCorrect() {
        return correct;
    }
}
