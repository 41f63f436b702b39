/*
 * getSize reserves the text width plus padding on both sides, and draw fills exactly that width,
 * so the measured size and the drawn tag agree.
 */
package net.sydelor.app.util.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Draws the spanned text as a tag: in [textColor] on a rounded [bgColor] background, padded on
 * both sides.
 */
class TagSpan(@ColorInt private val bgColor: Int, @ColorInt private val textColor: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm with the paint's own metrics keeps the line as tall as the text that is not
        // replaced.
        fm?.let { paint.getFontMetricsInt(it) }
        return (paint.measureText(text, start, end) + 2 * padding(paint)).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(text, start, end) + 2 * padding(paint)
        val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        val originalColor = paint.color
        paint.color = bgColor
        // The corner radius is a quarter of the line height, so a 40 px line gets 10 px corners.
        val radius = (bottom - top) / 4f
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding(paint), y.toFloat(), paint)
        // Restores the colour, because the caller's Paint goes on to draw the text outside the
        // span.
        paint.color = originalColor
    }

    /**
     * A third of the text size: 30 px text gets 10 px on each side, so 60 px of text takes 80 px.
     */
    private fun padding(paint: Paint): Float = paint.textSize / 3
}
