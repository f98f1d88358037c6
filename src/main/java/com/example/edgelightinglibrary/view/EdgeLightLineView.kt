/*
 * Fills the whole view with a horizontal gradient through a list of colours. setBorderColors and
 * onSizeChanged both rebuild the paint's shader, because the gradient's end point is the current
 * width, while onDraw only fills the view with that paint.
 */
package com.example.edgelightinglibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * A line in a left-to-right gradient of the border colours, as a theme's sample.
 */
class EdgeLightLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var borderColors = intArrayOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt())

    fun setBorderColors(colors: IntArray) {
        // LinearGradient needs at least two colours, so shorter arrays are ignored and the old
        // colours stay.
        if (colors.size < 2) return
        borderColors = colors
        updateShader()
    }

    private fun updateShader() {
        // Before layout the width is 0; coercing it to 1 keeps the gradient's two ends apart.
        paint.shader = LinearGradient(0f, 0f, width.toFloat().coerceAtLeast(1f), 0f, borderColors, null, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
