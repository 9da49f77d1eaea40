// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode), which no registry serves:
// the camera scanner view. There is no camera here: the view draws its scan frame, and a scan
// result handed to onScanResult(String) goes to the Delegate while spotting is on, as a decoded
// frame would (spotting stops after each result until startSpotDelay is called again).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate mDelegate;
    private boolean mCameraOpen, mSpotting, mShowScanRect;
    private final Runnable mStartSpot = () -> mSpotting = mCameraOpen;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        mCameraOpen = false;
    }

    public void startSpotDelay(int delay) {
        mHandler.removeCallbacks(mStartSpot);
        mHandler.postDelayed(mStartSpot, delay);
    }

    private void stopSpot() {
        mHandler.removeCallbacks(mStartSpot);
        mSpotting = false;
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    /** No flashlight here. */
    public void openFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Hands the view a decoded code, as the camera's decoder would. */
    public void onScanResult(String result) {
        if (mSpotting && mDelegate != null && result != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowScanRect) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, mPaint);
    }
}
