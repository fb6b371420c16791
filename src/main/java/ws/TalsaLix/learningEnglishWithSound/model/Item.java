/*
 * Plain holder for one word row: setters fill each column and getters hand them back. There is one
 * text field per language, and the favourite flag is also kept as text.
 */
package ws.TalsaLix.learningEnglishWithSound.model;

/**
 * One word of the items table: its id, category name, the English text, its seven translations
 * and the favourite flag ("0" or "1").
 */
public class Item {

    /**
     * All fields have package access and there is no constructor, so each field stays null until
     * its setter runs.
     */
    String id;
    String cat_name;
    String en;
    String fr;
    String es;
    String de;
    String it;
    String tur;
    String rus;
    String ar;
    /**
     * Kept as a string, so a favourite check must compare text, not a boolean.
     */
    String fav;

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getEn() {
        return en;
    }

    public String getFr() {
        return fr;
    }

    public String getEs() {
        return es;
    }

    public String getDe() {
        return de;
    }

    public String getIt() {
        return it;
    }

    public String getTur() {
        return tur;
    }

    public String getRus() {
        return rus;
    }

    public String getAr() {
        return ar;
    }

    public String getFav() {
        return fav;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public void setTur(String tur) {
        this.tur = tur;
    }

    public void setRus(String rus) {
        this.rus = rus;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
