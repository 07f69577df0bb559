/*
 * Runs a picture-pairing game screen. Five tiles in one set show each pair's first picture, and
 * five tiles in the other set show its second picture, each set in its own shuffled order. The
 * player drags a straight line from a first-set tile to its partner. Layout listeners store each
 * tile's bounds as view tags once the screen is measured. Only after the last tile, imgB5, is
 * measured does the code load the level and add a DrawingView overlay. That overlay hit-tests the
 * line's ends against the stored bounds, marks matched tiles done and speaks the pair's text. When
 * every tile is matched, it saves the next level number in the session and offers repeat, next or
 * close.
 */
package com.star.game3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.star.kids.AdsClass;
import com.star.kids.R;
import com.star.tools.DoneStarDialog;
import com.star.tools.MusicPlayer;
import com.star.tools.TTP;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.GetResources;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;
import com.star.utils.TextViewOutline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Activity hosting the game; it passes itself to TTP.get().init as both the context and the
 * TTP.Callback.
 */
public class MatchIt extends AppCompatActivity implements TTP.Callback {
    RelativeLayout layTitle,layDrawMain,layMonkeyTree;
    ImageView imgMusic,imgBack,imgJiraf,imgElephant,imgLizard,imgMonkeyTop,imgMonkeyBottom,imgSnak;
    ImageView imgT1,imgT2,imgT3,imgT4,imgT5,imgB1,imgB2,imgB3,imgB4,imgB5;
    TextViewOutline txtTitle;
    View spaceTop,spaceBottom,spaceLeft,spaceRight;

    /**
     * Tile views in layout order, imgT1 to imgT5 and imgB1 to imgB5. They are filled inside layout
     * listeners, so they stay empty until the first layout pass. Their indexes line up with the
     * data lists below.
     */
    ArrayList<ImageView> imageLeft=new ArrayList<>();
    ArrayList<ImageView> imageRight=new ArrayList<>();

    /**
     * Line colours. The front entry colours the next DrawingView and is removed after each correct
     * match; setImageArray appends five more on every call.
     */
    ArrayList<Integer> colorArray=new ArrayList<>();
    /**
     * Pair data for the current round, each list shuffled on its own; entry i is what tile i of
     * imageLeft or imageRight shows.
     */
    ArrayList<Game3_OBJ> imageLeftArray=new ArrayList<>();
    ArrayList<Game3_OBJ> imageRightArray=new ArrayList<>();

    /**
     * Offsets subtracted from window positions, so the stored tile bounds can be compared with
     * DrawingView touch coordinates. The spaceTop listener sets mainTop and the spaceLeft listener
     * sets mainLeft.
     */
    int mainTop=0;
    int mainLeft=0;

    /**
     * Session key holding the level number as a string; gameCount is the level currently loaded.
     */
    String sessionKey="MatchITGame";
    int gameCount=1;
    ArrayList<Game3_OBJ> levelArray=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.match_it);

        layTitle=findViewById(R.id.layTitle);
        txtTitle=findViewById(R.id.txtTitle);
        spaceTop=findViewById(R.id.spaceTop);
        spaceBottom=findViewById(R.id.spaceBottom);
        spaceLeft=findViewById(R.id.spaceLeft);
        spaceRight=findViewById(R.id.spaceRight);

        imgMusic=findViewById(R.id.imgMusic);
        imgBack=findViewById(R.id.imgBack);
        imgJiraf=findViewById(R.id.imgJiraf);
        imgElephant=findViewById(R.id.imgElephant);
        imgLizard=findViewById(R.id.imgLizard);
        imgMonkeyTop=findViewById(R.id.imgMonkeyTop);
        layMonkeyTree=findViewById(R.id.layMonkeyTree);
        imgMonkeyBottom=findViewById(R.id.imgMonkeyBottom);
        imgSnak=findViewById(R.id.imgSnak);
        layDrawMain=findViewById(R.id.layDrawMain);

        imgT1=findViewById(R.id.imgT1);
        imgT2=findViewById(R.id.imgT2);
        imgT3=findViewById(R.id.imgT3);
        imgT4=findViewById(R.id.imgT4);
        imgT5=findViewById(R.id.imgT5);

        imgB1=findViewById(R.id.imgB1);
        imgB2=findViewById(R.id.imgB2);
        imgB3=findViewById(R.id.imgB3);
        imgB4=findViewById(R.id.imgB4);
        imgB5=findViewById(R.id.imgB5);

        AdView adView=findViewById(R.id.adView);
        AdsClass.loadBanner(MatchIt.this,adView);

        // Each of these views is handed once, after its first layout, to a ConverPIXtoDPI width or
        // height helper, chosen by the flag.
        setObserver(layTitle,false);
        setObserver(spaceBottom,false);
        setObserver(spaceRight,true);
        setObserver(imgMusic,true);
        setObserver(imgBack,true);
        setObserver(imgJiraf,true);
        setObserver(imgElephant,true);
        setObserver(imgLizard,true);
        setObserver(imgMonkeyTop,true);
        setObserver(layMonkeyTree,true);
        setObserver(imgMonkeyBottom,true);
        setObserver(imgSnak,true);



        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        finish();
            }
        });
        txtTitle.setTextSize(ConverPIXtoDPI.setTextSize(this,20).intValue());

        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken word names the action: when the stored IsMute flag is set it says
                // Unmute, otherwise Mute. MusicPlayer.setMute is then called with the icon view.
                if(MySession.getB(getApplicationContext(), "IsMute")){
                    TTP.get().speak(getApplicationContext(),"Unmute");
                }else{
                    TTP.get().speak(getApplicationContext(),"Mute");
                }
                MusicPlayer.setMute(getApplicationContext(),imgMusic);
            }
        });
        // Speech setup failures are only printed, so the screen still opens without speech.
        try{
            TTP.get().init(MatchIt.this, MatchIt.this);
        }catch (Exception e){
            e.printStackTrace();
        }


        spaceTop.getViewTreeObserver().addOnGlobalLayoutListener (
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Removing the listener on its first call makes this measurement run once.
                        // Below API 16 the older removeGlobalOnLayoutListener name is used for the
                        // same removal.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            spaceTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else  {
                            spaceTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        mainTop= ConverPIXtoDPI.setScreenHeightInt(MatchIt.this,spaceTop);
                    }
                });

        spaceLeft.getViewTreeObserver().addOnGlobalLayoutListener (
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            spaceLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else  {
                            spaceLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // mainLeft is set before the tile listeners are registered, so the tile
                        // bounds computed later subtract it.
                        mainLeft=ConverPIXtoDPI.setScreenWidthInt(MatchIt.this,spaceLeft);

                        //For left
                        setObserve(imgT1);
                        imageLeft.add(imgT1);

                        setObserve(imgT2);
                        imageLeft.add(imgT2);

                        setObserve(imgT3);
                        imageLeft.add(imgT3);

                        setObserve(imgT4);
                        imageLeft.add(imgT4);

                        setObserve(imgT5);
                        imageLeft.add(imgT5);

                        //for right
                        setObserve(imgB1);
                        imageRight.add(imgB1);

                        setObserve(imgB2);
                        imageRight.add(imgB2);

                        setObserve(imgB3);
                        imageRight.add(imgB3);

                        setObserve(imgB4);
                        imageRight.add(imgB4);

                        // imgB5 gets its own listener instead of setObserve. After storing the
                        // same bounds tags, it appends itself as the fifth second-set tile and
                        // starts the round. When it runs, both tile lists hold five views.
                        imgB5.getViewTreeObserver().addOnGlobalLayoutListener (
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            imgB5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        } else  {
                                            imgB5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                        try{
                                            int[] location = new int[2];
                                            imgB5.getLocationInWindow(location);
                                            // Bounds are stored as strings under the LEFT, TOP,
                                            // BOTTOM and RIGHT tag ids and parsed back in
                                            // touch_up. For example, a tile at window x 300 with
                                            // mainLeft 40 and width 120 gets LEFT 260 and RIGHT
                                            // 380.
                                            int left= location[0]-mainLeft;
                                            int top= location[1]-mainTop;
                                            int bottom= top+imgB5.getHeight();
                                            int right= left+imgB5.getWidth();
                                            imgB5.setTag(R.id.LEFT,""+left);
                                            imgB5.setTag(R.id.TOP,""+top);
                                            imgB5.setTag(R.id.BOTTOM,""+bottom);
                                            imgB5.setTag(R.id.RIGHT,""+right);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        imageRight.add(imgB5);

                                        //set image array
                                        setImageArray(true);
                                        resetView();

                                    }
                                });



                    }
                });

    }

    /**
     * Records an image's bounds as string tags after its next layout, relative to mainLeft and
     * mainTop. The listener removes itself, so each call measures once; an exception while
     * measuring is printed and the tags are left as they were.
     */
    public void setObserve(final ImageView img){
        img.getViewTreeObserver().addOnGlobalLayoutListener (
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else  {
                            img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        try{
                            int[] location = new int[2];
                            img.getLocationInWindow(location);
                             int left= location[0]-mainLeft;
                             int top= location[1]-mainTop;
                            int bottom= top+img.getHeight();
                             int right= left+img.getWidth();
                             img.setTag(R.id.LEFT,""+left);
                            img.setTag(R.id.TOP,""+top);
                            img.setTag(R.id.BOTTOM,""+bottom);
                            img.setTag(R.id.RIGHT,""+right);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the speech engine set up in onCreate.
        TTP.get().destroy();
    }

    /**
     * Turns the stored level into gameCount and builds levelArray. The values "0", "null" in any
     * letter case, or an empty string all mean level 1. Anything else is parsed as an integer, and
     * results below 1 become 1, so a stored "-3" loads level 1. A value that is not a number makes
     * parseInt throw.
     */
    public void getSession(){

        String val= MySession.get(getApplicationContext(),sessionKey);

        if(val.equals("0") || val.toLowerCase().equals("null") || val.equals("")) {
            gameCount = 1;
        }else{
            gameCount=Integer.parseInt(val);
        }

        if(gameCount<1 ){
            gameCount=1;
        }

        levelArray=new ArrayList<>();

        // Levels 1 to 6 are fixed sets of five pairs; level 6 reuses A to D together with Z.
        if(gameCount==1){
            levelArray.add(new Game3_OBJ("match_a_apple","A",R.drawable.match_a1,R.drawable.match_a2));
            levelArray.add(new Game3_OBJ("match_b_ball","B",R.drawable.match_b1,R.drawable.match_b2));
            levelArray.add(new Game3_OBJ("match_c_cat","C",R.drawable.match_c1,R.drawable.match_c2));
            levelArray.add(new Game3_OBJ("match_d_dog","D",R.drawable.match_d1,R.drawable.match_d2));
            levelArray.add(new Game3_OBJ("match_e_eliphant","E",R.drawable.match_e1,R.drawable.match_e2));

        }else if(gameCount==2){
            levelArray.add(new Game3_OBJ("match_f_fish","F",R.drawable.match_f1,R.drawable.match_f2));
            levelArray.add(new Game3_OBJ("match_g_graps","G",R.drawable.match_g1,R.drawable.match_g2));
            levelArray.add(new Game3_OBJ("match_h_home","H",R.drawable.match_h1,R.drawable.match_h2));
            levelArray.add(new Game3_OBJ("match_i_icecreame","I",R.drawable.match_i1,R.drawable.match_i2));
            levelArray.add(new Game3_OBJ("match_j_jocker","J",R.drawable.match_j1,R.drawable.match_j2));

        }else if(gameCount==3){
            levelArray.add(new Game3_OBJ("match_k_kangaroo","K",R.drawable.match_k1,R.drawable.match_k2));
            levelArray.add(new Game3_OBJ("match_l_lian","L",R.drawable.match_l1,R.drawable.match_l2));
            levelArray.add(new Game3_OBJ("match_m_monkey","M",R.drawable.match_m1,R.drawable.match_m2));
            levelArray.add(new Game3_OBJ("match_n_nest","N",R.drawable.match_n1,R.drawable.match_n2));
            levelArray.add(new Game3_OBJ("match_o_owl","O",R.drawable.match_o1,R.drawable.match_o2));

        }else if(gameCount==4){
            levelArray.add(new Game3_OBJ("match_p_parrot","P",R.drawable.match_p1,R.drawable.match_p2));
            levelArray.add(new Game3_OBJ("match_q_queen","Q",R.drawable.match_q1,R.drawable.match_q2));
            levelArray.add(new Game3_OBJ("match_r_rabits","R",R.drawable.match_r1,R.drawable.match_r2));
            levelArray.add(new Game3_OBJ("match_s_sun","S",R.drawable.match_s1,R.drawable.match_s2));
            levelArray.add(new Game3_OBJ("match_t_tiger","T",R.drawable.match_t1,R.drawable.match_t2));

        }else if(gameCount==5){
            levelArray.add(new Game3_OBJ("match_u_umbrella","U",R.drawable.match_u1,R.drawable.match_u2));
            levelArray.add(new Game3_OBJ("match_v_van","V",R.drawable.match_v1,R.drawable.match_v2));
            levelArray.add(new Game3_OBJ("match_w_watch","W",R.drawable.match_w1,R.drawable.match_w2));
            levelArray.add(new Game3_OBJ("match_x_xmas","X",R.drawable.match_x1,R.drawable.match_x2));
            levelArray.add(new Game3_OBJ("match_y_yacht","Y",R.drawable.match_y1,R.drawable.match_y2));

        }else if(gameCount==6){
            levelArray.add(new Game3_OBJ("match_a_apple","A",R.drawable.match_a1,R.drawable.match_a2));
            levelArray.add(new Game3_OBJ("match_b_ball","B",R.drawable.match_b1,R.drawable.match_b2));
            levelArray.add(new Game3_OBJ("match_c_cat","C",R.drawable.match_c1,R.drawable.match_c2));
            levelArray.add(new Game3_OBJ("match_d_dog","D",R.drawable.match_d1,R.drawable.match_d2));
            levelArray.add(new Game3_OBJ("match_z_zebra","Z",R.drawable.match_z1,R.drawable.match_z2));

        }else{
            // Past level 6 the set comes from Game3_level. The code picks one of its two arrays by
            // whether the current time in milliseconds is even, so loading level 7 twice can give
            // different sets.
            if((new Date().getTime())%2==0){
                levelArray=Game3_level.getLevel1Array();
            }else{
                levelArray=Game3_level.getLevel2Array();
            }
        }

        // setImageArray takes only the first five entries after this shuffle, so a set longer than
        // five yields a different subset on each load.
        Collections.shuffle(levelArray);

    }

    /**
     * Builds one round. With first true it reloads the level from the session; with false, used by
     * repeat, it reuses levelArray as it is. Up to the first five level entries are copied into
     * both data lists. An absent entry throws inside its try and is skipped, so a short level
     * gives shorter lists. Colours and both data lists are then shuffled independently. Tile i in
     * imageLeft shows image1 of imageLeftArray entry i, and tile i in imageRight shows image2 of
     * imageRightArray entry i. Each tile is tagged with the pair id under key1 and IsDone "0".
     */
    public void setImageArray(boolean first){

        if(first){
            getSession();
        }

        // Five colours are appended per round, one for each possible match.
        colorArray.add(GetResources.getColor(MatchIt.this,R.color.c_pink));
        colorArray.add(GetResources.getColor(MatchIt.this,R.color.c_purple));
        colorArray.add(GetResources.getColor(MatchIt.this,R.color.c_indigo));
        colorArray.add(GetResources.getColor(MatchIt.this,R.color.c_blue));
        colorArray.add(GetResources.getColor(MatchIt.this,R.color.c_green));

        imageLeftArray=new ArrayList<>();
        imageRightArray=new ArrayList<>();



        try {
            imageLeftArray.add(new Game3_OBJ(levelArray.get(0).id, levelArray.get(0).text, levelArray.get(0).image1, levelArray.get(0).image2));
            imageRightArray.add(new Game3_OBJ(levelArray.get(0).id, levelArray.get(0).text, levelArray.get(0).image1, levelArray.get(0).image2));
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            imageLeftArray.add(new Game3_OBJ(levelArray.get(1).id, levelArray.get(1).text, levelArray.get(1).image1, levelArray.get(1).image2));
            imageRightArray.add(new Game3_OBJ(levelArray.get(1).id, levelArray.get(1).text, levelArray.get(1).image1, levelArray.get(1).image2));
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            imageLeftArray.add(new Game3_OBJ(levelArray.get(2).id, levelArray.get(2).text, levelArray.get(2).image1, levelArray.get(2).image2));
            imageRightArray.add(new Game3_OBJ(levelArray.get(2).id, levelArray.get(2).text, levelArray.get(2).image1, levelArray.get(2).image2));
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            imageLeftArray.add(new Game3_OBJ(levelArray.get(3).id, levelArray.get(3).text, levelArray.get(3).image1, levelArray.get(3).image2));
            imageRightArray.add(new Game3_OBJ(levelArray.get(3).id, levelArray.get(3).text, levelArray.get(3).image1, levelArray.get(3).image2));
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            imageLeftArray.add(new Game3_OBJ(levelArray.get(4).id, levelArray.get(4).text, levelArray.get(4).image1, levelArray.get(4).image2));
            imageRightArray.add(new Game3_OBJ(levelArray.get(4).id, levelArray.get(4).text, levelArray.get(4).image1, levelArray.get(4).image2));
        }catch (Exception e){
            e.printStackTrace();
        }

        Collections.shuffle(colorArray);

        Collections.shuffle(imageLeftArray);

        Collections.shuffle(imageRightArray);


        // The loop runs over the data list, so tiles beyond its size keep their previous images
        // and tags.
        for(int i=0;i<imageLeftArray.size();i++) {

            ImageView imgLeft = imageLeft.get(i);
            ImageView imgRight = imageRight.get(i);

            imgLeft.setImageResource(imageLeftArray.get(i).image1);
            imgLeft.setTag(R.id.key1,imageLeftArray.get(i).id);
            imgLeft.setTag(R.id.IsDone,"0");
            imgRight.setImageResource(imageRightArray.get(i).image2);
            imgRight.setTag(R.id.key1,imageRightArray.get(i).id);
            imgRight.setTag(R.id.IsDone,"0");
        }
    }
    /**
     * Stacks a fresh DrawingView on layDrawMain while earlier overlays stay underneath. A matched
     * line therefore stays visible, while the new top view takes the next touches in the current
     * front colour.
     */
    public void resetView(){

        DrawingView drawingView=new DrawingView(MatchIt.this);
        layDrawMain.addView(drawingView);
    }
    /**
     * Overlay that draws one straight line from the touch-down point to the latest point at least
     * TOUCH_TOLERANCE away. On release it decides whether that line joins a pair.
     */
    public class DrawingView extends View {
        Context context;
        private Paint mPaint;
        private Bitmap mBitmap;
        private static final float TOUCH_TOLERANCE = 4;
        private float mX1= 0,mY1= 0,mX2= 0,mY2= 0;
        Canvas mCanvas;
        private Path mPath;

        public DrawingView(Context context)
        {
            super(context);
            this.context=context;
            mPath=new Path();
            mPaint=new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            // The colour is fixed when the view is built: the front of colorArray, or green when
            // the list is empty.
            mPaint.setColor(colorArray.size()!=0? colorArray.get(0) :Color.GREEN);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(25);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            //Create bitmap object of same width and height
            mBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            this.mCanvas=canvas;
            // A zero end point means there has been no qualifying move yet, or the line was
            // cleared, so a plain tap draws nothing.
            if(mX2!=0 || mY2!=0) {
                mPath.reset();
                mPath.moveTo(mX1, mY1);
                mPath.lineTo(mX2, mY2);
                canvas.drawPath(mPath, mPaint);

            }

        }


        /**
         * Starts a new line; the previous end point is zeroed so the old line vanishes at the next
         * draw.
         */
        private void touch_start(float x, float y) {
            Log.e("X","touch_start-"+x);
            Log.e("Y","touch_start-"+y);
            mX1= 0;
            mY1= 0;
            mX2= 0;
            mY2= 0;
            mX1 = x;
            mY1 = y;


        }

        /**
         * The end point only updates once the finger is at least 4 px from the start on either
         * axis. Starting from (100,100), a move to (102,103) is ignored, while (105,101) becomes
         * the end.
         */
        private void touch_move(float x, float y) {

            float dx = Math.abs(x - mX1);
            float dy = Math.abs(y - mY1);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mX2 = x;
                mY2 = y;
            }
        }
        /**
         * Hit-tests the stored start point against undone first-set tiles and the stored end point
         * against second-set tiles, using the bounds tags. The release coordinates x and y are not
         * used, so the end is the last move that passed the tolerance. The value 99 marks no hit.
         * The first tile whose bounds contain the point wins, and every edge counts as inside.
         */
        private void touch_up(float x, float y) {


            //Check left part
            int possLeft=99;
            int possRight=99;

            for(int i=0;i<imageLeft.size();i++){
                String isDone=imageLeft.get(i).getTag(R.id.IsDone).toString();

                int top=Integer.parseInt(imageLeft.get(i).getTag(R.id.TOP).toString());
                int left=Integer.parseInt(imageLeft.get(i).getTag(R.id.LEFT).toString());
                int bottom=Integer.parseInt(imageLeft.get(i).getTag(R.id.BOTTOM).toString());
                int right=Integer.parseInt(imageLeft.get(i).getTag(R.id.RIGHT).toString());
                // Tiles already matched are skipped, so a new line cannot start from them.
                if(!isDone.equals("1")){
                    if(i==4){
                        Log.e("mX1","mX1="+left+"  "+mX1+"  "+right);
                        Log.e("mY1","mY1="+top+"  "+mY1+"  "+bottom);
                    }
                    if((mX1>=left && mX1<=right) && (mY1>=top && mY1<=bottom )){

                        possLeft=i;
                        break;

                    }
                }

            }
            Log.e("mX2","mX2===================");
            // The second set has no IsDone check. A line ending on a matched tile can only succeed
            // if its key1 equals that of an undone first-set tile.
            for(int i=0;i<imageRight.size();i++){


                int top=Integer.parseInt(imageRight.get(i).getTag(R.id.TOP).toString());
                int left=Integer.parseInt(imageRight.get(i).getTag(R.id.LEFT).toString());
                int bottom=Integer.parseInt(imageRight.get(i).getTag(R.id.BOTTOM).toString());
                int right=Integer.parseInt(imageRight.get(i).getTag(R.id.RIGHT).toString());
                Log.e("mX2","mX2="+left+"  "+mX2+"  "+right);
                Log.e("mY2","mY2="+top+"  "+mY2+"  "+bottom);

                if((mX2>=left && mX2<=right) && (mY2>=top && mY2<=bottom )){

                    possRight=i;
                    break;

                }

            }
            Log.e("PossLeft","+"+possLeft);
            Log.e("possRight","+"+possRight);
            if(possLeft!=99 && possRight!=99){

                ImageView imgLeft=imageLeft.get(possLeft);
                ImageView imgRight=imageRight.get(possRight);

                // A match is two tiles with the same pair id in key1. Both are marked done, so the
                // first-set tile is skipped by later hit tests.
                if(imgLeft.getTag(R.id.key1).toString().equals(imgRight.getTag(R.id.key1).toString())){
                    imgLeft.setTag(R.id.IsDone,"1");
                    imgRight.setTag(R.id.IsDone,"1");

                    String pairId=imgLeft.getTag(R.id.key1).toString();
                    String voice="";
                    boolean alldone=true;
                    // One pass checks whether every first-set tile in the round is done and also
                    // finds the pair's text to speak. For example, after the fifth correct line in
                    // a five-pair round, alldone stays true.
                    for(int i=0;i<imageLeftArray.size();i++){
                        if(!imageLeft.get(i).getTag(R.id.IsDone).equals("1")){
                            alldone=false;
                        }

                        if(pairId.equals(imageLeftArray.get(i).id)){
                            voice=imageLeftArray.get(i).text;
                        }

                    }

                    if(!voice.equals("")){
                        TTP.get().speak(getApplicationContext(),voice);
                    }

                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .playOn(imgRight);

                    // Dropping the front colour makes the overlay added by resetView below draw in
                    // the next colour. This overlay keeps its line, because its coordinates are
                    // not cleared on a match.
                    if(colorArray.size()!=0) {
                        colorArray.remove(0);
                    }
                    if(alldone){
                        // The stored level is gameCount+1, and gameCount only changes in
                        // getSession. Repeating a level therefore stores the same next number
                        // again instead of skipping ahead.
                        int nextLevel=gameCount+1;
                        MySession.set(getApplicationContext(),""+nextLevel,sessionKey);
                        new DoneStarDialog(MatchIt.this,"",new DoneStarDialog.onSelectListener(){

                            @Override
                            public void onRepeat() {
                                // Repeat clears all overlays and rebinds the same levelArray with
                                // fresh shuffles.
                                layDrawMain.removeAllViews();
                                resetView();
                                setImageArray(false);
                            }

                            @Override
                            public void onNext() {
                                // Next reloads from the session, which now holds the incremented
                                // level.
                                layDrawMain.removeAllViews();
                                resetView();
                                setImageArray(true);
                            }

                            @Override
                            public void onClose() {
                                finish();
                            }
                        }).show();
                    }
                }else{
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(imgRight);


                    // A wrong pair shakes the second-set tile and clears the line; a miss on
                    // either end clears it as well.
                    resetLine();
                }
            }else{
                resetLine();
            }

            // A new overlay is added after every release, whether the line matched or not.
            resetView();

        }

        /**
         * Zeroing both points makes onDraw skip drawing this view's line.
         */
        public void resetLine() {
            mX1= 0;
            mY1= 0;
            mX2= 0;
            mY2= 0;
            mPath.reset();
            mPath.close();
        }

        /**
         * Returning true for every event keeps this view receiving the MOVE and UP events that
         * follow DOWN. Each step calls invalidate so onDraw shows the current line.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up(x, y);
                    invalidate();
                    break;
            }
            return true;
        }

    }
    @Override
    public void onStart() {
        super.onStart();

        // Background music is stopped for this screen, and the sound icon reflects the stored
        // IsMute flag.
        MusicPlayer.stopBG();
        if(MySession.getB(getApplicationContext(), "IsMute")){
            imgMusic.setImageResource(R.drawable.sound_icon_mute);
        }else{
            imgMusic.setImageResource(R.drawable.sound_icon);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Passes a view once, after its first layout, to ConverPIXtoDPI's width or height helper as
     * chosen by isWidth.
     */
    public void setObserver(final View img, final boolean isWidth){
        img.getViewTreeObserver().addOnGlobalLayoutListener (
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else  {
                            img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        if(isWidth){ ConverPIXtoDPI.setScreenWidth(MatchIt.this,img); }else{ ConverPIXtoDPI.setScreenHeight(MatchIt.this,img);}
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Status bar styling is reapplied whenever the window regains focus.
            SetStatusBar.set(MatchIt.this);
        }
    }

    /**
     * Leaving slides this screen out to the right; starting another activity slides the new one in
     * from the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }
}
