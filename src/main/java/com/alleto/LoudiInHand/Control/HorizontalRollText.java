/*
 * Scrolls a single line of text horizontally like a ticker. A background thread started by
 * startScroll sleeps for delayed ms and then posts PLAY. The Handler created with the view moves
 * the scroll by speed pixels per message until it reaches endX, then pauses and calls
 * OnRollOverListener. onDraw measures the text on the first draw after construction or a text
 * change, which fixes the start and end positions. Pausing blocks the thread in wait() on this
 * view, resumeScroll wakes it with notify(), and stopScroll or detaching interrupts it.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

public class HorizontalRollText extends TextView implements Runnable {
    private int currentScrollX;// 当前滚动的位置  
    private int firstScrollX;
    private OnRollOverListener listener;

    private boolean isStop = true;
    private boolean isPause = false;
    private int textWidth;
    private int mWidth = 0;
    private Thread myThred;
    private int endX;

    /**
     * Pixels added to the scroll offset per PLAY message. Every constructor replaces this 2 with
     * the 0.9f value passed through FormatObject.DipToPx.
     */
    private int speed = 2;
    private int delayed = 12;//控制滚动速度  

    private boolean isFirstDraw = true;

    private static final int PLAY = 1;
	private static final int STOP = 2;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY:
                    currentScrollX += speed;

                    scrollTo(currentScrollX, 0);
                    // Pausing here only sets the flag. The thread notices it on its next pass and
                    // blocks in wait() until resumeScroll.
                    if (currentScrollX >= endX) {
                        isPause = true;
                        if (listener != null)
                            listener.onRollOver();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public HorizontalRollText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        speed= FormatObject.DipToPx(context,0.9f);
    }

    public HorizontalRollText(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed= FormatObject.DipToPx(context,0.9f);
    }

    public HorizontalRollText(Context context) {
        super(context);
        speed= FormatObject.DipToPx(context,0.9f);
    }

    public interface OnRollOverListener {
        void onRollOver();
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isStop() {
        return isStop;
    }

    public boolean isPlaying() {
        return !this.isPause && !this.isStop;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 文字宽度只有在第一次绘制的时候才能得到  
        if (isFirstDraw) {
            getTextWidth();// 获取文字宽度  
            currentScrollX = getScrollX();
            firstScrollX = currentScrollX;
            mWidth = getWidth();
            // Scrolling stops when half the view width remains after the end of the text. For
            // example, start 0, text 600 px and view 400 px give endX = 0 + 600 - 200 = 400.
            endX = firstScrollX + textWidth - (mWidth / 2);
            isFirstDraw = false;// 防止再次获取宽度的方法被调用，从而导致在此绘制  
        }
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
    }


    @Override
    public void run() {
        // Each pass waits while paused, sleeps, then posts one PLAY step. For example, endX 400
        // with speed 2 takes 200 messages, about 2.4 s at the default 12 ms delay.
        while (!isStop) {
            synchronized (this) {
                while (isPause) { //暂停
                    try {
                        wait();
                    } catch (Exception e) {
                        // An interrupt from stopScroll or onDetachedFromWindow while waiting ends
                        // the thread here.
                        return;
                    }
                }
            }

            try {
                // Gives a 1 s lead-in until onDraw has measured the text.
                if (isFirstDraw) {
                    Thread.sleep(1000);//如果是第一次绘制则暂停一定时间 ;方便第一句话的阅读  
                }
                Thread.sleep(delayed);
            } catch (Exception e) {
            }
            //发送更新view的消息  
            mHandler.sendEmptyMessage(PLAY);
        }
    }


    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        // Pauses and rewinds to the first position. Setting isFirstDraw makes the next onDraw
        // measure textWidth and endX again for the new text.
        isPause = true;
        removeCallbacks(this);//移除当前正在实行的handle
        currentScrollX = firstScrollX;
        scrollTo(currentScrollX, 0);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        isFirstDraw = true;
    }


    /**
     * 从头开始滚动
     */
    public void startFor0() {
        currentScrollX = 0;
        startScroll();
    }

    /**
     * 重开或继续滚动
     */
    public void startScroll() {
        //已经在滚动暂停，不必重开
        if (isPause && myThred != null && !isStop) {
            resumeScroll();
            return;
        }
        isStop = false;
        isPause = false;
        removeCallbacks(this);
        // Each fresh start creates a new thread. A paused live thread is resumed above instead.
        myThred = new Thread(this, "11");
        myThred.start();
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (isStop)
            return;
        if (null != myThred && myThred.isAlive()) {
            // The interrupt cuts a wait() short so run returns. A thread interrupted in sleep
            // swallows the exception, posts once more, and then sees isStop.
            myThred.interrupt();
            myThred = null;
        }
        isStop = true;
    }

    /**
     * 暂停滚动
     */
    public void pauseScroll() {
        isPause = true;
    }

    /**
     * 恢复滚动
     */
    public synchronized void resumeScroll() {
        // The monitor must be held to call notify(), hence synchronized; the call wakes the thread
        // blocked in run.
        isPause = false;
        notify();
    }

    /**
     * 设置滚动接口
     *
     * @param listener
     */
    public void setOnRollOverListener(OnRollOverListener listener) {
        this.listener = listener;
    }

    /**
     * 清理资源
     */
    @Override
    protected void onDetachedFromWindow() {
        if (null != myThred) {
            myThred.interrupt();
            myThred = null;
        }
        isStop = true;
        super.onDetachedFromWindow();
    }
}
