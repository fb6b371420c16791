/*
 * Immutable record of one translation as stored in history: an id, the source text, the two
 * language codes and the translated text, each read back through a getter.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti;

public class History {
    private String langfrom,langto,textfrom,textto;
    private int id;

    /**
     * The text comes before its language code here, unlike the field order, so callers must pass
     * text, then source language.
     */
    public History(int id, String textfrom,String langfrom, String langto, String textto) {
        this.id=id;
        this.langfrom = langfrom;
        this.langto = langto;
        this.textfrom = textfrom;
        this.textto = textto;
    }
    public String getLangfrom() {
        return langfrom;
    }
    public String getTextfrom() {
        return textfrom;
    }
    public String getLangto() {
        return langto;
    }

    public String getTextto() {
        return textto;
    }

    public int getId() {
        return id;
    }
}
