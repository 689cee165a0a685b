package com.lorritix.photorepairs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * Laid over a photo: a drag draws a rectangle, shown as an outline. rect is in view pixels and
 * stays empty until a drag; startX and startY are its left and top, whichever way the finger moved.
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    val rect = Rect()
    var startX = 0f
        private set
    var startY = 0f
        private set
    private var downX = 0f
    private var downY = 0f
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.RED
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.coerceIn(0f, width.toFloat())
        val y = event.y.coerceIn(0f, height.toFloat())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                rect.set(min(downX, x).toInt(), min(downY, y).toInt(),
                    max(downX, x).toInt(), max(downY, y).toInt())
                startX = rect.left.toFloat()
                startY = rect.top.toFloat()
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(rect, paint)
    }
}
