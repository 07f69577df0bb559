/*
 * Builds layout containers, plain views and image views in code, setting their size, weight,
 * background and position from integer arguments. Sizes and most margins are given in dp and go
 * through dim. dim maps the two sentinel constants to MATCH_PARENT and WRAP_CONTENT and converts
 * every other value to rounded pixels. The mytype argument picks one of eight placements from the
 * G constants: for linear layouts it sets child gravity, and for views placed in a RelativeLayout
 * it adds the matching rules. Any other mytype value leaves the default placement. The argument
 * named myGravity is used as a color resource for the background, and 0 leaves the background
 * unset.
 */
package com.star.tools;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.star.utils.ConverPIXtoDPI;
import com.star.utils.GetResources;

public class MyView {

    /**
     * Sentinel sizes recognised by dim. They sit far above ordinary dp sizes, so a real size does
     * not collide with them.
     */
    public static final int match_parent = 88888;
    public static final int wrap_content = 99999;
    /**
     * Placement codes for mytype, numbered 1 to 8. Combined codes such as GBottomRight set two
     * gravity flags or add two rules at once.
     */
    public static final int GRight = 1;
    public static final int GCenter = 2;
    public static final int GBottom = 3;
    public static final int GBottomRight = 4;

    public static final int GVCenter = 5;
    public static final int GHCenter = 6;
    public static final int GHCenterBottom = 7;
    public static final int GVCenterRight = 8;


    /**
     * Creates a horizontal LinearLayout whose params are LinearLayout.LayoutParams, meant for a
     * LinearLayout parent. A weight of 0 builds params without weight; any other weight is passed
     * on. For example, setLinearHORIZONTAL(a, 0, MyView.match_parent, 1f, 0, MyView.GCenter) gives
     * a row that takes its width by weight and centres its children.
     */
    public static LinearLayout setLinearHORIZONTAL(Activity activity, int myWidth, int myHeight, float myWeight, int myGravity,int mytype) {
        LinearLayout myLin = new LinearLayout(activity);
        if (myWeight != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim(myWidth), dim(myHeight), myWeight);
            myLin.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim(myWidth), dim(myHeight));
            myLin.setLayoutParams(params);
        }

        // myGravity is a color resource id resolved through GetResources.getColor, not a gravity
        // value.
        if (myGravity != 0) {
            myLin.setBackgroundColor(GetResources.getColor(activity, myGravity));
        }

        // mytype sets the gravity of this layout's children; GVCenterRight, for example, becomes
        // CENTER_VERTICAL | RIGHT.
        if (GRight == mytype) {
            myLin.setGravity(Gravity.RIGHT);
        } else if (GBottom == mytype) {
            myLin.setGravity(Gravity.BOTTOM);
        } else if (GCenter == mytype) {
            myLin.setGravity(Gravity.CENTER);
        } else if (GVCenter == mytype) {
            myLin.setGravity(Gravity.CENTER_VERTICAL);
        }else if (GHCenter == mytype) {
            myLin.setGravity(Gravity.CENTER_HORIZONTAL);
        }else if (GHCenterBottom == mytype) {
            myLin.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }else if (GVCenterRight == mytype) {
            myLin.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }else if (GBottomRight == mytype) {
            myLin.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        }
        myLin.setOrientation(LinearLayout.HORIZONTAL);
        return myLin;
    }

    /**
     * Same as setLinearHORIZONTAL, except that the children are stacked vertically.
     */
    public static LinearLayout setLinearVERTICAL(Activity activity, int myWidth, int myHeight, float myWeight, int myGravity,int mytype) {
        LinearLayout myLin = new LinearLayout(activity);
        if (myWeight != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim(myWidth), dim(myHeight), myWeight);
            myLin.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim(myWidth), dim(myHeight));
            myLin.setLayoutParams(params);
        }

        if (myGravity != 0) {
            myLin.setBackgroundColor(GetResources.getColor(activity, myGravity));
        }

        if (GRight == mytype) {
            myLin.setGravity(Gravity.RIGHT);
        } else if (GBottom == mytype) {
            myLin.setGravity(Gravity.BOTTOM);
        } else if (GCenter == mytype) {
            myLin.setGravity(Gravity.CENTER);
        } else if (GVCenter == mytype) {
            myLin.setGravity(Gravity.CENTER_VERTICAL);
        }else if (GHCenter == mytype) {
            myLin.setGravity(Gravity.CENTER_HORIZONTAL);
        }else if (GHCenterBottom == mytype) {
            myLin.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }else if (GVCenterRight == mytype) {
            myLin.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }else if (GBottomRight == mytype) {
            myLin.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        }
        myLin.setOrientation(LinearLayout.VERTICAL);
        return myLin;
    }

    /**
     * Creates a RelativeLayout that is itself laid out by a LinearLayout parent, since its params
     * are LinearLayout.LayoutParams with an optional weight. It takes no mytype, so its children's
     * placement comes from their own rules.
     */
    public static RelativeLayout setRelative(Activity activity, int myWidth, int myHeight, float myWeight, int myGravity) {
        RelativeLayout myRel = new RelativeLayout(activity);
        if (myWeight != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim(myWidth), dim(myHeight), myWeight);
            myRel.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim(myWidth), dim(myHeight));
            myRel.setLayoutParams(params);
        }

        if (myGravity != 0) {
            myRel.setBackgroundColor(GetResources.getColor(activity, myGravity));

        }
        return myRel;
    }

    public static View setView(Activity activity, int myWidth1, int myHeight1, float myWeight, int myGravity, int rip, int mytype, int top, int mytopmargin, int myrightmargin, int myleftmargin) {
        // The returned View is an empty RelativeLayout, used only as a sized, rounded and colored
        // block.
        View myView = new RelativeLayout(activity);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(dim(myWidth1), dim(myHeight1));
        // setMargins takes left, top, right, bottom. So myrightmargin becomes the left margin, top
        // the top, myleftmargin the right and mytopmargin the bottom, each converted by dim.
        param1.setMargins(dim(myrightmargin), dim(top), dim(myleftmargin), dim(mytopmargin));

        // mytype adds rules relative to the RelativeLayout parent; GHCenterBottom, for example,
        // adds ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
        if (mytype == GRight) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (mytype == GBottom) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (mytype == GCenter) {
            param1.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (mytype == GVCenter) {
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (mytype == GHCenter) {
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (mytype == GHCenterBottom) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (mytype == GVCenterRight) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (mytype == GBottomRight) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }


        myView.setLayoutParams(param1);

        // The background is a GradientDrawable so that its corners can be rounded by dim(rip)
        // pixels. Without a color resource the shape keeps its rounded corners but has no fill
        // color set.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dim(rip));
        if (myGravity != 0) {
            shape.setColor(GetResources.getColor(activity, myGravity));

        }
        myView.setBackground(shape);


        return myView;
    }


    /**
     * Places an image so that its top-left corner is pulled back from a pixel point by half its
     * width. bottommargin acts as the point's x and top as its y, both in pixels rather than dp.
     */
    public static ImageView setImageView2(Activity activity, int myWidth, int myHeight, int mytype, int top, int mytopmargin, int bottommargin, int rightmargin) {
        ImageView myImage = new ImageView(activity);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(dim(myWidth), dim(myHeight));
        // Both offsets subtract half the converted width: if dim(myWidth) is 80, the point (300,
        // 200) gives a left margin of 260 and a top margin of 160. rightmargin and mytopmargin are
        // used as raw pixels for the right and bottom margins.
        param1.setMargins(bottommargin - (dim(myWidth) / 2), top - (dim(myWidth) / 2), rightmargin, mytopmargin);
        myImage.setAdjustViewBounds(true);
        if (mytype == GRight) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (mytype == GBottom) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (mytype == GCenter) {
            param1.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (GVCenter == mytype) {
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (GHCenter == mytype) {
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (GHCenterBottom == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (GVCenterRight == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (GBottomRight == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }


        myImage.setLayoutParams(param1);

        return myImage;
    }


    /**
     * Like setImageView2, but every margin is in dp and goes through dim. bottommargin becomes the
     * left margin, top the top, rightmargin the right and mytopmargin the bottom.
     */
    public static ImageView setImageView(Activity activity, int myWidth, int myHeight, int mytype, int top, int mytopmargin, int bottommargin, int rightmargin) {
        ImageView myImage = new ImageView(activity);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(dim(myWidth), dim(myHeight));
        param1.setMargins(dim(bottommargin), dim(top), dim(rightmargin), dim(mytopmargin));
        myImage.setAdjustViewBounds(true);
        if (mytype == GRight) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (mytype == GBottom) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (mytype == GCenter) {
            param1.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (GVCenter == mytype) {
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (GHCenter == mytype) {
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (GHCenterBottom == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (GVCenterRight == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (GBottomRight == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }


        myImage.setLayoutParams(param1);

        return myImage;
    }

    /**
     * Takes width and height as pixels or as ViewGroup.LayoutParams constants, without dim, so
     * MyView.match_parent and MyView.wrap_content are not translated here. CENTER_CROP fills the
     * box while keeping the aspect ratio and crops whatever overflows.
     */
    public static ImageView setImageViewOrignal(Activity activity, int myWidth, int myHeight, int mytype) {
        ImageView myImage = new ImageView(activity);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(myWidth, myHeight);
        myImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mytype == GRight) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (mytype == GBottom) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (mytype == GCenter) {
            param1.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (GVCenter == mytype) {
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (GHCenter == mytype) {
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (GHCenterBottom == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (GVCenterRight == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param1.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (GBottomRight == mytype) {
            param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }


        myImage.setLayoutParams(param1);

        return myImage;
    }

    /**
     * Converts a dp value to layout pixels. dim(match_parent) gives MATCH_PARENT and
     * dim(wrap_content) gives WRAP_CONTENT. Any other value, including 0, is converted by
     * ConverPIXtoDPI.dpToPx and rounded to the nearest int.
     */
    public static int dim(int myDim) {
        int dimfinal = 0;
        if (myDim == match_parent) {
            dimfinal = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (myDim == wrap_content) {
            dimfinal = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            dimfinal = Math.round(ConverPIXtoDPI.dpToPx(myDim));
        }
        return dimfinal;


    }
}
