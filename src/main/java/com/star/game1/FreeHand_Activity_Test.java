/*
 * A test screen for freehand drawing over a picture. Once layDrawMain is laid out, a square image
 * area is sized from its height, an image is set, and a second later layDraw1 gets a fresh
 * DrawingView that paints strokes into an offscreen bitmap. Each touch-down is saved with the
 * square's size and the current layerCount. Buttons change the layer, reset the saved points,
 * cycle gameArray images, or turn the saved points into JSON that drives a hand animation and is
 * copied to the clipboard. Colour choices come back through onColorChoose, and background music
 * follows onStart and onStop.
 */
package com.star.game1;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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

import com.star.kids.R;
import com.star.kids.SubLevel_Activity;
import com.star.tools.ColorPicker;
import com.star.tools.DoneDialog;
import com.star.tools.MusicPlayer;
import com.star.tools.MyDrawArray;
import com.star.tools.TTP;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeHand_Activity_Test extends AppCompatActivity implements ColorPicker.Callback, TTP.Callback {

    TextView txtTitle;
    View spaceTop, spaceTop2, spaceBottom, spaceLeft, spaceRight;
    ImageView imgHeader, imgMusic, imgColor, imgJiraf, imgElephant, imgLizard, imgMonkeyTop, imgMonkeyBottom,
            imgSnak, imgClose, imgButterfly, imgNext, imgPrevious, imgImage, imgHand;

    /**
     * Both lists are rebuilt from the same pointsJson on each imgMonkeyBottom tap and differ only
     * in the boolean passed to MyDrawArray.getArray; the animation list is the one handed to
     * MyDrawArray.animate.
     */
    ArrayList<HashMap<String, Float>> arrayAnimationPoints = new ArrayList<HashMap<String, Float>>();
    ArrayList<HashMap<String, Float>> arrayTouchPoints = new ArrayList<HashMap<String, Float>>();
    /**
     * Holds one string map per touch-down with keys X, Y, Width, Height and Layer; moves are not
     * recorded.
     */
    ArrayList<HashMap<String, String>> arraySavePoints = new ArrayList<HashMap<String, String>>();
    RelativeLayout layMonkeyTree, layDrawMain, layDraw1, layImage;
    Paint mMyPaint;
    String pointsJson = "";
    /**
     * Written into each saved point as "Layer". It rises by one per imgMonkeyTop tap and returns
     * to 1 on imgLizard or imgJiraf.
     */
    int layerCount = 1;
    /**
     * imgJiraf increments this before reading gameArray, so the first tap shows entry 1, not entry
     * 0; past the last entry it goes round to entry 0.
     */
    int imagePoss = 0;
    /**
     * Replaced at the end of onCreate; imgJiraf takes its size as the modulus, so an empty list
     * would make that tap throw ArithmeticException.
     */
    ArrayList<Game1_OBJ> gameArray = new ArrayList<Game1_OBJ>();
    /**
     * Set once on layout to layDrawMain's height minus R.dimen.dp20, e.g. 600 px minus 40 px gives
     * 560. It is used as both sides of layImage and saved as Width and Height of every point.
     */
    int imgHeight = 0;
    /**
     * Goes from 0 to 1 on the first colour choice and stays 1.
     */
    int iColor = 0;
    /**
     * A dedicated handler, so that onStop can clear every pending music start with
     * removeCallbacksAndMessages(null) without touching other posted work.
     */
    Handler musicHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freehand_activity_test);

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
        imgHand = (ImageView) findViewById(R.id.imgHand);
        imgHand.setVisibility(View.INVISIBLE);


        layDraw1 = (RelativeLayout) findViewById(R.id.layDraw1);
        layImage = (RelativeLayout) findViewById(R.id.layImage);
        imgImage = (ImageView) findViewById(R.id.imgImage);

        // Each call scales its view once after the first layout: false goes through
        // setScreenHeight, true through setScreenWidth.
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
            public void onClick(View v) {
                finish();
            }
        });

        txtTitle.setTextSize(ConverPIXtoDPI.setTextSize(this, 18));

        // The static SubLevel chosen on the previous screen picks the title; any value outside 1
        // to 5 keeps the layout's own text.
        if (SubLevel_Activity.SubLevel == 1) {
            txtTitle.setText("Free Hand");
        } else if (SubLevel_Activity.SubLevel == 2) {
            txtTitle.setText("A to Z");
        } else if (SubLevel_Activity.SubLevel == 3) {
            txtTitle.setText("1 to 9");
        } else if (SubLevel_Activity.SubLevel == 4) {
            txtTitle.setText("a to z");
        } else if (SubLevel_Activity.SubLevel == 5) {
            txtTitle.setText("Shapes");
        }

        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks "Unmute" while muted and "Mute" otherwise.
                if (MySession.getB(getApplicationContext(), "IsMute")) {
                    TTP.get().speak(getApplicationContext(), "Unmute");
                } else {
                    TTP.get().speak(getApplicationContext(), "Mute");
                }
                // IsMute is read before MusicPlayer.setMute runs, so the spoken word follows the
                // state at the moment of the tap.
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

        // Both singletons are bound to this activity here; the picker and speech are only used
        // from taps and callbacks that come after onCreate.
        ColorPicker.get().init(FreeHand_Activity_Test.this, this);
        TTP.get().init(FreeHand_Activity_Test.this, this);

        // The listener removes itself first, so the sizing below runs on the first layout pass
        // only; the platform check picks the removal method that exists on the running API level.
        layDrawMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // gets called after layout has been done but before display
                // we can get width and height at this point now
                // The layout has happened. The measure and position of the views are now set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layDrawMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layDrawMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int width = layDrawMain.getWidth();
                imgHeight = layDrawMain.getHeight() - Math.round(getResources().getDimension(R.dimen.dp20));

                // layImage becomes a square of imgHeight on each side. Its own one-shot listener
                // then waits for that new size before the image is set.
                layImage.getLayoutParams().height = imgHeight;
                layImage.getLayoutParams().width = imgHeight;
                layImage.requestLayout();

                layImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // gets called after layout has been done but before display
                        // we can get width and height at this point now
                        // The layout has happened. The measure and position of the views are now set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            layImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        imgImage.setImageResource(R.drawable.s2);

                        // setClear runs one second after layImage is sized. Until then layDraw1
                        // has no DrawingView and mMyPaint is null, so an earlier colour choice
                        // only stores the colour.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                setClear(layDraw1);
                            }
                        }, 1000);
                    }
                });
            }
        });

        imgMonkeyTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCount = layerCount + 1;
            }
        });

        imgMonkeyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved points must be serialized first, because both parsed lists and the
                // clipboard copy are built from this string.
                pointsJson = MyDrawArray.arrayList_to_json_string(arraySavePoints);

                Log.e("arrayPoints", "arrayPoints=" + pointsJson);

                arrayAnimationPoints = MyDrawArray.getArray(getApplicationContext(), pointsJson, true);

                arrayTouchPoints = MyDrawArray.getArray(getApplicationContext(), pointsJson, false);

                // Only the animation list moves imgHand, which starts out invisible in onCreate.
                MyDrawArray.animate(arrayAnimationPoints, imgHand, true, true);

                // Puts the same JSON on the clipboard as plain text with the label "label".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", pointsJson);
                clipboard.setPrimaryClip(clip);
            }
        });

        imgLizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCount = 1;

                // A new list replaces the old one. pointsJson and the parsed arrays keep their old
                // contents until the next imgMonkeyBottom tap.
                arraySavePoints = new ArrayList<HashMap<String, String>>();
            }
        });
        imgJiraf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCount = 1;
                arraySavePoints = new ArrayList<HashMap<String, String>>();
                // With three entries, successive taps show entries 1, 2, 0, 1. The saved points
                // and layer are reset as well, so points never mix across images.
                imagePoss = (imagePoss + 1) % gameArray.size();

                Log.e("imagePoss", "==" + imagePoss);

                // drawImage holds a drawable resource id that replaces the picture under the
                // drawing area.
                imgImage.setImageResource(gameArray.get(imagePoss).drawImage);
            }
        });
        imgSnak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DoneDialog with a fixed image and the text "Testing". All three listener
                // methods are empty, so this activity does nothing in response to any of them.
                new DoneDialog(FreeHand_Activity_Test.this, R.drawable.a_apple, "Testing", new DoneDialog.onSelectListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onNext() {

                    }

                    @Override
                    public void onRepeat() {

                    }
                }).show();
            }
        });

        // Set last in onCreate; taps that read it can only arrive after onCreate returns.
        gameArray = Game1_level.getLevel3Array();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared speech helper that was set up in onCreate.
        TTP.get().destroy();
    }

    @Override
    public void onColorChoose(String name, int code) {
        if (iColor == 0) {
            iColor = 1;
        }
        TTP.get().speak(getApplicationContext(), name);
        // The code is stored through MySession. changePencil and setClear read the colour back
        // with getColor and the width with getPensil.
        MySession.set(getApplicationContext(), "" + code, "Color");
        // Before setClear has run there is no paint yet, and setClear reads the stored colour.
        changePencil();
    }

    /**
     * Removes the previous DrawingView together with its bitmap and strokes, then builds a new
     * round-capped stroke paint from the stored colour and pencil width. The new view keeps a
     * reference to mMyPaint, so later changePencil calls change how that view draws.
     */
    public void setClear(RelativeLayout lay) {
        lay.removeAllViews();

        lay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMyPaint = new Paint();
        mMyPaint.setAntiAlias(true);
        mMyPaint.setDither(true);
        mMyPaint.setColor(MySession.getColor(getApplicationContext()));
        mMyPaint.setStyle(Paint.Style.STROKE);
        mMyPaint.setStrokeJoin(Paint.Join.ROUND);
        mMyPaint.setStrokeCap(Paint.Cap.ROUND);
        mMyPaint.setStrokeWidth(MySession.getPensil(getApplicationContext()));

        lay.addView(new DrawingView(FreeHand_Activity_Test.this, mMyPaint, lay));
    }

    public void changePencil() {
        if (mMyPaint == null) {
            return;
        }
        int pensil = MySession.getPensil(getApplicationContext());
        int color = MySession.getColor(getApplicationContext());
        mMyPaint.setStrokeWidth(pensil);
        mMyPaint.setColor(color);

        // Clears any transfer mode on the shared paint, so strokes are drawn over the bitmap in
        // the normal way.
        mMyPaint.setXfermode(null);
    }

    /**
     * Finished strokes are stored in mBitmap when the finger lifts. The stroke still being drawn
     * lives in mPath and is painted over the bitmap on each onDraw.
     */
    public class DrawingView extends View {

        Context context;
        Paint mPaint;

        public int width;

        public int height;

        private Bitmap mBitmap;

        private Canvas mCanvas;

        private Path mPath;

        private Paint mBitmapPaint;

        /**
         * The paint is kept by reference, not copied. layMain is accepted but not stored.
         */
        public DrawingView(Context c, Paint paint, RelativeLayout layMain) {

            super(c);

            context = c;
            mPaint = paint;
            mPath = new Path();
            mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        }

        @Override
        protected void onSizeChanged(int pW, int pH, int oldw, int oldh) {

            super.onSizeChanged(pW, pH, oldw, oldh);

            width = pW;
            height = pH;

            // A new bitmap replaces the old one on every size change, so strokes drawn before a
            // resize are lost. A zero width or height makes createBitmap throw.
            mBitmap = Bitmap.createBitmap(pW, pH, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The committed bitmap is drawn first and the live path on top. The live path
            // therefore takes the paint's current colour until touch_up fixes it into the bitmap.
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * Pixel threshold: a move shorter than this on both axes does not extend the path.
         */
        private static final float TOUCH_TOLERANCE = 4;

        /**
         * mX and mY are the last accepted path point. x1 and y1 keep the touch-down point, and x2
         * and y2 keep the latest move, even one under the tolerance.
         */
        private float mX, mY, x1 = 0, y1 = 0, x2 = 0, y2 = 0;

        private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
            x1 = x;
            y1 = y;

            Log.e("Image Size", "Width=" + layImage.getWidth() + "  Height=" + layImage.getHeight());
            Log.e("View Size", "Width=" + width + "  Height=" + height);
            Log.e("imgHeight Size", "imgHeight=" + imgHeight + "  imgHeight=" + imgHeight);
            Log.e("XY", "X=" + width * 564.9453f / 1132f + "  Y=" + height * 64.01099f / 547f);
            Log.e("XY", "X=" + x + "  Y=" + y);

            // Coordinates are in this view's pixels and are stored as strings, next to the square
            // size and the current layer, so they can be scaled later.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("X", "" + x);
            map.put("Y", "" + y);
            map.put("Width", "" + imgHeight);
            map.put("Height", "" + imgHeight);
            map.put("Layer", "" + layerCount);
            arraySavePoints.add(map);
        }

        private void touch_move(float x, float y) {

            float dx = Math.abs(x - mX);

            float dy = Math.abs(y - mY);

            // Example: from (100,100), a move to (102,103) gives dx 2 and dy 3, so it is skipped.
            // A later move to (105,101) has dx 5 and adds a curve with control (100,100) ending at
            // (102.5,100.5).
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

                // Curving to the midpoint, with the previous point as the control, smooths the
                // stroke between sampled points.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }

            x2 = x;
            y2 = y;
        }

        private void touch_up() {
            // The stroke ends at the last accepted point, not at the lift position. Movement under
            // the tolerance at the very end is therefore dropped.
            mPath.lineTo(mX, mY);

            // commit the path to our offscreen
            mCanvas.drawPath(mPath, mPaint);
            // kill this so we don't double draw
            mPath.reset();
        }

        HashMap<String, View> selectMapView = new HashMap<String, View>();

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float x = event.getX();

            float y = event.getY();

            // only the first view still tagged "0" is checked
            for (String key : selectMapView.keySet()) {

                View v = selectMapView.get(key);

                if (v.getTag().toString().equals("0")) {
                    float x1 = v.getX() - x;
                    float y1 = v.getY() - y;

                    // A hit is a touch within 25 px on both axes of the view's x and y position.
                    // For example, a view at (200,300) and a touch at (210,280) give −10 and 20,
                    // so the view is tagged "1".
                    if (x1 <= 25 && x1 >= -25 && y1 <= 25 && y1 >= -25) {
                        v.setTag("1");
                    }
                    break;
                }
            }

            // The raw action is compared without masking, so cancel and multi-pointer actions
            // match no case and are ignored.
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
            // Returning true for every event keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The icon is refreshed from the stored mute flag each time the screen becomes visible.
        if (MySession.getB(getApplicationContext(), "IsMute")) {
            imgMusic.setImageResource(R.drawable.sound_icon_mute);
        } else {
            imgMusic.setImageResource(R.drawable.sound_icon);
        }

        // Background music starts one second after onStart and loops. onStop stops it, or drops
        // the start if it has not come yet.
        musicHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                MusicPlayer.play(FreeHand_Activity_Test.this, R.raw.bg_1, true);
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops a music start still waiting in the one-second delay, then stops anything already
        // playing.
        musicHandler.removeCallbacksAndMessages(null);
        MusicPlayer.stop();
    }

    /**
     * The listener removes itself before scaling, so each view is resized once, on its first
     * layout.
     */
    public void setObserver(final View img, final boolean isWidth) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // gets called after layout has been done but before display
                // we can get width and height at this point now
                // The layout has happened. The measure and position of the views are now set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if (isWidth) {
                    ConverPIXtoDPI.setScreenWidth(FreeHand_Activity_Test.this, img);
                } else {
                    ConverPIXtoDPI.setScreenHeight(FreeHand_Activity_Test.this, img);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain, for example after a dialog closes.
        if (hasFocus) {
            SetStatusBar.set(this);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The slide animation is set right after super.startActivity, so it applies to that
        // transition.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving slides the other way from entering.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
