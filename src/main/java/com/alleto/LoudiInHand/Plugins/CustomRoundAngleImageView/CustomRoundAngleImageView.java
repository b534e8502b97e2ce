/*
 * Clips an ImageView's drawing to a rectangle whose four corners can each have their own radius,
 * read from XML attributes. init resolves the radii at construction, onLayout caches the view
 * size, and onDraw builds a closed path from both and clips to it before the image is drawn. If
 * the view is too small for the radii, the image is drawn unclipped.
 */
package com.alleto.LoudiInHand.Plugins.CustomRoundAngleImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alleto.LoudiInHand.R;

/**
 * 自定义任意角度的圆角图片控件
 */
public class CustomRoundAngleImageView  extends AppCompatImageView{
    private int radius,defaultRadius=0;
    private int leftTopRadius,rightTopRadius,leftBottomRadius,rightBottomRadius;
    float width,height;

    public CustomRoundAngleImageView(Context context) {
        this(context,null);
        init(context,null);
    }
    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context,attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Reads the uniform radius and the four corner radii in pixels, each defaulting to 0. Any
     * corner that comes back as 0, whether unset or set to 0, takes the uniform radius. For
     * example, radius=10 with only right_top_radius=4 gives 10, 4, 10, 10 for left-top, right-top,
     * right-bottom and left-bottom.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);
        rightBottomRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);
        // 未单独设置的角使用统一的圆角值
        if (defaultRadius == leftTopRadius)
            leftTopRadius = radius;
        if (defaultRadius == rightTopRadius)
            rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius)
            rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius)
            leftBottomRadius = radius;
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw uses these cached sizes, so they stay 0 until the first layout pass sets them.
        width=getWidth();   //取得图片控件的宽度
        height=getHeight(); //取得图片控件的高度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //取得左右两侧、上下两侧最大圆角值之和，作最小化的圆角检测
        int rangeWidth=Math.max(leftTopRadius,leftBottomRadius) + Math.max(rightTopRadius,rightBottomRadius);
        int rangeHeight=Math.max(leftTopRadius,rightTopRadius) + Math.max(leftBottomRadius,rightBottomRadius);
        // Example: corners 20, 30, 5, 10 (left-top, right-top, right-bottom, left-bottom) give
        // rangeWidth 20+30=50 and rangeHeight 30+10=40. A 100x40 view then fails the height test
        // and is drawn without clipping.
        if(width < rangeWidth || height <= rangeHeight){  //图片控件的高度与宽度小于圆角值时，不处理
            super.onDraw(canvas);
            return;
        }
        Path path = new Path();  //使用Path的路由进行
        path.moveTo(leftTopRadius,0);   //Path的起点在上边，左侧保留左上角圆角值
        path.lineTo(width-rightTopRadius,0);   //向上边的右角画出直线
        // Each corner is a quadratic curve whose control point is the corner itself, so it bends
        // from one edge's end to the next edge's start.
        path.quadTo(width,0,width,rightTopRadius);  //从上边的端点以画二次曲线的方式来画出右上角的圆角
        path.lineTo(width,height-rightBottomRadius);    //从右上角的圆角延伸至右下角圆角
        path.quadTo(width,height,width-rightBottomRadius,height);   //再以画二次曲线的方式来画出右下角的圆角
        path.lineTo(leftBottomRadius,height);   //从右下角圆角的顶点连至左下角圆角顶点
        path.quadTo(0,height,0,height-leftBottomRadius);    //再以画二次曲线的方式来画出左下角的圆角
        path.lineTo(0,leftTopRadius);   //从左下角圆角顶点连至左上角圆角顶点
        path.quadTo(0,0,leftTopRadius,0);
        // The clip must be set before super.onDraw so the drawable is painted only inside the
        // path.
        canvas.clipPath(path);  //以上述路由，截图圆角的图片
        super.onDraw(canvas);
    }


}
