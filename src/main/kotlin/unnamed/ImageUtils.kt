package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Bitmap helpers shared by the feature screens: scaling, fitting, padding, cropping, capturing a
 * view and saving to the pictures folder.
 */
class ImageUtils {
    companion object {
        @JvmField
        val instance: Companion = this

        /** Longest side a photo is fitted to. */
        const val MAX_SIZE = 720

        /** Side of the stored photo: the screen width, at most MAX_SIZE. */
        @JvmStatic
        fun targetSize(): Int = minOf(Resources.getSystem().displayMetrics.widthPixels, MAX_SIZE)

        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
            Bitmap.createScaledBitmap(bitmap, width, height, true)

        /** Scales up or down so that the longer side is size, keeping the aspect. */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, size: Int): Bitmap {
            val scale = size.toFloat() / maxOf(bitmap.width, bitmap.height)
            return scaleBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()))
        }

        /** Scales down to fit in maxSize x maxSize, keeping the aspect; smaller bitmaps are returned as they are. */
        @JvmStatic
        fun fitBitmap(bitmap: Bitmap, maxSize: Int): Bitmap =
            if (bitmap.width <= maxSize && bitmap.height <= maxSize) bitmap else scaleBitmap(bitmap, maxSize)

        /** Scales up or down to the largest size that fits in width x height, keeping the aspect. */
        @JvmStatic
        fun scaleToFit(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            return scaleBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()))
        }

        /** Centres the bitmap on a width x height canvas filled with color. */
        @JvmStatic
        @JvmOverloads
        fun padToSize(bitmap: Bitmap, width: Int, height: Int, color: Int = Color.BLACK): Bitmap {
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawColor(color)
            canvas.drawBitmap(bitmap, ((width - bitmap.width) / 2).toFloat(), ((height - bitmap.height) / 2).toFloat(), null)
            return result
        }

        @JvmStatic
        fun cropBitmap(bitmap: Bitmap, start: Point, width: Int, height: Int): Bitmap =
            Bitmap.createBitmap(bitmap, start.x, start.y, width, height)

        /** Decodes the file at path with the largest power-of-two subsampling that keeps it at least reqWidth x reqHeight. */
        @JvmStatic
        fun decodeSampledBitmap(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            var sampleSize = 1
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            return BitmapFactory.decodeFile(path, options)
        }

        /** Draws the view as it is laid out now into a new bitmap. */
        @JvmStatic
        fun captureView(view: View): Bitmap? {
            if (view.width <= 0 || view.height <= 0) {
                return null
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        /**
         * Writes the bitmap as a JPEG to the app's pictures folder, lets the media scanner know and
         * returns the file's path, or null when it could not be written.
         */
        @JvmStatic
        fun saveBitmap(context: Context, bitmap: Bitmap): String? {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
            return try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                file.absolutePath
            } catch (e: IOException) {
                null
            }
        }

        /**
         * The darkness of a colour on a 0..21.25 scale ((255 - luma) / 12): pale skin gives about
         * 2, dark skin about 15. A fully transparent colour has no tone and gives defaultValue.
         */
        @JvmStatic
        fun colorToFloat(color: Int, defaultValue: Int): Float {
            if (Color.alpha(color) == 0) {
                return defaultValue.toFloat()
            }
            val luma = 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)
            return (255f - luma) / 12f
        }
    }
}
