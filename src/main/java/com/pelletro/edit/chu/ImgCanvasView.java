package com.pelletro.edit.chu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture scaled to fit and centred, and records finger strokes over it in picture
 * coordinates, so the result can be drawn at the picture's own resolution.
 */
public class ImgCanvasView extends View {
    public static final int MODE_DOODLE = 0;
    public static final int MODE_MOSAIC = 1;

    private Bitmap mBitmap;
    private int mMode = MODE_DOODLE;
    private final List<Path> mPaths = new ArrayList<>();
    /**
     * Mode of each stroke, same index as mPaths.
     */
    private final List<Integer> mModes = new ArrayList<>();
    private Path mCurrent;
    private final Paint mDoodlePaint = newStrokePaint();
    private final Paint mMosaicPaint = newStrokePaint();

    public ImgCanvasView(Context context) {
        super(context);
    }

    public ImgCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * Sets the picture, clears the strokes and sizes the pens after the picture's smaller side.
     * For example, a 400x300 picture gets a 7.5 px doodle line, 7 px mosaic blocks and a 20 px
     * mosaic line.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaths.clear();
        mModes.clear();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float side = Math.min(w, h);
        mDoodlePaint.setColor(Color.RED);
        mDoodlePaint.setStrokeWidth(Math.max(4f, side / 40f));
        int block = Math.max(4, (int) (side / 40f));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / block), Math.max(1, h / block), false);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, w, h, false);
        mMosaicPaint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        mMosaicPaint.setStrokeWidth(Math.max(4f, side / 15f));
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Removes the last stroke, if any.
     */
    public void undo() {
        if (!mPaths.isEmpty()) {
            mPaths.remove(mPaths.size() - 1);
            mModes.remove(mModes.size() - 1);
            invalidate();
        }
    }

    /**
     * Returns a copy of the picture with all strokes drawn on it, at the picture's resolution.
     */
    public Bitmap getResult() {
        Bitmap result = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        return result;
    }

    /**
     * Matrix that maps the picture into the view, scaled to fit and centred.
     */
    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < mPaths.size(); i++) {
            canvas.drawPath(mPaths.get(i), mModes.get(i) == MODE_MOSAIC ? mMosaicPaint : mDoodlePaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(fitMatrix());
        canvas.drawBitmap(mBitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        fitMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Path();
                mCurrent.moveTo(point[0], point[1]);
                mPaths.add(mCurrent);
                mModes.add(mMode);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    mCurrent.lineTo(point[0], point[1]);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mCurrent = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
