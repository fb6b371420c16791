package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * A quiz level with its stored best score, the id of that score row and its number of questions.
 */
public class LevelModel {
    private String name;
    private int id;
    private int cat_id;
    /**
     * Boxed, so it stays null until set and "no stored score" stays apart from a score of 0.
     */
    private Integer score;
    private Integer levelscore_id;
    /**
     * 0 until setSl is called.
     */
    private int sl;

    public LevelModel(String name, int id, int cat_id) {
        this.name = name;
        this.id = id;
        this.cat_id = cat_id;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setLevelscore_id(Integer levelscore_id) {
        this.levelscore_id = levelscore_id;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }
}
