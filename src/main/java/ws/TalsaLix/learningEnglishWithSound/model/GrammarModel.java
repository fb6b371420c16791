/*
 * Holds one grammar entry: a title, an English title, an int id, an HTML URL, a category id and an
 * item id, all fixed by the constructor and changeable through setters.
 */
package ws.TalsaLix.learningEnglishWithSound.model;

public class GrammarModel {
    private String Title;
    private int Titleid;
    private String Title_english;
    private String HtmlUrl;
    private String Cat_id;
    private String item_id;

    /**
     * Argument order differs from field order: the English title comes second and the int id
     * third, so callers must follow this order, as two adjacent Strings swapped would still
     * compile.
     */
    public GrammarModel(String Title, String title_english,  int Titleid, String HtmlUrl, String Cat_id, String Item_id) {
        this.Title =  Title;
        this. Titleid = Titleid;
        this.Title_english = title_english;
        this.HtmlUrl = HtmlUrl;
        this.Cat_id = Cat_id;
        this.item_id = Item_id;
    }

    public String getTitle_english() {
        return Title_english;
    }

    public void setTitle_english(String title_english) {
        Title_english = title_english;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The field is Title and the parameter is title; since Java names are case-sensitive, this
     * assigns the field without needing this.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public int getTitleid() {
        return Titleid;
    }

    public void setTitleid(int titleid) {
        Titleid = titleid;
    }

    public String getHtmlUrl() {
        return HtmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        HtmlUrl = htmlUrl;
    }

    public String getCat_id() {
        return Cat_id;
    }

    public void setCat_id(String cat_id) {
        Cat_id = cat_id;
    }
}
