/*
 * Runs a free-hand drawing screen. onCreate binds the views and gives each a one-shot layout
 * listener that hands it to ConverPIXtoDPI. It wires the close, mute, colour and eraser buttons.
 * Once layDrawMain has its size, the usable height is recorded, and a second later setClear fills
 * that layout with a DrawingView. The activity and that view share one Paint. The colour callback
 * and the eraser toggle both reconfigure it through changePencil, so the next stroke uses the new
 * settings without the view being told.
 */
package com.star.game1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.star.kids.R;
import com.star.tools.ColorPicker;
import com.star.tools.MusicPlayer;
import com.star.tools.TTP;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.GetResources;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;

public class FreeHand_Activity extends AppCompatActivity implements ColorPicker.Callback, TTP.Callback {

    ImageView imgHeader, imgMusic, imgColor, imgEraser, imgJiraf, imgElephant, imgLizard, imgMonkeyTop, imgSnak, imgClose, imgButterfly, imgMonkeyBottom, imgNext, imgPrevious, imgFor;
    ImageView imgSpark0, imgSpark1, imgSpark2, imgSpark3, imgSpark4, imgSpark5, imgSpark6;
    /**
     * Height of layDrawMain minus the R.dimen.dp20 margin, set once after the first layout;
     * changePencil derives the brush width from it, so the width stays 0 until then.
     */
    int imgHeight = 0;
    TextView txtTitle;
    RelativeLayout layMonkeyTree, layDrawMain, layAnim;
    View spaceRight, spaceLeft, spaceTop, spaceTop2, spaceBottom;
    RelativeLayout sparKView;

    /**
     * The single paint shared with DrawingView; it stays null until setClear runs, and
     * changePencil mutates it in place rather than replacing it.
     */
    Paint mMyPaint;

    /**
     * Eraser mode flag, read by changePencil to pick the paint settings and by DrawingView to
     * start and stop the eraser sound.
     */
    boolean isErase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freehand_activity);

        txtTitle = (TextView) findViewById(R.id.txtTitle);

        spaceTop = findViewById(R.id.spaceTop);
        spaceTop2 = findViewById(R.id.spaceTop2);
        spaceBottom = findViewById(R.id.spaceBottom);
        spaceLeft = findViewById(R.id.spaceLeft);
        spaceRight = findViewById(R.id.spaceRight);

        imgHeader = (ImageView) findViewById(R.id.imgHeader);
        imgMusic = (ImageView) findViewById(R.id.imgMusic);
        imgColor = (ImageView) findViewById(R.id.imgColor);
        imgEraser = (ImageView) findViewById(R.id.imgEraser);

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
        layAnim = (RelativeLayout) findViewById(R.id.layAnim);
        layAnim.setVisibility(View.INVISIBLE);
        imgFor = (ImageView) findViewById(R.id.imgFor);
        imgSpark0 = (ImageView) findViewById(R.id.imgSpark0);
        imgSpark1 = (ImageView) findViewById(R.id.imgSpark1);
        imgSpark2 = (ImageView) findViewById(R.id.imgSpark2);
        imgSpark3 = (ImageView) findViewById(R.id.imgSpark3);
        imgSpark4 = (ImageView) findViewById(R.id.imgSpark4);
        imgSpark5 = (ImageView) findViewById(R.id.imgSpark5);
        imgSpark6 = (ImageView) findViewById(R.id.imgSpark6);
        layAnim = (RelativeLayout) findViewById(R.id.layAnim);

        // The three vertical spacers go through setScreenHeight and every other listed view
        // through setScreenWidth.
        setObserver(spaceTop, false);
        setObserver(spaceTop2, false);
        setObserver(spaceBottom, false);
        setObserver(spaceLeft, true);
        setObserver(spaceRight, true);
        setObserver(imgHeader, true);
        setObserver(imgMusic, true);
        setObserver(imgColor, true);
        setObserver(imgEraser, true);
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

        int textTitleSize = ConverPIXtoDPI.setTextSize(FreeHand_Activity.this, 18).intValue();
        txtTitle.setTextSize(textTitleSize);

        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word spoken is picked from the flag as it is before MusicPlayer.setMute
                // runs, so when IsMute is true the user hears Unmute.
                boolean isMute = MySession.getB(getApplicationContext(), "IsMute");
                if(isMute){
                    TTP.get().speak(getApplicationContext(), "Unmute");
                }else{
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

        imgEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraser();
            }
        });

        // Both singletons get this activity as context and as callback; ColorPicker reports a
        // choice through onColorChoose, and TTP is released in onDestroy.
        ColorPicker.get().init(this, this);
        TTP.get().init(this, this);

        txtTitle.setText("Free Hand");
        imgPrevious.setVisibility(View.GONE);
        imgNext.setVisibility(View.GONE);

        layDrawMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16, so older releases use
                // removeGlobalOnLayoutListener; removing the listener first makes the body run
                // just once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layDrawMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layDrawMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int imgWidth = layDrawMain.getWidth();
                imgHeight = layDrawMain.getHeight();
                // The margin is rounded to whole pixels and taken off the height; for example, a
                // 1028 px layout with a 40 px margin leaves 988, which changePencil turns into a
                // 60 px brush.
                int bottomSpace = Math.round(getResources().getDimension(R.dimen.dp20));
                imgHeight = (imgHeight - bottomSpace);
                // The Handler is created on the main thread inside the layout callback, so
                // setClear also runs there, one second after the first layout.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeCallbacks(this);
                        setClear(layDrawMain);
                    }
                }, 1000);
            }
        });

        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TTP.get().destroy();
    }

    @Override
    public void onColorChoose(String name, int clr) {
        TTP.get().speak(getApplicationContext(), name);
        MySession.set(getApplicationContext(), clr + "", "Color");
        changePencil();
    }

    /**
     * Discards whatever the layout holds, including any earlier drawing, and adds a fresh
     * DrawingView with a new paint. Software rendering is set on the layout before the view is
     * added, and the view then draws through that layer, including the CLEAR transfer mode the
     * eraser uses. Round joins and caps give smooth stroke ends, and changePencil fills in the
     * width and colour before the view exists.
     */
    public void setClear(RelativeLayout RelPathMain) {
        RelPathMain.removeAllViews();
        RelPathMain.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMyPaint = new Paint();
        mMyPaint.setAntiAlias(true);
        mMyPaint.setDither(true);
        mMyPaint.setColor(MySession.getColor(getApplicationContext()));
        mMyPaint.setStyle(Paint.Style.STROKE);
        mMyPaint.setStrokeJoin(Paint.Join.ROUND);
        mMyPaint.setStrokeCap(Paint.Cap.ROUND);
        changePencil();
        RelPathMain.addView(new DrawingView(FreeHand_Activity.this, mMyPaint, RelPathMain));
    }

    /**
     * Toggles between eraser and pencil; the button always shows the icon of the mode a tap would
     * switch to, so pencil_icon appears while erasing.
     */
    public void eraser() {
        if (isErase) {
            isErase = false;
            TTP.get().speak(getApplicationContext(), "Pencil");
            imgEraser.setImageResource(R.drawable.eraser_icon);
        } else {
            isErase = true;
            TTP.get().speak(getApplicationContext(), "Eraser");
            imgEraser.setImageResource(R.drawable.pencil_icon);
        }
        changePencil();
    }

    public void changePencil() {
        // The brush width scales with the usable drawing height at 30 px per 494 px, and integer
        // division truncates. For example, 988 gives 60 and 600 gives 36. Before layout imgHeight
        // is 0, so the width is 0. A choice made before setClear has made the paint is only kept,
        // and setClear applies it.
        if (mMyPaint == null) {
            return;
        }
        int brushSize = ((imgHeight * 30) / 494);
        if (isErase) {
            int color_White = GetResources.getColor(getApplicationContext(), R.color.clr_White);
            // The eraser is 5 px wider than the pen, so it covers a pen line of the same size.
            // Under CLEAR the white colour makes no difference, because covered pixels are set to
            // zero.
            mMyPaint.setStrokeWidth(brushSize + 5);
            mMyPaint.setColor(color_White);
            mMyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            int currentColor = MySession.getColor(getApplicationContext());
            mMyPaint.setStrokeWidth(brushSize);
            mMyPaint.setColor(currentColor);
            // Clearing the transfer mode returns the paint to normal drawing over the bitmap.
            mMyPaint.setXfermode(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Background music stops each time this screen becomes visible, and the sound icon is
        // reset from the stored IsMute flag so it matches the saved state.
        MusicPlayer.stopBG();
        boolean isMute = MySession.getB(getApplicationContext(), "IsMute");
        if (isMute) {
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
     * Adds a one-shot listener. At the first layout it removes itself and passes the view to
     * ConverPIXtoDPI, using setScreenWidth when isWidth is true and setScreenHeight otherwise.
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
                    ConverPIXtoDPI.setScreenWidth(FreeHand_Activity.this, img);
                } else {
                    ConverPIXtoDPI.setScreenHeight(FreeHand_Activity.this, img);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar setup runs again each time the window regains focus.
        if (hasFocus) {
            SetStatusBar.set(FreeHand_Activity.this);
        }
    }

    /**
     * Closes the screen 700 ms after the call, going through the finish override below so the exit
     * slide is applied.
     */
    public void FinishMe() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FreeHand_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FreeHand_Activity.this.finish();
                    }
                });
                handler.removeCallbacks(this);
            }
        }, 700);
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

    /**
     * Keeps finished strokes in an off-screen bitmap and draws the stroke in progress as a path on
     * top of it, using the paint shared with the activity.
     */
    public class DrawingView extends View {
        /**
         * Minimum movement in pixels, on either axis, before touch_move adds a curve segment;
         * smaller jitter is skipped.
         */
        private static final float TOUCH_TOLERANCE = 4;
        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        public int width, height;
        private Bitmap mBitmap;
        private Canvas mCanvas;
        private Path mPath;
        private Paint mBitmapPaint;
        Context context;
        /**
         * Last point accepted into the path; touch_move measures distance from it, and touch_up
         * ends the stroke there.
         */
        private float mX, mY;
        Paint mPaint;

        public DrawingView(Context c, Paint paint, RelativeLayout rel) {
            super(c);
            context = c;
            mPaint = paint;
            mPath = new Path();
            // Paint with DITHER_FLAG, used only to copy the bitmap onto the screen.
            mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        }

        // override onSizeChanged
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A size change replaces the bitmap and canvas with empty ones, so strokes drawn
            // before it are dropped.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        // override onDraw
        @Override
        protected void onDraw(Canvas canvas) {
            // Committed strokes come from the bitmap, and the live path is painted over them so
            // the line follows the finger before touch_up writes it in.
            super.onDraw(canvas);
            // draw the mPath with the mPaint on the canvas when onDraw
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        // when ACTION_DOWN start touch according to the x,y values
        private void touch_start(float x, float y) {
            // Each stroke starts a new path, because the previous stroke was already drawn into
            // the bitmap.
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
            x1 = x;
            y1 = y;
            // While erasing, the sound plays for the whole stroke, and touch_up stops it.
            if (isErase) {
                MusicPlayer.playEraser(getApplicationContext());
            }
        }

        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // The previous point is the control point and the midpoint is the end, so segments
                // join smoothly; from (10,10), a move to (20,14) adds a curve ending at (15,12).
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
            x2 = x;
            y2 = y;
        }

        private void touch_up() {
            // The stroke closes at the last accepted point, not the last touch. After (20,14) is
            // accepted, a later move to (22,15) is under tolerance, so the line still ends at
            // (20,14).
            mPath.lineTo(mX, mY);
            // commit the mPath to our offscreen
            mCanvas.drawPath(mPath, mPaint);
            // kill this so we don't double draw
            mPath.reset();
            if (isErase) {
                MusicPlayer.stopEraser();
            }
        }

        // override the onTouchEvent
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
            // Other actions are consumed without drawing, and each handled step calls invalidate
            // to redraw.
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

            return true;
        }
    }
}
