/*
 * Plain holder for category data: an id, an image string and eight text fields, each reached
 * through a getter and setter that store and return the value unchanged. No constructor is
 * declared, so every field starts null until a setter or same-package code assigns it.
 */
package ws.TalsaLix.learningEnglishWithSound.model;

public class Category {

    /**
     * Fields carry no access modifier, so any class in this package can read or write them
     * directly without going through the setters.
     */
    String id;

     String cen;
     String cfr;
     String ces;
     String cde;
     String cit;
     String ctur;
     String crus;
    String car;


    String img;

    public String getId() {
        return id;
    }

    public String getCen() {
        return cen;
    }

    public String getCfr() {
        return cfr;
    }

    public String getCes() {
        return ces;
    }

    public String getCde() {
        return cde;
    }

    public String getCit() {
        return cit;
    }

    public String getCtur() {
        return ctur;
    }



    public String getCrus() {
        return crus;
    }

    public String getCar() {
        return car;
    }

    public String getImg() {
        return img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCen(String cen) {
        this.cen = cen;
    }

    public void setCfr(String cfr) {
        this.cfr = cfr;
    }

    public void setCes(String ces) {
        this.ces = ces;
    }

    public void setCde(String cde) {
        this.cde = cde;
    }

    public void setCit(String cit) {
        this.cit = cit;
    }

    public void setCtur(String ctur) {
        this.ctur = ctur;
    }

    public void setCrus(String crus) {
        this.crus = crus;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
