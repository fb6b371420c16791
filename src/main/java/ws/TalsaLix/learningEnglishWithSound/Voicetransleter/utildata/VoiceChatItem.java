/*
 * Mutable holder for one chat entry: a language label, the phrase text and a type string that the
 * message adapter compares with "sender" to decide which side the bubble appears on.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter.utildata;

public class VoiceChatItem {
    String lan;
    String str;
    String type;

    public VoiceChatItem(String lan, String str, String type) {
        this.lan = lan;
        this.str = str;
        this.type = type;
    }

    public String getLan() {
        return lan;
    }

    public String getStr() {
        return str;
    }

    public String getType() {
        return type;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setType(String type) {
        this.type = type;
    }
}
