/*
 * Builds two fixed lists of letter pairs, each entry holding an id, the letter and two drawable
 * ids. The lists have 13 entries each, A to M and N to Z, so together they cover the alphabet
 * once. Every call makes a new ArrayList, so a caller that shuffles or trims its list leaves later
 * calls unchanged.
 */
package com.star.game3;

import com.star.kids.R;

import java.util.ArrayList;

/**
 * The letter pairs for the levels after the sixth, A to M in the first list and N to Z in the
 * second. MatchIt shuffles the list it gets and deals its first five pairs.
 */
public class Game3_level {

    /**
     * Letters A to M in alphabetical order. Shuffling is left to the caller, so this order is
     * never what the player sees. 13 entries are more than enough for a deal of five.
     */
    public static ArrayList<Game3_OBJ> getLevel1Array() {
        ArrayList<Game3_OBJ> array = new ArrayList<>();
        // The id joins the lowercase letter to a word. The two drawables differ only in their
        // suffix, 1 and 2, which go to image1 and image2 in that order.
        array.add(new Game3_OBJ("match_a_apple", "A", R.drawable.match_a1, R.drawable.match_a2));
        array.add(new Game3_OBJ("match_b_ball", "B", R.drawable.match_b1, R.drawable.match_b2));
        array.add(new Game3_OBJ("match_c_cat", "C", R.drawable.match_c1, R.drawable.match_c2));
        array.add(new Game3_OBJ("match_d_dog", "D", R.drawable.match_d1, R.drawable.match_d2));
        array.add(new Game3_OBJ("match_e_eliphant", "E", R.drawable.match_e1, R.drawable.match_e2));
        array.add(new Game3_OBJ("match_f_fish", "F", R.drawable.match_f1, R.drawable.match_f2));
        array.add(new Game3_OBJ("match_g_graps", "G", R.drawable.match_g1, R.drawable.match_g2));
        array.add(new Game3_OBJ("match_h_home", "H", R.drawable.match_h1, R.drawable.match_h2));
        array.add(new Game3_OBJ("match_i_icecreame", "I", R.drawable.match_i1, R.drawable.match_i2));
        array.add(new Game3_OBJ("match_j_jocker", "J", R.drawable.match_j1, R.drawable.match_j2));
        array.add(new Game3_OBJ("match_k_kangaroo", "K", R.drawable.match_k1, R.drawable.match_k2));
        array.add(new Game3_OBJ("match_l_lian", "L", R.drawable.match_l1, R.drawable.match_l2));
        array.add(new Game3_OBJ("match_m_monkey", "M", R.drawable.match_m1, R.drawable.match_m2));
        return array;
    }

    /**
     * Letters N to Z, 13 entries, built the same way as the first list. No id or letter repeats
     * one from the first list, so pairs from the two lists never collide.
     */
    public static ArrayList<Game3_OBJ> getLevel2Array() {
        ArrayList<Game3_OBJ> array = new ArrayList<>();
        array.add(new Game3_OBJ("match_n_nest", "N", R.drawable.match_n1, R.drawable.match_n2));
        array.add(new Game3_OBJ("match_o_owl", "O", R.drawable.match_o1, R.drawable.match_o2));
        array.add(new Game3_OBJ("match_p_parrot", "P", R.drawable.match_p1, R.drawable.match_p2));
        array.add(new Game3_OBJ("match_q_queen", "Q", R.drawable.match_q1, R.drawable.match_q2));
        array.add(new Game3_OBJ("match_r_rabits", "R", R.drawable.match_r1, R.drawable.match_r2));
        array.add(new Game3_OBJ("match_s_sun", "S", R.drawable.match_s1, R.drawable.match_s2));
        array.add(new Game3_OBJ("match_t_tiger", "T", R.drawable.match_t1, R.drawable.match_t2));
        array.add(new Game3_OBJ("match_u_umbrella", "U", R.drawable.match_u1, R.drawable.match_u2));
        array.add(new Game3_OBJ("match_v_van", "V", R.drawable.match_v1, R.drawable.match_v2));
        array.add(new Game3_OBJ("match_w_watch", "W", R.drawable.match_w1, R.drawable.match_w2));
        array.add(new Game3_OBJ("match_x_xmas", "X", R.drawable.match_x1, R.drawable.match_x2));
        array.add(new Game3_OBJ("match_y_yacht", "Y", R.drawable.match_y1, R.drawable.match_y2));
        array.add(new Game3_OBJ("match_z_zebra", "Z", R.drawable.match_z1, R.drawable.match_z2));
        return array;
    }
}
