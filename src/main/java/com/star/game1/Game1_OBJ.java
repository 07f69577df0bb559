/*
 * Plain data holder for one drawing entry: an id, text, two drawable resource ids and a points
 * string; the ids stay null with the empty constructor.
 */
package com.star.game1;

public class Game1_OBJ {
    public String id = "";
    public String text = "";
    public Integer drawImage;
    public Integer showImage;
    public String sPoints = "";

    public Game1_OBJ() {
    }

    public Game1_OBJ(String id, String text, Integer drawImage, Integer showImage, String sPoints) {
        this.id = id;
        this.text = text;
        this.drawImage = drawImage;
        this.showImage = showImage;
        this.sPoints = sPoints;
    }
}
