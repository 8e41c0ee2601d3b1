/*
 * Renders a string as a barcode bitmap through ZXing, and converts dp values to pixels with the
 * display density; the two objects share nothing.
 */
package app.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object BarcodeUtils {
    /** Draws the contents as a barcode; onDark draws white modules (for dark cards), else black ones. */
    fun encode(contents: String?, format: BarcodeFormat, width: Int, height: Int, onDark: Boolean): Bitmap? {
        if (contents == null) return null
        val matrix = MultiFormatWriter().encode(contents, format, width, height)
        val on = if (onDark) Color.WHITE else Color.BLACK
        // Pixels are filled in row-major order: in a 200-wide matrix, index 450 is x 50, y 2;
        // unset modules stay transparent.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) on else Color.TRANSPARENT }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

object DimensUtils {
    fun convertDpToPixel(dp: Double, context: Context): Double = dp * context.resources.displayMetrics.density
}
