package com.star.game3;

/**
 * One matching pair: image1 is shown in the top row and image2 in the bottom row, text is the
 * letter spoken once the pair is matched.
 */
public class Game3_OBJ {
    public String id = "";
    public String text = "";
    public Integer image1;
    public Integer image2;

    public Game3_OBJ(String id, String text, Integer image1, Integer image2) {
        this.id = id;
        this.text = text;
        this.image1 = image1;
        this.image2 = image2;
    }
}
