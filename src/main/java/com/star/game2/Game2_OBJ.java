/*
 * Holds one card's id, the caption that is shown and spoken, and the drawable resource id of its
 * picture.
 */
package com.star.game2;

public class Game2_OBJ {
    public String id = "";
    public String text = "";
    public Integer drawImage;

    public Game2_OBJ(){
    }

    public Game2_OBJ(String id, String text, Integer drawImage){
        this.id = id;
        this.text = text;
        this.drawImage = drawImage;
    }

}
