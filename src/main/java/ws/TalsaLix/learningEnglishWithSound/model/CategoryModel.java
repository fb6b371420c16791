package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * A quiz category: its name and its id as text.
 */
public class CategoryModel {
    private String name;
    /**
     * The id is kept as text and never parsed; only the name has a getter.
     */
    private String id;

    public CategoryModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
