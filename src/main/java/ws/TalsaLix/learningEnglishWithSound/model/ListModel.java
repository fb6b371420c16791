/*
 * Holds one list entry: an id, an idioms text, an ex text and a Define text.
 */
package ws.TalsaLix.learningEnglishWithSound.model;

public class ListModel {
    /**
     * Has no access modifier, unlike the other fields, so same-package code can set it without
     * setId.
     */
    int id;
    private String idioms;
    private String ex;
    private String Define;
    /**
     * Only sets idioms, leaving id at 0 and ex and Define null, so callers of this constructor
     * must not rely on those getters.
     */
    public  ListModel(String idioms)
    {
        this.idioms=idioms;
    }

    public  ListModel(int id,String idioms, String ex, String Define)
    {
        this.id=id;
        this.idioms =idioms;
        this.ex = ex;
        this.Define = Define;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdioms() {
        return idioms;
    }

    public void setIdioms(String idioms) {
        this.idioms = idioms;
    }

    public String getex() {
        return ex;
    }

    public void setex(String ex) {
        this.ex = ex;
    }

    public String getDefine() {
        return Define;
    }

    public void setDefine(String Define) {
        this.Define = Define;
    }

}
