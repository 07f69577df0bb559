/*
 * Returns a randomly chosen drawable resource from shape1 to shape12, each equally likely.
 */
package com.star.tools;

import com.star.kids.R;

import java.util.Random;

public class Shape {

    public static int get(){
        int max = 13;
        int ran = 0;
        Random r = new Random();
        // nextInt(13) yields 0 to 12. A 0 is redrawn by the recursive call, which leaves 12
        // equally likely outcomes.
        ran = r.nextInt(max);
        if (ran == 0) {
            return get();
        }

        if (ran==1) {
            return R.drawable.shape1;
        } else if (ran==2) {
            return R.drawable.shape2;
        } else if (ran==3) {
            return R.drawable.shape3;
        } else if (ran==4) {
            return R.drawable.shape4;
        } else if (ran==5) {
            return R.drawable.shape5;
        } else if (ran==6) {
            return R.drawable.shape6;
        } else if (ran==7) {
            return R.drawable.shape7;
        } else if (ran==8) {
            return R.drawable.shape8;
        } else if (ran==9) {
            return R.drawable.shape9;
        } else if (ran==10) {
            return R.drawable.shape10;
        } else if (ran==11) {
            return R.drawable.shape11;
        } else if(ran==12){
            return R.drawable.shape12;
        }
        return  R.drawable.shape1;
    }
}
