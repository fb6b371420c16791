/*
 * Holds a proverb and its meaning, set once in the constructor; id is stored but has no getter.
 */
package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * A proverb and its meaning.
 */
public class proverbsModel {
    private int id;
    private String proverbs;
    private String meanings;

    public proverbsModel(int id, String proverbs, String meanings) {
        this.id = id;
        this.proverbs = proverbs;
        this.meanings = meanings;
    }

    public String getProverbs() {
        return proverbs;
    }

    public String getMeanings() {
        return meanings;
    }
}
