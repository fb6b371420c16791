package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * A quiz question with its correct answer and the answer the user gave.
 */
public class ResultModel {
    private int id;
    private String question;
    private String correctAnswer;
    private boolean correct;
    /**
     * Null until setYourAnswer runs, which counts as unanswered.
     */
    private String yourAnswer;

    public ResultModel(int id, String question, String correctAnswer, boolean correct) {
        this.id = id;
        this.question = question;
        this.correctAnswer = correctAnswer;
        this.correct = correct;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getYourAnswer() {
        return yourAnswer;
    }

    public void setYourAnswer(String yourAnswer) {
        this.yourAnswer = yourAnswer;
    }

    /**
     * True when the answer given is the correct one; a question left unanswered counts as wrong.
     */
    public boolean getKQ() {
        // The match is exact and case-sensitive: "Cat" against "cat" is wrong, and a null answer
        // is never equal.
        return correctAnswer != null && correctAnswer.equals(yourAnswer);
    }
}
