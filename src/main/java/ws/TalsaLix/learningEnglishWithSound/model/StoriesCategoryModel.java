/*
 * Holds one story row, set only through the constructor. Getters return the id, the English and
 * Arabic title and text, and the image file name; cat_name has no getter.
 */
package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * One story of tbl_category: its id, category name, title and text in English and Arabic, and
 * the image file name under assets/images.
 */
public class StoriesCategoryModel {
    private int cat_id;
    private String cat_name;
    private String topic_name;
    private String topic_name_arabic;
    private String topic_story;
    private String topic_story_arabic;
    private String cat_image;

    /**
     * After the id and category name, the arguments come as the title pair, then the story pair,
     * English before Arabic in each pair, then the image name.
     */
    public StoriesCategoryModel(int cat_id, String cat_name, String topic_name, String topic_name_arabic,
                                String topic_story, String topic_story_arabic, String cat_image) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        this.topic_name = topic_name;
        this.topic_name_arabic = topic_name_arabic;
        this.topic_story = topic_story;
        this.topic_story_arabic = topic_story_arabic;
        this.cat_image = cat_image;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_name_arabic() {
        return topic_name_arabic;
    }

    public String getTopic_story() {
        return topic_story;
    }

    public String getTopic_story_arabic() {
        return topic_story_arabic;
    }

    public String getCat_image() {
        return cat_image;
    }
}
