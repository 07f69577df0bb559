/*
 * Runs a tracing screen: the user draws over an item's picture with a finger, and strokes are
 * checked against target points built from the item. After the first layout, onCreate sizes a
 * square image area and, a second later, calls setLevel; DataAsync then loads the item list for
 * SubLevel_Activity.SubLevel and picks the first unfinished item. setClear swaps in the picture
 * and a fresh DrawingView, whose onSizeChanged builds the hand-animation and touch-target lists
 * scaled to its size. obj, gameLevelPoss, gameArray, arrayTouchPoints, imgHeight and mMyPaint are
 * shared by the activity and its inner classes, and finished items are flagged in MySession under
 * their id.
 */
package com.star.game1;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.star.kids.AdsClass;
import com.star.kids.R;
import com.star.kids.SubLevel_Activity;
import com.star.tools.ColorPicker;
import com.star.tools.DoneDialog;
import com.star.tools.MusicPlayer;
import com.star.tools.MyDrawArray;
import com.star.tools.TTP;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.MyAsync;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;

import java.util.ArrayList;
import java.util.HashMap;

public class All_Activity extends AppCompatActivity implements ColorPicker.Callback, TTP.Callback {

    TextView txtTitle;
    View spaceTop, spaceTop2, spaceBottom, spaceLeft, spaceRight;

    ImageView imgHeader;

    ImageView imgMusic, imgColor;
    ImageView imgJiraf, imgElephant, imgLizard, imgMonkeyTop, imgMonkeyBottom, imgSnak, imgButterfly, imgClose;

    RelativeLayout layDrawMain, layImage;

    ImageView imgNext, imgPrevious;

    RelativeLayout sparKView, layDraw1;
    ImageView imgImage;
    ImageView imgHand, imgInfo;
    ImageView imgClear;
    /**
     * Side of the square drawing area in pixels, set once in the layout listener; stroke width and
     * touch tolerance are scaled from it against 494.
     */
    int imgHeight = 0;

    RelativeLayout layMonkeyTree;
    /**
     * Point lists from MyDrawArray.getArray for the current item: the first drives the hand
     * animation, the second holds the targets that check() removes layer by layer.
     */
    ArrayList<HashMap<String, Float>> arrayAnimationPoints = new ArrayList<>();
    ArrayList<HashMap<String, Float>> arrayTouchPoints = new ArrayList<>();
    ArrayList<Game1_OBJ> gameArray = new ArrayList<>();

    /**
     * Index of obj within gameArray; callPrevious and callNext move it and obj together.
     */
    int gameLevelPoss = 0;
    /**
     * Guard set while a hand animation plays, cleared two seconds later, so taps on the info
     * button cannot stack animations.
     */
    boolean isAnim = false;
    int iColor = 0;

    /**
     * Shared by the activity and the current DrawingView as one object, so changePencil changes
     * the stroke style of the view already on screen.
     */
    Paint mMyPaint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_level);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdsClass.loadBanner(All_Activity.this, mAdView);

        txtTitle = (TextView) findViewById(R.id.txtTitle);

        spaceTop = findViewById(R.id.spaceTop);
        spaceTop2 = findViewById(R.id.spaceTop2);
        spaceBottom = findViewById(R.id.spaceBottom);
        spaceLeft = findViewById(R.id.spaceLeft);
        spaceRight = findViewById(R.id.spaceRight);

        imgHeader = (ImageView) findViewById(R.id.imgHeader);

        imgMusic = (ImageView) findViewById(R.id.imgMusic);
        imgColor = (ImageView) findViewById(R.id.imgColor);

        imgJiraf = (ImageView) findViewById(R.id.imgJiraf);
        imgElephant = (ImageView) findViewById(R.id.imgElephant);
        imgLizard = (ImageView) findViewById(R.id.imgLizard);
        imgMonkeyTop = (ImageView) findViewById(R.id.imgMonkeyTop);
        layMonkeyTree = (RelativeLayout) findViewById(R.id.layMonkeyTree);
        imgMonkeyBottom = (ImageView) findViewById(R.id.imgMonkeyBottom);
        imgSnak = (ImageView) findViewById(R.id.imgSnak);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgButterfly = (ImageView) findViewById(R.id.imgButterfly);

        layDrawMain = (RelativeLayout) findViewById(R.id.layDrawMain);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        imgPrevious = (ImageView) findViewById(R.id.imgPrevious);
        sparKView = (RelativeLayout) findViewById(R.id.sparKView);
        layImage = (RelativeLayout) findViewById(R.id.layImage);
        layDraw1 = (RelativeLayout) findViewById(R.id.layDraw1);
        imgImage = (ImageView) findViewById(R.id.imgImage);
        imgHand = (ImageView) findViewById(R.id.imgHand);
        imgInfo = (ImageView) findViewById(R.id.imgInfo);
        imgClear = (ImageView) findViewById(R.id.imgClear);

        // The hand stays hidden until animHand shows it through MyDrawArray.
        imgHand.setVisibility(View.INVISIBLE);

        // Views passed with false get their height handed to ConverPIXtoDPI, the rest their width.
        setObserver(imgClear, false);
        setObserver(imgInfo, false);
        setObserver(spaceTop, false);
        setObserver(spaceTop2, false);
        setObserver(spaceBottom, false);

        setObserver(spaceLeft, true);
        setObserver(spaceRight, true);
        setObserver(imgHeader, true);

        setObserver(imgMusic, true);
        setObserver(imgColor, true);

        setObserver(imgJiraf, true);
        setObserver(imgElephant, true);
        setObserver(imgLizard, true);
        setObserver(imgMonkeyTop, true);
        setObserver(layMonkeyTree, true);
        setObserver(imgMonkeyBottom, true);
        setObserver(imgSnak, true);
        setObserver(imgClose, true);
        setObserver(imgButterfly, true);

        setObserver(imgNext, true);
        setObserver(imgPrevious, true);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txtTitle.setTextSize(ConverPIXtoDPI.setTextSize(All_Activity.this, 18).intValue());

        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken word describes the state being switched to, so it is chosen before
                // MusicPlayer.setMute toggles it.
                if (MySession.getB(getApplicationContext(), "IsMute")) {
                    TTP.get().speak(getApplicationContext(), "Unmute");
                } else {
                    TTP.get().speak(getApplicationContext(), "Mute");
                }
                MusicPlayer.setMute(getApplicationContext(), imgMusic);
            }
        });
        imgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTP.get().speak(getApplicationContext(), "Choose Color");
                ColorPicker.get().openColorPicker();
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animHand();
            }
        });
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClear(layDraw1);
            }
        });
        ColorPicker.get().init(All_Activity.this, All_Activity.this);
        TTP.get().init(All_Activity.this, All_Activity.this);

        // Created up front so callData and onDestroy can call isCancelled before any load has
        // started.
        dataAsync = new DataAsync();

        layDrawMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on first call so the sizing runs once; the API
                    // check picks the removal method available on the device.
                    layDrawMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layDrawMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                layDrawMain.getWidth();

                // The image area is a square whose side is the main layout's height minus the dp20
                // dimension; with a 534 px height and dp20 at 40 px, imgHeight is 494, giving a
                // stroke width of 40 and a tolerance of 25.
                imgHeight = (layDrawMain.getHeight()) - Math.round(getResources().getDimension(R.dimen.dp20));
                layImage.getLayoutParams().height = imgHeight;
                layImage.getLayoutParams().width = imgHeight;
                layImage.requestLayout();

                // A second one-shot listener waits until layImage has taken its new size, and the
                // level is loaded a second after that, so DrawingView is measured at the final
                // size.
                layImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            layImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeCallbacks(this);
                                setLevel();
                            }
                        }, 1000);
                    }
                });
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPrevious();
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNext(true);
            }
        });
    }

    /**
     * Steps back one item only when there is one before; the target list is rebuilt by the new
     * DrawingView that setClear adds.
     */
    public void callPrevious() {
        if (gameLevelPoss > 0) {
            if (gameArray.size() > 0) {
                gameLevelPoss--;
                obj = gameArray.get(gameLevelPoss);
                setClear(layDraw1);
            }
        }
    }

    /**
     * With isCheck true, moves forward only if the next item's id is already flagged finished in
     * MySession; with false, moves whenever a next item exists. At the last item, for example
     * gameLevelPoss 2 in a list of 3, iSize is 3 and nothing changes, so it returns false and the
     * done dialog's onNext closes the screen.
     */
    public boolean callNext(boolean isCheck) {
        boolean isOk = false;
        if (gameArray.size() > 0) {
            int iSize = (gameLevelPoss + 1);
            if (gameArray.size() > iSize) {
                Game1_OBJ newObj = gameArray.get(iSize);
                if (isCheck) {
                    if (MySession.getB(getApplicationContext(), newObj.id)) {
                        isOk = true;
                    }
                } else {
                    isOk = true;
                }
                if (isOk) {
                    gameLevelPoss = iSize;
                    obj = newObj;
                    setClear(layDraw1);
                }
            }
        }
        return isOk;
    }

    /**
     * The item being traced; stays null in free hand, where gameArray is empty.
     */
    Game1_OBJ obj;

    /**
     * Cancels any earlier load before starting a new one, so two loads never write gameArray, obj
     * and gameLevelPoss at once.
     */
    public void callData() {
        if (!dataAsync.isCancelled()) {
            dataAsync.cancel(true);
        }
        dataAsync = new DataAsync();
        MyAsync.callAsync(dataAsync);
    }

    /**
     * Values 1 to 5 of SubLevel_Activity.SubLevel pick the title here and the item list in
     * DataAsync; any other value leaves both as they were.
     */
    public void setLevel() {
        if (SubLevel_Activity.SubLevel == 1) {
            txtTitle.setText("Free Hand");
        } else if (SubLevel_Activity.SubLevel == 2) {
            txtTitle.setText("A to Z");
        } else if (SubLevel_Activity.SubLevel == 3) {
            txtTitle.setText("0 to 9");
        } else if (SubLevel_Activity.SubLevel == 4) {
            txtTitle.setText("a to z");
        } else if (SubLevel_Activity.SubLevel == 5) {
            txtTitle.setText("Shapes");
        }
        callData();
    }


    DataAsync dataAsync;

    /**
     * Loads the item list and chooses the starting item off the main thread, then rebuilds the
     * drawing area on the main thread in onPostExecute.
     */
    private class DataAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (SubLevel_Activity.SubLevel == 1) {
                // Free hand has no items, so the search loop below does nothing and obj stays as
                // it was.
                gameArray = new ArrayList<>();
            } else if (SubLevel_Activity.SubLevel == 2) {
                gameArray = Game1_level.getLevel1Array();
            } else if (SubLevel_Activity.SubLevel == 3) {
                gameArray = Game1_level.getLevel2Array();
            } else if (SubLevel_Activity.SubLevel == 4) {
                gameArray = Game1_level.getLevel3Array();
            } else if (SubLevel_Activity.SubLevel == 5) {
                gameArray = Game1_level.getLevel4Array();
            }

            // start at the first unfinished item; once all are finished, reset them and start over
            for (int i = 0; i < gameArray.size(); i++) {
                Game1_OBJ newObj = gameArray.get(i);
                if (!MySession.getB(getApplicationContext(), newObj.id)) {
                    obj = newObj;
                    gameLevelPoss = i;
                    break;
                }
                // Reached only when every item up to the last is finished; each flag is set back
                // to "0" and the run restarts at item 0.
                if ((gameArray.size() - 1) == i) {
                    for (int j = 0; j < gameArray.size(); j++) {
                        Game1_OBJ newObj2 = gameArray.get(j);
                        MySession.set(getApplicationContext(), "0", newObj2.id);
                    }
                    obj = gameArray.get(0);
                    gameLevelPoss = 0;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs after obj and gameLevelPoss are chosen, so setClear shows the right picture and
            // DrawingView builds the right targets.
            setClear(layDraw1);
        }
    }

    public void animHand() {
        if (!isAnim) {
            isAnim = true;
            // The animation receives its own copy of the list, so a later rebuild of
            // arrayAnimationPoints does not alter a running animation.
            ArrayList<HashMap<String, Float>> newArray = new ArrayList<>();
            for (int i = 0; i < arrayAnimationPoints.size(); i++) {
                newArray.add(arrayAnimationPoints.get(i));
            }
            imgHand.setImageResource(R.drawable.hand_image_color);
            imgHand.setVisibility(View.INVISIBLE);
            MyDrawArray.animate(newArray, imgHand, true, true);
            final Handler handler = new Handler();
            // The two-second delay only clears the guard; it does not wait for MyDrawArray to
            // finish.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(this);
                    isAnim = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TTP.get().destroy();
        // Stops a load still running so it does not reach setClear after the screen is gone.
        if (!dataAsync.isCancelled()) {
            dataAsync.cancel(true);
        }
    }

    @Override
    public void onColorChoose(String name, int value) {
        if (iColor == 0) {
            iColor = 1;
        }
        TTP.get().speak(getApplicationContext(), name);
        // The chosen colour is stored before changePencil reads it back from MySession.
        MySession.set(getApplicationContext(), value + "", "Color");
        changePencil();
    }


    /**
     * Resets the drawing area for obj: bounces the picture in, throws away the old DrawingView
     * with its bitmap of committed strokes, and adds a new one with a fresh paint. Every path that
     * changes the item, and the clear button, comes through here.
     */
    public void setClear(final RelativeLayout newLay) {

        YoYo.with(Techniques.BounceIn).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The new item's image is set when the bounce starts, so it swaps in with the
                // animation. Free hand loads no item and keeps the layout's image.
                if (obj != null) {
                    imgImage.setImageResource(obj.drawImage);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).duration(700).playOn(imgImage);

        newLay.removeAllViews();
        // Drawing uses a software layer for this container.
        newLay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mMyPaint = new Paint();
        mMyPaint.setAntiAlias(true);
        mMyPaint.setDither(true);
        mMyPaint.setColor(MySession.getColor(getApplicationContext()));
        mMyPaint.setStyle(Paint.Style.STROKE);
        mMyPaint.setStrokeJoin(Paint.Join.ROUND);
        mMyPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stored pencil width is set first, but changePencil just below overrides it with the
        // width scaled from imgHeight.
        mMyPaint.setStrokeWidth(MySession.getPensil(getApplicationContext()));
        changePencil();

        // The new view takes over the fresh paint and reads imgHeight for its tolerance at
        // construction.
        DrawingView drawingView = new DrawingView(this, mMyPaint, newLay);
        newLay.addView(drawingView);
    }

    public void changePencil() {
        // A colour chosen before setClear has made the paint is only stored; setClear applies it.
        if (mMyPaint == null) {
            return;
        }
        MySession.getPensil(getApplicationContext());
        // Integer arithmetic scales the width to the area: imgHeight 494 gives 40 px, 247 gives
        // 20, and 0, before layout, gives 0.
        int width = ((imgHeight * 40) / 494);
        int color = MySession.getColor(getApplicationContext());
        mMyPaint.setStrokeWidth(width);
        mMyPaint.setColor(color);
        // Clears any transfer mode so strokes paint normally with the chosen colour.
        mMyPaint.setXfermode(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Background music is stopped on this screen, and the music icon is matched to the stored
        // mute flag each time the screen becomes visible.
        MusicPlayer.stopBG();
        if (MySession.getB(getApplicationContext(), "IsMute")) {
            imgMusic.setImageResource(R.drawable.sound_icon_mute);
        } else {
            imgMusic.setImageResource(R.drawable.sound_icon);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hands the view to ConverPIXtoDPI once, after its first layout, when its measured size
     * exists; isWidth picks setScreenWidth over setScreenHeight.
     */
    public void setObserver(final View img, final boolean isWidth) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (isWidth) {
                    ConverPIXtoDPI.setScreenWidth(All_Activity.this, img);
                } else {
                    ConverPIXtoDPI.setScreenHeight(All_Activity.this, img);
                }
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SetStatusBar.set(this);
        }
    }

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

    @SuppressLint("ViewConstructor")
    public class DrawingView extends View {
        public int width;
        public int height;
        private Bitmap mBitmap;
        private Canvas mCanvas;
        private Path mPath;
        Paint mPaint;
        private Paint mBitmapPaint;
        Context context;
        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        ArrayList<HashMap<String, Float>> mPointArray = new ArrayList<>();

        /**
         * Counts good strokes for the spoken praise; each new view starts again at zero, so praise
         * restarts for every item and every clear.
         */
        int speakCount = 0;

        public DrawingView(Context c, final Paint mMyPaint, final RelativeLayout newLay) {
            super(c);
            context = c;
            mPaint = mMyPaint;
            mPath = new Path();
            mBitmapPaint = new Paint(Paint.DITHER_FLAG);
            setFreeSpace();

            speakCount = 0;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            width = w;
            height = h;
            // The bitmap matches the view size and holds every committed stroke until setClear
            // removes this view.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);

            // Outside free hand the targets are built half a second after sizing, scaled to this
            // view's width and height, and the hand then shows the user how to trace; until then
            // arrayTouchPoints may still hold the previous item's targets.
            if (SubLevel_Activity.SubLevel != 1) {
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeCallbacks(this);
                        arrayAnimationPoints = MyDrawArray.getArray(getApplicationContext(), obj.sPoints, width, height, true);
                        arrayTouchPoints = MyDrawArray.getArray(getApplicationContext(), obj.sPoints, width, height, false);
                        animHand();
                    }
                }, 500);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The bitmap of committed strokes is drawn first, then the live path, so the current
            // stroke appears on top until touch_up decides its fate.
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * Movements below this many pixels on both axes are not added to the path or the point
         * list, which filters jitter.
         */
        private static final float TOUCH_TOLERANCE = 4;

        private float mX, mY;

        /**
         * Starts a new stroke and a new point list; check() later compares these recorded points
         * with the targets.
         */
        private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
            x1 = x;
            y1 = y;
            mPointArray = new ArrayList<>();
            HashMap<String, Float> newMap = new HashMap<String, Float>();
            newMap.put("X", x);
            newMap.put("Y", y);
            mPointArray.add(newMap);
        }

        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Curves through the midpoint between the last and current points to smooth the
                // line; for last (0,0) and current (10,4) the curve ends at (5,2).
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                HashMap<String, Float> newMap = new HashMap<String, Float>();
                newMap.put("X", x);
                newMap.put("Y", y);
                mPointArray.add(newMap);
            }
            x2 = x;
            y2 = y;
        }

        private void touch_up() {
            // In free hand every stroke is committed to the bitmap with no checking.
            if (SubLevel_Activity.SubLevel == 1) {
                mPath.lineTo(mX, mY);
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
            } else {
                // The outcome depends on how many targets check() cleared. Zero left, from some
                // before, means the item is finished. Fewer than before means a good stroke, which
                // is kept. No change, also before the targets are built, means the stroke is
                // thrown away.
                int sizeBefore = arrayTouchPoints.size();
                check();
                int sizeAfter = arrayTouchPoints.size();
                Log.e("sizeBefore", "Status=" + sizeBefore);
                Log.e("sizeAfter", "Status=" + sizeAfter);
                if (sizeBefore > 0 && sizeAfter == 0) {
                    Log.e("Status", "Status=Done");
                    mPath.lineTo(mX, mY);
                    mCanvas.drawPath(mPath, mPaint);
                    mPath.reset();
                    // Marks the item finished under its id, which callNext(true) and the DataAsync
                    // start-point search read.
                    MySession.set(getApplicationContext(), "1", obj.id);
                    final DoneDialog doneDialog = new DoneDialog(All_Activity.this, obj.showImage, obj.text, new DoneDialog.onSelectListener() {
                        @Override
                        public void onRepeat() {
                            setClear(layDraw1);
                        }

                        @Override
                        public void onNext() {
                            // Next moves on without the finished check, since this item was just
                            // completed; with no item left the screen closes.
                            boolean isNext = callNext(false);
                            if (!isNext) {
                                finish();
                            }
                        }

                        @Override
                        public void onClose() {
                            finish();
                        }
                    });
                    doneDialog.show();
                } else if (sizeBefore > sizeAfter) {
                    //ok line
                    Log.e("Status", "Status=Ok Line");
                    mPath.lineTo(mX, mY);
                    mCanvas.drawPath(mPath, mPaint);
                    mPath.reset();
                    speakCount++;

                    String s = "";
                    // The first three good strokes get distinct words; the fourth and later ones
                    // all get the same one.
                    if (speakCount == 1) {
                        s = "Very Good";
                    } else if (speakCount == 2) {
                        s = "Excellent";
                    } else if (speakCount == 3) {
                        s = "Amazing";
                    } else {
                        s = "Fantastic";
                    }

                    TTP.get().speak(getApplicationContext(), s);

                } else {
                    Log.e("Status", "Status=Wrong");
                    // The path is reset without being drawn to the bitmap, so the wrong stroke
                    // disappears on the next draw.
                    mPath.reset();
                    mPath.close();
                    invalidate();
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
            // Returning true keeps this view receiving the move and up events that follow a down.
            return true;
        }


        float fFree = 0;

        /**
         * Half-width of the square around each stroke point that a target must fall in, scaled
         * like the stroke width: imgHeight 494 gives 25, 988 gives 50. Integer division happens
         * before the float conversion.
         */
        public void setFreeSpace() {
            fFree = ((imgHeight * 25) / 494);
        }

        // removes the first layer of target points once the stroke has passed near all of them, then checks the next layer
        public void check() {
            if (arrayTouchPoints.size() > 0) {
                // The current layer is the one of the first remaining target; only the unbroken
                // run of entries with that same Layer value is checked in this pass.
                HashMap<String, Float> mMap = arrayTouchPoints.get(0);
                String ls = "" + mMap.get("Layer");

                ArrayList<HashMap<String, Float>> mArray = new ArrayList<>();

                for (int i = 0; i < arrayTouchPoints.size(); i++) {
                    HashMap<String, Float> newMap = arrayTouchPoints.get(i);
                    String ls2 = "" + newMap.get("Layer");
                    if (ls.equals(ls2)) {
                        mArray.add(newMap);
                    } else {
                        break;
                    }
                }

                boolean isAvail = true;

                // Targets are matched in list order. For each, stroke points are scanned from the
                // start; with fFree 25, target (100,100) and stroke (10,10), (90,95), (200,200),
                // the second point falls inside 75 to 125 on both axes, so the first two points
                // are used up and (200,200) is left for the next target.
                for (int i = 0; i < mArray.size(); i++) {
                    HashMap<String, Float> mAMap = mArray.get(i);
                    float x = mAMap.get("X");
                    float y = mAMap.get("Y");

                    ArrayList<Integer> tempRemove = new ArrayList<>();

                    isAvail = false;

                    for (int j = 0; j < mPointArray.size(); j++) {
                        // Each scanned index is recorded before the test, so the matching point
                        // and all before it are removed together.
                        tempRemove.add(j);
                        HashMap<String, Float> pMap = mPointArray.get(j);

                        float gx = pMap.get("X");
                        float gy = pMap.get("Y");


                        float mStartX = (gx - fFree);
                        float mEndX = gx + fFree;
                        float mStartY = gy - fFree;
                        float mEndY = gy + fFree;

                        if (x >= mStartX && x <= mEndX && y >= mStartY && y <= mEndY) {
                            isAvail = true;
                            break;
                        }

                    }

                    if (isAvail) {
                        Log.e("isAvail", "True");
                        // The stroke points up to the match are used up, so the next target has to
                        // be met further along the stroke. Removing from the end keeps the indices.
                        for (int j = tempRemove.size() - 1; j >= 0; j--) {
                            mPointArray.remove((int) tempRemove.get(j));
                        }
                    } else {
                        // One missed target ends the pass; stroke points used by earlier matches
                        // stay removed, but no target is removed from the list.
                        break;
                    }

                }

                // Only when every target of the layer matched is the whole layer removed; the
                // recursive call then tries the next layer with the stroke points still left, so
                // one long stroke can clear several layers.
                if (isAvail) {
                    for (int i = 0; i < mArray.size(); i++) {
                        HashMap<String, Float> mAMap = mArray.get(i);
                        // Removes by map equality, taking out the first entry equal to each
                        // matched target.
                        arrayTouchPoints.remove(mAMap);
                    }
                    check();
                }
            }
        }

    }

}
