/*
 * Draws a one-pixel grid in main_color that splits the view into three rows and three columns;
 * every constructor builds the paint through initPaint before onDraw uses it.
 */
package com.wellalor.qodend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.gm.wifi.free.R

/**
 * 水平、垂直分割线
 */
class GridLineView : View {

    var paint: Paint? = null

    constructor(context: Context) : super(context) {
        initPaint(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //三行三列，绘制2条水平、2条垂直
        for (i in 0..1) {
            // For a 300 px tall view, i = 0 and 1 give y = 100 and 200, the two inner borders; the
            // outer edges are not drawn.
            val y: Float = height * (((i + 1).toFloat()) / 3)
            canvas?.drawLine(0F, y, width * 1f, y, paint!!)
        }
        for (i in 0..1) {
            val x: Float = width * (((i + 1).toFloat()) / 3)
            canvas?.drawLine(x, 0F, x, height * 1f, paint!!)
        }
    }

    fun initPaint(context: Context) {
        paint = Paint()
        paint?.setAntiAlias(true)
        paint?.setStyle(Paint.Style.STROKE)
        paint?.setStrokeWidth(1f) //粗细
        paint?.setColor(context.getResources().getColor(R.color.main_color)) //画笔颜色
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint(context)
    }
}
